/*
 * Identifies a slicer from one text line by case-sensitive substring search for each label in a
 * fixed order, returning OTHER when none matches; the CURA label differs from its constant's name.
 */
package fr.braratec.octodroid.render;

/**
 * Slicer.
 */
public enum SlicerType {
	SIMPLIFY("SIMPLIFY3D"),
	SLIC3R("SLIC3R"),
	CURA("PRINT TIME"),
	PRUSASLICER("PRUSASLICER"),
	OTHER("");

	public final String label;

	SlicerType(final String label) {
		this.label = label;
	}

	public static SlicerType parseLine(final String line) {
		if (line.contains(SIMPLIFY.getLabel())) {
			return SIMPLIFY;
		}
		if (line.contains(PRUSASLICER.getLabel())) {
			return PRUSASLICER;
		}
		if (line.contains(SLIC3R.getLabel())) {
			return SLIC3R;
		}
		if (line.contains(CURA.getLabel())) {
			return CURA;
		}
		return OTHER;
	}

	public String getLabel() {
		return label;
	}
}

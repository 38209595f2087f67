package fr.braratec.octodroid.render.render3d.files;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.render.SlicerType;
import fr.braratec.octodroid.render.render3d.Renderer3d;
import fr.braratec.octodroid.render.render3d.listener.OnLoading3DFileListener;
import fr.braratec.octodroid.render.render3d.witebox.WitboxFaces;
import fr.braratec.octodroid.tool.Log;
import fr.braratec.octodroid.ui.dialog.DeterminateProgressDialog;

import java.io.File;

import unnamed.DialogCancelListener;
import unnamed.GcodeProgressUpdate;
import unnamed.GcodeFileLoader;

/**
 * Load Gcode file data into a model file.
 */
public class GcodeFile
{
	// Declare variables
	public final Activity activity;

	/**
	 * Mutable state is shared between the loader thread, which writes it during parsing, and the
	 * handler, which reads it after loading.
	 */
	public File gcodeFile;

	public final OnLoading3DFileListener listener;
	public DeterminateProgressDialog     progressDialog;
	public ModelFile                     modelFile;

	/**
	 * Cleared by cancel(); both parsing loops stop at the next line once it is false.
	 */
	public boolean reading;
	/**
	 * 0 loads silently with no dialog; 1 dismisses the dialog and notifies the listener; 3 only
	 * dismisses the dialog, for preview.
	 */
	public int     openType;

	public int   maxLayer;
	public float maxZ;

	public SlicerType slicerType;
	/**
	 * Set by the first pass of readGCode; they decide which Slic3r layer markers the second pass
	 * uses.
	 */
	public boolean    restoreLayerFound = false;
	public boolean    g92Found          = false;

	// Declare mHandler
	public final Handler handler = new Handler()
	{
		// Runs once the loader signals that it is finished; the lists are turned into arrays and
		// then cleared to free memory.
		@Override
		public final void handleMessage(@NonNull final Message msg)
		{
			// File open failed
			if (modelFile.coordinates.size() < 1)
			{
				// With no coordinates the load counts as failed: only the dialog is closed and the
				// listener is not called.
				if (openType != 0)
				{
					progressDialog.dismiss();
				}

				return;
			}

			modelFile.maxLayerNumber = maxLayer;
			// The view starts on the last layer, showing the whole model.
			modelFile.currentLayerNumber = modelFile.maxLayerNumber;

			modelFile.completeLoading(false);

			modelFile.drawingTypeArray = new int[modelFile.drawingTypes.size()];

			for (int i = 0; i < modelFile.drawingTypes.size(); i++)
			{
				modelFile.drawingTypeArray[i] = modelFile.drawingTypes.get(i);
			}

			modelFile.layerArray = new int[modelFile.layers.size()];

			for (int i = 0; i < modelFile.layers.size(); i++)
			{
				modelFile.layerArray[i] = modelFile.layers.get(i);
			}

			// Clear array lists
			modelFile.coordinates.clear();
			modelFile.layers.clear();
			modelFile.drawingTypes.clear();

			if (openType == 1)
			{
				// Notify the listener
				progressDialog.dismiss();
				listener.onFileOpened(modelFile, gcodeFile);
			}
			else if (openType == 3)
			{
				// Close dialog only, this file is previewed
				progressDialog.dismiss();
			}
		}
	};

	/**
	 * Open type stays 0 until openGcodeFile sets it.
	 */
	public GcodeFile(final Activity activityIn,
					 @NonNull final OnLoading3DFileListener listenerIn,
					 @NonNull final DeterminateProgressDialog progressDialogIn)
	{
		this.activity = activityIn;
		this.listener = listenerIn;

		this.progressDialog = progressDialogIn;

		reading = true;
		openType = 0;
	}

	public void openGcodeFile(final File fileIn,
							  final ModelFile modelFileIn,
							  final int openTypeIn)
	{
		this.gcodeFile = fileIn;
		this.modelFile = modelFileIn;
		this.openType = openTypeIn;
		// The flag is reset so the same instance can be reused after a cancel.
		reading = true;

		this.modelFile.pathFile = gcodeFile.getAbsolutePath();
		this.modelFile.initMaxMin();

		// -1 means no layer has been seen yet; the first point raises it to its layer number.
		maxLayer = -1;
		maxZ = 0f;
		slicerType = null;
		restoreLayerFound = false;
		g92Found = false;

		if (openType != 0)
		{
			if (progressDialog != null)
			{
				progressDialog.setTitle(activity.getString(R.string.load_gcode_file_dialog_title));
				progressDialog.setMessage(activity.getString(R.string.load_gcode_file_dialog_msg));
			}
			else
			{
				// A dialog is created here only when none was given; cancelling it goes through
				// DialogCancelListener.
				progressDialog = DeterminateProgressDialog.show(activity,
																activity.getString(R.string.load_gcode_file_dialog_title),
																activity.getString(R.string.load_gcode_file_dialog_msg),
																0,
																new DialogCancelListener(this, 0));
			}
		}

		new GcodeFileLoader(this).start();
	}

	/**
	 * Parse the gcode data line by line into the model file
	 */
	public static void readGCode(@NonNull final GcodeFile readerFile, @NonNull final StringBuilder input, final int numberOfLines)
	{
		// Each line needs a trailing newline; a final line without one makes indexOf return -1 and
		// substring throw.
		final int[] plate = Renderer3d.getCurrentPlate() != null
				? Renderer3d.getCurrentPlate()
				: new int[]{
					WitboxFaces.WITBOX_LONG,
					WitboxFaces.WITBOX_WITDH,
					WitboxFaces.WITBOX_HEIGHT
				};

		int pos = 0;
		int next;
		String line;

		// Current position
		float x = 0f;
		float y = 0f;
		float z = 0f;
		int layerNumber = 0;
		// Number of points in the current line strip
		int pointCount = 0;
		boolean endReached = false;
		int oldPercentage = 0;
		int percentage;
		int drawingType = -1;

		Log.e("GCodeFile", "start reader thread");

		// Detect the slicer from the first line, then look for Slic3r layer markers
		int lineIndex;
		// First pass: only the first line detects the slicer. For Slic3r files, later lines record
		// whether restore-layer or G92 markers exist, which changes how the second pass splits
		// layers.
		for (lineIndex = 0; lineIndex < numberOfLines && readerFile.reading; lineIndex++)
		{
			next = input.indexOf("\n", pos);
			line = input.substring(pos, next).toUpperCase(AppConfig.getLocale());
			pos = next + 1;
			if ((lineIndex == 0))
			{
				readerFile.slicerType = SlicerType.parseLine(line);
			}
			else
			{
				if (readerFile.slicerType == SlicerType.SLIC3R && !readerFile.restoreLayerFound)
				{
					if (line.contains("RESTORE LAYER Z"))
					{
						// ;RESTORE LAYER Z: 0.4 * 1
						readerFile.restoreLayerFound = true;
					}
				}
				if (readerFile.slicerType == SlicerType.SLIC3R && !readerFile.g92Found)
				{
					// ;G92 XX YYY Z
					if (line.contains("G92"))
					{
						readerFile.g92Found = true;
					}
				}
			}
		}

		// slicerType is still null if the first pass ran no lines.
		Log.i("GCodeFile", "readerThread.slicer: " + String.valueOf(readerFile.slicerType));
		Log.i("GCodeFile", "readerThread.lines: " + lineIndex);

		// The bounding box is adjusted from the start unless the file comes from Cura
		boolean boundingBox = readerFile.slicerType != SlicerType.CURA;

		// Now read the gcode and manage it
		pos = 0;
		for (int i = 0; i < numberOfLines && readerFile.reading; i++)
		{
			next = input.indexOf("\n", pos);
			line = input.substring(pos, next).toUpperCase(AppConfig.getLocale());

			// For Cura, the bounding box counts only once a layer count or object marker is seen,
			// so the start G-code moves are kept out of the model bounds.
			if (line.contains("LAYER COUNT") || line.contains("LAYER_COUNT"))
			{
				// ;LAYER_COUNT:86
				boundingBox = true;
			}
			if (line.contains("END GCODE") || line.contains("END_GCODE"))
			{
				// ;=========== END_GCODE =====================
				endReached = true;
			}
			if (line.startsWith(";") && line.contains("PRINTING OBJECT"))
			{
				// ;=========== PRINTING OBJECT =====================
				boundingBox = true;
			}
			if (line.startsWith(";") && (line.contains("CONGRATS") || line.contains("STOP PRINTING") || line.contains("END GCODE")))
			{
				// ;=========== CONGRATS,  STOP PRINTING,  END GCODE =====================
				endReached = true;
			}

			// Comment keywords set the drawing type for the points that follow; the order of
			// checks decides which type wins, so a line mentioning MOVE is always type 0.
			if (line.contains("MOVE"))
			{
				drawingType = 0;
			}
			else
			{
				if (line.contains("INFILL") || line.contains("FILL"))
				{
					drawingType = 1;
				}
				else if (line.contains("INNER PERIMETER") || line.contains("WALL-INNER"))
				{
					drawingType = 7;
				}
				else if (line.contains("OUTER PERIMETER") || line.contains("WALL-OUTER"))
				{
					drawingType = 8;
				}
				else if (line.contains("PERIMETER"))
				{
					drawingType = 2;
				}
				else if (line.contains("RETRACT") || line.contains("UNRETRACT"))
				{
					drawingType = 3;
				}
				else if (line.contains("COMPENSATE"))
				{
					drawingType = 4;
				}
				else if (line.contains("BRIDGE"))
				{
					drawingType = 5;
				}
				else if (line.contains("SKIRT"))
				{
					drawingType = 6;
				}
				else if (line.contains("SUPPORT") || line.contains("SKIN"))
				{
					drawingType = 9;
				}
				else if (line.contains("LIFT"))
				{
					// Ignore the lift height
					drawingType = 0;
				}
			}

			// cut line and it will layer new
			if (line.contains("RESTORE LAYER Z"))
			{
				// ;RESTORE LAYER Z: 0.4 * 1
				layerNumber = readerFile.countZLayers(layerNumber, line);
				// Each layer change closes the current line strip; pointCount starts again at 1
				// because the next point begins the new strip.
				readerFile.modelFile.addLineLength(pointCount);
				pointCount = 1;
			}
			else if (line.contains("G92") && readerFile.slicerType == SlicerType.SLIC3R && !readerFile.restoreLayerFound)
			{
				// ;G92 XX YYY Z = layer new on slic3r
				layerNumber += 1;
				readerFile.modelFile.addLineLength(pointCount);
				pointCount = 1;
			}
			else if (line.contains("G1 Z") && readerFile.slicerType == SlicerType.SLIC3R && !readerFile.restoreLayerFound && !readerFile.g92Found)
			{
				// ;G1 Z XX = layer new on slic3r
				layerNumber = readerFile.countZLayers(layerNumber, line);
				readerFile.modelFile.addLineLength(pointCount);
				pointCount = 1;
			}
			else if (line.contains("G92") && readerFile.slicerType == SlicerType.PRUSASLICER)
			{
				// ;G92 XX YYY Z = layer new on prusa slicer
				layerNumber += 1;
				readerFile.modelFile.addLineLength(pointCount);
				pointCount = 1;
			}
			else if (line.startsWith(";") && line.contains("AFTER") && line.contains("LAYER") && line.contains("CHANGE")
					&& readerFile.slicerType == SlicerType.PRUSASLICER)
			{
				// This : ; move ;AFTER_LAYER_CHANGE
				layerNumber += 1;
				readerFile.modelFile.addLineLength(pointCount);
				pointCount = 1;
			}
			else if (line.contains("LAYER"))
			{
				// ;LAYER:XXX NORMAL
				// ;LAYER_CHANGE
				// ;LAYER: xx, Z = 0.xx
				int colon = line.indexOf(":");
				try
				{
					// Handles ";LAYER:12" directly; for ";LAYER 12, Z = 0.3" the parse fails and
					// falls through to the comma split.
					layerNumber = Integer.parseInt(line.substring(colon + 1));
				}
				catch (final Exception e)
				{
					// Example:
					// ;LAYER 1, Z = 0.xxx
					// ;LAYER 2, Z = 0.xxx

					int colon2 = line.indexOf("LAYER ");
					String[] z1;

					// Split string by comma
					z1 = line.split(",");

					// Layer is always in first place of line, so layer number at position(0)
					if (z1.length >= 1)
					{
						try
						{
							// The offset 6 skips "LAYER " to reach the number in the first
							// comma-separated field.
							layerNumber = Integer.parseInt(z1[0].substring(colon2 + 6));
							readerFile.modelFile.addLineLength(pointCount);
							pointCount = 1;
						}
						catch (final Exception ignored)
						{
							// Ignore
						}
					}
				}
			}

			// Axis values not given on a move line keep their previous values, as G-code positions
			// are modal.
			if (line.startsWith("G0") || line.startsWith("G1"))
			{
				String[] subString = line.split(" "); // Split g command in to array each " "

				for (int cc = 0; cc < subString.length; cc++)
				{
					if (subString[cc].length() > 1)
					{
						if (subString[cc].startsWith("X"))
						{
							subString[cc] = stripAxisPrefix("X", subString[cc]);

							try
							{
								// X and Y are shifted by the plate half-size so the plate centre
								// sits at 0; Z is kept as it is.
								x = Float.parseFloat(subString[cc]) - plate[0];
							}
							catch (final NumberFormatException ignored)
							{
								// Keep the previous value
							}
						}
						else if (subString[cc].startsWith("Y"))
						{
							subString[cc] = stripAxisPrefix("Y", subString[cc]);

							try
							{
								y = Float.parseFloat(subString[cc]) - plate[1];
							}
							catch (final NumberFormatException ignored)
							{
								// Keep the previous value
							}
						}
						else if (subString[cc].startsWith("Z"))
						{
							subString[cc] = stripAxisPrefix("Z", subString[cc]);

							try
							{
								z = Float.parseFloat(subString[cc]);
							}
							catch (final NumberFormatException ignored)
							{
								// Keep the previous value
							}
						}
					}
				}

				// A G0 travel ends the current strip; the first G1 after it changes the type of
				// the strip's starting point to the current drawing type.
				if (line.startsWith("G0"))
				{
					readerFile.modelFile.addLineLength(pointCount);
					pointCount = 1;
				}
				else if (line.startsWith("G1"))
				{
					if (pointCount == 1)
					{
						final int index = readerFile.modelFile.drawingTypes.size() - 1;
						if (index >= 0 && index < readerFile.modelFile.drawingTypes.size())
						{
							readerFile.modelFile.drawingTypes.set(index, drawingType);
						}
					}
					pointCount++;

					// Adjust min max X Y Z location
					if (boundingBox && !endReached)
					{
						readerFile.modelFile.adjustMaxMin(x, y, z);
					}
				}

				// Draw line
				readerFile.modelFile.addCoordinate(x);
				readerFile.modelFile.addCoordinate(y);
				readerFile.modelFile.addCoordinate(z);
				readerFile.modelFile.layers.add(layerNumber);

				readerFile.modelFile.drawingTypes.add(drawingType);

				if (layerNumber > readerFile.maxLayer)
				{
					readerFile.maxLayer = layerNumber;
				}
			}

			pos = next + 1;

			if (readerFile.openType != 0 && numberOfLines > 0)
			{
				// Progress is sent only when the whole percent rises, so there are at most 100 UI
				// updates. Example: line 50 of 200 gives 25.
				percentage = (int) ((i + 1) * 100f / numberOfLines);
				if (percentage > oldPercentage)
				{
					oldPercentage = percentage;

					final GcodeProgressUpdate update = new GcodeProgressUpdate(readerFile, oldPercentage);
					readerFile.activity.runOnUiThread(update);
				}
			}
		}
	}

	/***
	 * count z layers
	 *
	 * @param layerNumberIn
	 * @param line
	 * @return {@code layerNumberIn}, increased by one when the line moves above the highest Z reached so far
	 */
	public final int countZLayers(int layerNumberIn, @NonNull final String line)
	{
		int layerNumber;

		// Lines with Z inside a MOVE or MODE comment are not counted as layer changes.
		if (line.contains(";MOVE Z") || line.contains(";MODE Z"))
		{
			// This is a comment
			layerNumber = layerNumberIn;
		}
		else
		{
			layerNumber = layerNumberIn;
			String[] zCommand = line.split(" ");

			if (zCommand.length > 1)
			{
				zCommand[1] = stripAxisPrefix("Z", zCommand[1]);
				try
				{
					final float tempValue = Float.parseFloat(zCommand[1]);
					// Only a Z above every Z seen so far adds a layer, so Z hops and lowered moves
					// do not. Example: 0.2, 0.6, 0.4 counts two layers.
					if ((tempValue > 0) && (maxZ < tempValue))
					{
						maxZ = tempValue;
						layerNumber += 1;
					}
				}
				catch (final NumberFormatException ignored)
				{
					// Invalid gcode command
				}
			}
		}

		return layerNumber;
	}

	/**
	 * Remove the axis coordinate descriptor from
	 * the starting point (ie: X100 -> 100)
	 *
	 * @param axis The axis that will be parsed (Z/X/Y)
	 * @return The sanitized string that will be cast to numbers
	 */
	public static String stripAxisPrefix(@NonNull final String axis, @NonNull final String stringToStrip)
	{
		String stripped = stringToStrip.replace(axis, "");

		// Now, trim it so you get a number and not a string
		stripped = stripped.replace("(", "");
		stripped = stripped.replace(")", "");
		stripped = stripped.replace(" ", "");
		stripped = stripped.replace(";", "");

		// Character 160 is the no-break space; it is removed like an ordinary space so parseFloat
		// does not fail.
		final char second = (char) 160;
		stripped = stripped.replace(String.valueOf(second), "");

		return stripped;
	}

	public void cancel()
	{
		reading = false;
	}
}

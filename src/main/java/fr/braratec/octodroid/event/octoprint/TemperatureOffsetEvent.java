/*
 * Carries temperature offsets for ten extruder slots, numbered 0 to 9, plus the bed and the
 * chamber, each as a float.
 */
package fr.braratec.octodroid.event.octoprint;

public class TemperatureOffsetEvent
{
    public float ext0Offset;
    public float ext1Offset;
    public float ext2Offset;
    public float ext3Offset;
    public float ext4Offset;
    public float ext5Offset;
    public float ext6Offset;
    public float ext7Offset;
    public float ext8Offset;
    public float ext9Offset;
    public float bedOffset;
    public float chamberOffset;

    /**
     * Arguments are positional: the ten extruder offsets in index order, then bed, then chamber;
     * swapping two floats still compiles but misassigns them, for example passing the bed value
     * fourth sets ext3Offset.
     */
    public TemperatureOffsetEvent(float ext0Offset, float ext1Offset, float ext2Offset, float ext3Offset, float ext4Offset, float ext5Offset, float ext6Offset, float ext7Offset, float ext8Offset, float ext9Offset, float bedOffset, float chamberOffset)
    {
        this.ext0Offset = ext0Offset;
        this.ext1Offset = ext1Offset;
        this.ext2Offset = ext2Offset;
        this.ext3Offset = ext3Offset;
        this.ext4Offset = ext4Offset;
        this.ext5Offset = ext5Offset;
        this.ext6Offset = ext6Offset;
        this.ext7Offset = ext7Offset;
        this.ext8Offset = ext8Offset;
        this.ext9Offset = ext9Offset;
        this.bedOffset = bedOffset;
        this.chamberOffset = chamberOffset;
    }
}

/*
 * Indexed read access to a byte buffer: typed getters by index, a string by offset and length, the
 * backing array and its limit.
 */
package unnamed;

public interface BufferReader
{
    byte[] data();
    
    String getString(final int offset, final int length);
    
    short getShort(final int index);
    
    long getLong(final int index);
    
    int getInt(final int index);
    
    float getFloat(final int index);
    
    double getDouble(final int index);
    
    byte get(final int index);
    
    int limit();
}

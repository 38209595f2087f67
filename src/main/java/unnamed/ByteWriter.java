package unnamed;

/**
 * A writable buffer that appends at writePosition, which each put advances.
 */
public interface ByteWriter extends BufferReader
{
  /**
   * Appends the byte value to the buffer.
   */
  void put(byte value);

  /**
   * Appends the bytes from {@code src} to the buffer.
   */
  void put(byte[] src, int srcIndex, int length);

  /**
   * Appends the int value to the buffer.
   */
  void putInt(int value);

  /**
   * Appends the long value to the buffer.
   */
  void putLong(long value);

  /**
   * Appends the short value to the buffer.
   */
  void putShort(short value);

  /**
   * Appends the float value to the buffer.
   */
  void putFloat(float value);

  /**
   * Appends the double value to the buffer.
   */
  void putDouble(double value);

  /**
   * The position of the next write into the buffer.
   */
  int writePosition();
}

/*
 * InputStream over a protobuf lite message for gRPC that keeps the message unserialized until
 * bytes are first needed. It is in one of three states: message set (nothing consumed), byteStream
 * set (serialized and partly read), or both null (drained or exhausted). drainTo writes the
 * message straight to an output, while the read methods encode it or turn it into a byte buffer.
 * Each path only moves the state forward.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import io.grpc.Drainable;
import io.grpc.KnownLength;
import io.grpc.protobuf.lite.ProtoLiteUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.annotation.Nullable;

public final class MessageLiteInputStream extends InputStream implements Drainable, KnownLength {
  /**
   * Cleared as soon as the message has been written out or converted to bytes.
   */
  @Nullable public MessageLite message;
  public final Parser<?> parser;
  /**
   * Created lazily from the message when a read cannot take the whole message at once.
   */
  @Nullable public ByteArrayInputStream byteStream;

  public MessageLiteInputStream(MessageLite message, Parser<?> parser) {
    this.message = message;
    this.parser = parser;
  }

  @Override
  public int available() {
    // Before any read this reports the full serialized size, and afterwards the bytes still
    // buffered; for a 120-byte message it gives 120, then 100 once 20 bytes are read.
    if (message != null) {
      return message.getSerializedSize();
    } if (byteStream != null) {
      return byteStream.available();
    } else {
      return 0;
    }
  }

  @Override
  public int drainTo(OutputStream outputStream) throws IOException {
    int written;
    if (message != null) {
      written = message.getSerializedSize();
      message.writeTo(outputStream);
      // With the message cleared and no byte stream, later reads and drains report end of stream.
      message = null;
    } else if (byteStream != null) {
      ExtensionRegistryLite registry = ProtoLiteUtils.globalRegistry;
      Preconditions.checkNotNull(byteStream, "inputStream cannot be null!");
      Preconditions.checkNotNull(outputStream, "outputStream cannot be null!");
      // Copy the remaining buffered bytes in chunks.
      byte[] buf = new byte[8192];
      long total = 0L;
      while (true) {
        int read = byteStream.read(buf);
        if (read == -1) {
          break;
        }
        outputStream.write(buf, 0, read);
        total += read;
      }
      // The long total is narrowed to int for the return value.
      written = (int) total;
      byteStream = null;
    } else {
      written = 0;
    }
    return written;
  }

  @Override
  public int read() {
    if (message != null) {
      // A single-byte read serializes the whole message into a buffer first, because the message
      // cannot be encoded one byte at a time.
      byteStream = new ByteArrayInputStream(message.toByteArray());
      message = null;
    }
    if (byteStream != null) {
      return byteStream.read();
    } else {
      return -1;
    }
  }

  @Override
  public int read(byte[] buf, int off, int len) throws IOException {
    if (message != null) {
      int size = message.getSerializedSize();
      // An empty message gives end of stream at once rather than a zero-length read.
      if (size == 0) {
        message = null;
        byteStream = null;
        return -1;
      } else if (len >= size) {
        CodedOutputStream stream = CodedOutputStream.newInstance(buf, off, size);
        message.writeTo(stream);
        stream.flush();
        // checkNoSpaceLeft throws if the encoder filled fewer than size bytes of the window.
        stream.checkNoSpaceLeft();
        message = null;
        byteStream = null;
        return size;
      } else {
        // Otherwise the bytes are buffered, and this read and later ones take at most len of them;
        // with a size of 50 and a len of 16 the first call returns 16.
        byteStream = new ByteArrayInputStream(message.toByteArray());
        message = null;
      }
    }
    if (byteStream != null) {
      return byteStream.read(buf, off, len);
    } else {
      return -1;
    }
  }
}

/*
 * Reads JPEG frames from an MJPEG stream and decodes each into a Bitmap. readFrame marks the
 * stream, finds the next start marker, rewinds, parses the bytes before it as header properties,
 * then reads the frame by its Content-Length or up to the end marker. The 40100-byte inner buffer
 * lets mark and reset cover the search window.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.tool.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.Properties;

public final class MjpegInputStream extends DataInputStream {

	// JPG start and end markers
	public final byte[] startMarker = { (byte) 0xFF, (byte) 0xD8 };
	public final byte[] endMarker = { (byte) 0xFF, (byte) 0xD9 };

	public MjpegInputStream(BufferedInputStream inputStream) {
		super(new BufferedInputStream(inputStream, 40100));
	}

	public final Bitmap readFrame() throws IOException {
		// read until start of JPG
		mark(40100);

		int len = findMarker(this, startMarker); // look for start of JPG file

		// findMarker counts through the end of the marker, so subtracting its length gives the
		// header size: 60 header bytes followed by the marker return 62 and headerLen 60.
		int headerLen = len < 0 ? -1 : len - startMarker.length;

		reset();

		if (headerLen < 0) {
			throw new IOException("JPG start marker not found");
		}

		byte[] header = new byte[headerLen];

		this.readFully(header); // get header (prior to JPG data)

		try {

			ByteArrayInputStream baiStream = new ByteArrayInputStream(header);

			Properties headerProperties = new Properties();

			headerProperties.load(baiStream);

			String lenString = headerProperties.getProperty("Content-Length");

			// A missing Content-Length also makes parseInt throw, so the frame length then comes
			// from scanning to the end of the end marker.
			len = Integer.parseInt(lenString);
		} catch (NumberFormatException nfe) {
			Log.w("MjpegInputStream", "readMjpegFrame.NumberFormatException: ", nfe);
			len = findMarker(this, endMarker);
		}

		if (len < 0) {
			throw new IOException("Invalid frame length: " + len);
		}

		// Rewinding to the mark and skipping the header puts the stream back on the start marker,
		// so the frame read includes the whole JPEG.
		reset();

		skipBytes(headerLen);

		byte[] jpgData = readFrameData(len); // get JPG data

		try {
			Bitmap bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(jpgData));

			return bitmap;
		} catch (OutOfMemoryError e) {
			Log.w("MjpegInputStream", "readMjpegFrame.OutOfMemoryError: ", e);

			// Callers get null here, as they do when decodeStream cannot decode the data.
			System.gc();
		}

		return null;
	}

	private byte[] readFrameData(int length) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(length, 40100));
		byte[] chunk = new byte[8192];
		int remaining = length;
		while (remaining > 0) {
			int read = read(chunk, 0, Math.min(chunk.length, remaining));
			if (read < 0) {
				throw new EOFException();
			}
			out.write(chunk, 0, read);
			remaining -= read;
		}
		return out.toByteArray();
	}

	/**
	 * Reads until the end of the marker.
	 *
	 * @param stream Stream to read from
	 * @param marker Marker
	 * @return number of bytes read up to the end of the marker, or -1 if not found
	 */
	public static int findMarker(MjpegInputStream stream, final byte[] marker) throws IOException {
		int searchDepth = 0;

		// Each byte read counts, and the scan gives up with -1 after 40100 bytes; a stream ending
		// sooner raises EOFException from readUnsignedByte.
		for (int lookBufferSize = 0; lookBufferSize < 40100; lookBufferSize++) {

			if ((byte) stream.readUnsignedByte() == marker[searchDepth]) {
				if (++searchDepth == marker.length) {
					return lookBufferSize + 1;
				}
			} else {
				searchDepth = 0;
			}
		}

		return -1;
	}

	public static Bitmap flipBitmap(@NonNull Bitmap inputBitmap, int value) {
		// Value 1 scales y by -1, value 2 scales x by -1, and any other value returns the input
		// bitmap itself.
		final boolean flipHorizontal = value == 1;
		final boolean flipVertical = value == 2;
		Matrix matrix = new Matrix();
		if (flipHorizontal) {
			matrix.preScale(1.0f, -1.0f);
		} else if (flipVertical) {
			matrix.preScale(-1.0f, 1.0f);
		} else {
			return inputBitmap;
		}
		Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap, 0, 0, inputBitmap.getWidth(), inputBitmap.getHeight(),
				matrix, true);
		return outputBitmap;
	}
}

/*
 * Declares JNI calls that allocate and free native ByteBuffers of a given size; the static block
 * loads their library first.
 */
package fr.braratec.octodroid.render;

import java.nio.ByteBuffer;

@SuppressWarnings("JniMissingFunction")
public class AllocatorNative {

	static {
		System.loadLibrary("native-lib");
	}

	public native ByteBuffer allocNativeBuffer(long size);
	public native void freeNativeBuffer(ByteBuffer buffer);
}

package com.google.android.gms.wearable;

/**
 * Stand-in for Wear OS data layer's PutDataRequest (com.google.android.gms:play-services-wearable,
 * not served here): a data item to store at a path.
 */
public final class PutDataRequest {

    private final String mPath;

    private final byte[] mData;

    PutDataRequest(final String path, final byte[] data) {
        mPath = path;
        mData = data;
    }

    public String getPath() {
        return mPath;
    }

    public byte[] getData() {
        return mData;
    }
}

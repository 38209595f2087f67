package com.google.android.gms.wearable;

/**
 * Stand-in for Wear OS data layer's PutDataMapRequest (com.google.android.gms:play-services-wearable,
 * not served here): a DataMap to store at a path.
 */
public final class PutDataMapRequest {

    private final String mPath;

    private final DataMap mDataMap = new DataMap();

    private PutDataMapRequest(final String path) {
        mPath = path;
    }

    public static PutDataMapRequest create(final String path) {
        if (path == null || !path.startsWith("/")) {
            throw new IllegalArgumentException("An item's path must start with '/'");
        }
        return new PutDataMapRequest(path);
    }

    public DataMap getDataMap() {
        return mDataMap;
    }

    public PutDataRequest asPutDataRequest() {
        return new PutDataRequest(mPath, mDataMap.toByteArray());
    }
}

package com.google.android.gms.wearable;

/**
 * Stand-in for Wear OS data layer's Asset (com.google.android.gms:play-services-wearable, not
 * served here): a blob of bytes carried by a data item.
 */
public final class Asset {

    private final byte[] mData;

    private Asset(final byte[] data) {
        mData = data;
    }

    public static Asset createFromBytes(final byte[] assetData) {
        if (assetData == null) {
            throw new IllegalArgumentException("Asset data cannot be null");
        }
        return new Asset(assetData.clone());
    }

    public byte[] getData() {
        return mData.clone();
    }
}

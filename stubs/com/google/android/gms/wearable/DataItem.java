package com.google.android.gms.wearable;

import android.net.Uri;

/**
 * Stand-in for Wear OS data layer's DataItem (com.google.android.gms:play-services-wearable, not
 * served here): a stored data item.
 */
public final class DataItem {

    private final Uri mUri;

    private final byte[] mData;

    DataItem(final Uri uri, final byte[] data) {
        mUri = uri;
        mData = data;
    }

    public Uri getUri() {
        return mUri;
    }

    public byte[] getData() {
        return mData;
    }
}

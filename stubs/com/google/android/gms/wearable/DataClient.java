package com.google.android.gms.wearable;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Wear OS data layer's DataClient (com.google.android.gms:play-services-wearable, not
 * served here). Items are stored on this device by path (the latest one wins), as the data layer
 * does before any watch takes them; none is paired here to take them.
 */
public final class DataClient {

    private static final Map<String, DataItem> ITEMS = new HashMap<>();

    private final String mPackageName;

    DataClient(final String packageName) {
        mPackageName = packageName;
    }

    public Task<DataItem> putDataItem(final PutDataRequest request) {
        final DataItem item = new DataItem(new Uri.Builder().scheme("wear").authority(mPackageName)
                .path(request.getPath()).build(), request.getData());
        synchronized (ITEMS) {
            ITEMS.put(request.getPath(), item);
        }
        return Tasks.forResult(item);
    }
}

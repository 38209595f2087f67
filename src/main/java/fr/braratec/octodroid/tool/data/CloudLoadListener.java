/*
 * Turns a one-shot Firebase Realtime Database read into a call on the restoration callback given
 * at construction. A successful read is mapped to CloudSettings and passed on with a flag telling
 * whether it holds any settings. A cancelled read, or any exception while mapping, is reported as
 * false with null settings.
 */
package fr.braratec.octodroid.tool.data;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import fr.braratec.octodroid.account.model.CloudSettings;
import fr.braratec.octodroid.tool.Log;

/**
 * Listener receiving the settings loaded from the cloud.
 */
public final class CloudLoadListener implements ValueEventListener {

    private static final String LOG_TAG = "DataBackupCloud";

    public final DataBackupCloud.RestorationCallback callback;

    public CloudLoadListener(final DataBackupCloud.RestorationCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onCancelled(@NonNull final DatabaseError databaseError) {
        Log.w(LOG_TAG, "loadFromCloud.onCancelled: " + databaseError.getMessage());

        callback.onRestorationNeeded2(false, null);
    }

    @Override
    public final void onDataChange(@NonNull final DataSnapshot dataSnapshot) {
        Log.i(LOG_TAG, "loadFromCloud.onDataChange: " + dataSnapshot.getValue());

        try {
            final CloudSettings settings = dataSnapshot.getValue(CloudSettings.class);
            // hasData is true only for a non-null object with a non-empty settings collection. A
            // snapshot with no value maps to null and so gives false.
            final boolean hasData = settings != null && !settings.getSettings().isEmpty();

            callback.onRestorationNeeded2(hasData, settings);
        } catch (final Exception e) {
            Log.e(LOG_TAG, "loadFromCloud.onDataChange.exception: ", e);

            callback.onRestorationNeeded2(false, null);
        }
    }
}

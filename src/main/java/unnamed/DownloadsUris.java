/*
 * Returns the MediaStore Downloads collection URI on the primary external storage volume.
 */
package unnamed;

import android.net.Uri;
import android.provider.MediaStore;

public final class DownloadsUris {

    public static Uri getDownloadsUri() {
        return MediaStore.Downloads.getContentUri("external_primary");
    }
}

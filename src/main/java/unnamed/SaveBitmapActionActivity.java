package unnamed;

import android.graphics.Bitmap;

import fr.braratec.octodroid.HomeActivity;

import kotlin.jvm.functions.Function1;

/**
 * Answer to the write permission request of BitmapTool.saveBitmapOnSDCARD from the home
 * activity: once granted, the bitmap is saved as {@link SaveBitmapAction} does.
 */
public final class SaveBitmapActionActivity implements Function1<Boolean, Boolean> {
    public final HomeActivity activity;
    public final Bitmap bitmap;

    public SaveBitmapActionActivity(HomeActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public Boolean invoke(Boolean granted) {
        if (Boolean.TRUE.equals(granted)) {
            SaveBitmapAction.save(activity, bitmap);
        }
        return granted;
    }
}

package unnamed;

import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.Locale;

import fr.braratec.octodroid.home.HomeStarterHelper;
import fr.braratec.octodroid.render.RenderFileActivity;

import kotlin.jvm.functions.Function1;

/**
 * Result of the storage permission asked when the app is opened on a local file: once granted,
 * the file opens in the renderer, in 3D for an STL model and in 2D for G-code.
 */
public final class FileManagingAction implements Function1<Boolean, Boolean> {

    public final HomeStarterHelper helper;
    public final Uri fileUri;

    public FileManagingAction(@NonNull final HomeStarterHelper helper, @NonNull final Uri fileUri) {
        this.helper  = helper;
        this.fileUri = fileUri;
    }

    @Override
    public Boolean invoke(Boolean granted) {
        if (granted == null || !granted || fileUri.getPath() == null) {
            return false;
        }
        final String path = fileUri.getPath();
        final boolean model = path.toLowerCase(Locale.ROOT).endsWith(".stl");

        final Intent intent = new Intent(helper.getActivity(), RenderFileActivity.class);
        intent.putExtra(RenderFileActivity.EXTRA_KEY_EXTERNAL_FILE_PATH, path);
        intent.putExtra(RenderFileActivity.EXTRA_KEY_RENDER_TYPE, model ? RenderFileActivity.EXTRA_RENDER_3D : RenderFileActivity.EXTRA_RENDER_2D);
        helper.getActivity().startActivity(intent);
        return true;
    }
}

/*
 * Ends a permission request made for a 3D render of a server file. On a grant, it starts
 * RenderFileActivity with the file details serialized as JSON and the 3D render type, then returns
 * true. It returns false otherwise. Only the render type extra differs from
 * Render2DPermissionCallback.
 */
package unnamed;

import android.content.Intent;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.api.server.octoprint.model.files.FileDetails;
import fr.braratec.octodroid.fragment.AbstractFragmentFile;
import fr.braratec.octodroid.render.RenderFileActivity;
import fr.braratec.octodroid.tool.MoshiTool;

import kotlin.jvm.functions.Function1;

/**
 * Result of the storage permission asked before a 3D render: once granted, the render screen
 * opens on the server file (passed as JSON), in 3D.
 */
public final class Render3DPermissionCallback implements Function1<Boolean, Boolean> {

    public final AbstractFragmentFile fragment;
    public final FileDetails details;

    public Render3DPermissionCallback(@NonNull final AbstractFragmentFile fragment, @NonNull final FileDetails details) {
        this.fragment = fragment;
        this.details  = details;
    }

    @Override
    public Boolean invoke(Boolean granted) {
        // A null or false grant opens nothing, and the false return reports that. So does a
        // fragment without a home activity, which the intent below needs as its context.
        if (granted == null || !granted || fragment.getHomeActivity() == null) {
            return false;
        }

        final Intent intent = new Intent(fragment.getHomeActivity(), RenderFileActivity.class);
        // FileDetails is passed as Moshi JSON rather than as a parcelable extra, so both sides
        // must use the same adapter.
        intent.putExtra(RenderFileActivity.EXTRA_KEY_SERVER_FILE_DETAILS, MoshiTool.getMoshi().adapter(FileDetails.class).toJson(details));
        intent.putExtra(RenderFileActivity.EXTRA_KEY_RENDER_TYPE, RenderFileActivity.EXTRA_RENDER_3D);
        fragment.startActivity(intent);
        return true;
    }
}

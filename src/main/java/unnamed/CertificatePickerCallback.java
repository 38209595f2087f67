/*
 * Reacts to a yes-or-no answer: on yes it opens a system chooser for picking any openable file,
 * with the picked file returned as an activity result; the answer itself is returned unchanged.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.fragment.FragmentOctoPrintProfiles;
import fr.braratec.octodroid.ui.dialog.Toast;

import kotlin.jvm.functions.Function1;

public final class CertificatePickerCallback implements Function1 {

    public final FragmentOctoPrintProfiles fragment;

    public CertificatePickerCallback(FragmentOctoPrintProfiles fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object obj) {
        final boolean confirmed = ((Boolean) obj).booleanValue();
        final FragmentOctoPrintProfiles fragment = this.fragment;
        if (confirmed) {
            Intent chooserIntent;
            Intent getContentIntent = new Intent("android.intent.action.GET_CONTENT");
            getContentIntent.setType("*/*");
            getContentIntent.addCategory("android.intent.category.OPENABLE");
            try {
                chooserIntent = Intent.createChooser(getContentIntent, fragment.getString(R.string.setting_certificate_select_tip));
                // The picked file comes back through the fragment's onActivityResult with request
                // code 9210.
                fragment.startActivityForResult(chooserIntent, 9210);
            } catch (ActivityNotFoundException e) {
                // If no app can take the intent, ActivityNotFoundException is thrown and an error
                // toast is shown instead.
                new Toast(fragment.getHomeActivity()).pop(R.string.select_file_install_file_explorer, Toast.Type.ERROR);
            }
        }
        return Boolean.valueOf(confirmed);
    }
}

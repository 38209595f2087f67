/*
 * Dialog click handler that ignores which button was pressed and branches on kind. Kind 0 casts
 * the fragment to AbstractFragmentFile and passes its home activity to PackagesTool's premium
 * store helper; any other kind casts it to FragmentOctoPrintProfiles, opens the tutorials web
 * address from a string resource in a view intent and dismisses the dialog. A fragment of the
 * wrong class for its kind throws ClassCastException.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.fragment.AbstractFragmentFile;
import fr.braratec.octodroid.fragment.FragmentOctoPrintProfiles;
import fr.braratec.octodroid.fragment.OctoFragmentImpl;
import fr.braratec.octodroid.tool.PackagesTool;

public final class DialogClickListener2 implements DialogInterface.OnClickListener
{

    public final OctoFragmentImpl fragment;
    public final int kind;

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        switch (this.kind) {
            default:
                final Fragment fragmentOctoPrintProfiles = (FragmentOctoPrintProfiles)this.fragment;
                final int default_VALUE = FragmentOctoPrintProfiles.DEFAULT_VALUE;
                // startActivity throws ActivityNotFoundException if no installed app handles a
                // view intent for that address.
                final Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(fragmentOctoPrintProfiles.getString(R.string.printoid_web_site_tutorials)));
                fragmentOctoPrintProfiles.startActivity(intent);
                dialogInterface.dismiss();
                break;
            case 0:
                final AbstractFragmentFile abstractFragmentFile = (AbstractFragmentFile)this.fragment;
                final int default_INDEX = AbstractFragmentFile.DEFAULT_VALUE;
                PackagesTool.startGooglePlayForPrintoidPremium(abstractFragmentFile.getHomeActivity());
                break;
        }
    }

    public DialogClickListener2(final OctoFragmentImpl fragment, final int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}

/*
 * Turns a dialog click into one saveBetaInfo call on the stored callback, passing the dialog, the
 * text of both fields and two flags. The clicked button, which, is never read, so every button
 * leads to the same call.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.tool.BetaProgramTools;

public final class BetaProgramDialogListener implements DialogInterface.OnClickListener {

    //########################################//
    //                                        //
    //      Members                           //
    //                                        //
    //########################################//

    public final EditText inputFirst;
    public final EditText inputsSecond;
    /**
     * Stored under the BetaOptOutListener type; onClick casts it back to BetaOptInListener to
     * reach saveBetaInfo.
     */
    public final BetaProgramTools.BetaOptOutListener callback;

    //########################################//
    //                                        //
    //      Constructors                      //
    //                                        //
    //########################################//

    public BetaProgramDialogListener(final EditText inputFirst,
                                     final EditText inputsSecond,
                                     @NonNull BetaOptInListener callback) {
        this.inputFirst = inputFirst;
        this.inputsSecond = inputsSecond;
        this.callback = callback;
    }


    //########################################//
    //                                        //
    //      Intfc : DialogInterface.OnClickListener //
    //                                        //
    //########################################//

    @Override
    public void onClick(final DialogInterface dialog, final int which) {

        // Text is read at click time, not when the listener is built, so edits made after
        // construction are included.
        final String firstname = inputFirst.getText().toString();
        final String lastname = inputsSecond.getText().toString();
        // Always true here, whatever was entered or clicked.
        boolean enabled = true;
        // True when either field is empty, e.g. "abc" and "" gives true; two non-empty values give
        // false.
        final boolean input_cancelled = TextUtils.isEmpty(firstname) || TextUtils.isEmpty(lastname);
        ((BetaOptInListener) callback).saveBetaInfo(dialog, firstname, lastname, enabled, input_cancelled);
    }

}

/*
 * Builds a simple alert dialog fragment with a title, a message and up to three buttons, carrying
 * its texts and an optional serializable listener in the fragment's argument Bundle. Every
 * resource-based build overload resolves its strings through the given Context, and all of them
 * funnel into the six-argument String version, which stores the values under fixed keys. onCreate
 * reads those keys back into the public fields, and onCreateDialog turns the fields into an
 * AlertDialog. Without arguments the fields keep their empty defaults. The negative and neutral
 * buttons and the dismiss and cancel listeners are attached only when a listener is present.
 */
package fr.braratec.octodroid.ui.dialog.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.tool.Vibration;
import fr.braratec.octodroid.ui.ThemeManager;

import java.io.Serializable;

import unnamed.DialogButtonListener;
import unnamed.NegativeButtonListener;
import unnamed.DialogDismissListener;
import unnamed.DialogCancelListener;
import unnamed.NeutralButtonListener;

@SuppressWarnings({"unused", "WeakerAccess"})
public class DialogFragment extends AppCompatDialogFragment
{
    //-------------------------------------
    // Enums
    //-------------------------------------

    public enum DialogAction
    {
        /**
         * One value for each of the three buttons plus dismissal and cancellation, matching what
         * onCreateDialog can attach.
         */
        POSITIVE,
        NEGATIVE,
        NEUTRAL,
        DISMISS,
        CANCEL
    }

    // Extends Serializable so an instance can be stored with putSerializable in the arguments
    // Bundle. The listener, and anything it holds, must be serializable for the arguments to
    // survive the fragment being saved and recreated.
    public interface DialogListener extends Serializable
    {
        void onDialogAction(@NonNull final DialogInterface dialog, @NonNull final DialogAction action);
    }

    //-------------------------------------
    // Members
    //-------------------------------------

    public Vibration vibration;

    // Defaults to empty strings so onCreateDialog still gets non-null text when no arguments were
    // set.
    public String title   = "";
    public String message = "";

    // An empty negative or neutral label means that button is left out. An empty positive label
    // falls back to R.string.ok.
    public String positiveLabel = "";
    public String negativeLabel = "";
    public String neutralLabel  = "";

    // When null, only the positive button is added and no dismiss or cancel listener is set.
    @Nullable
    public DialogListener listener;

    //-------------------------------------
    // Public methods
    //-------------------------------------

    @NonNull
    public static DialogFragment build(@NonNull final String title,
                                       @NonNull final String message)
    {
        // Null labels and a null listener yield a dialog with only an OK button.
        return DialogFragment.build(title, message, null, null, null, null);
    }

    @NonNull
    public static DialogFragment build(@NonNull final Context context,
                                       @StringRes      final int titleRes,
                                       @StringRes      final int messageRes)
    {
        // Strings are resolved with the given Context at build time, so the Bundle holds plain
        // text rather than resource ids.
        return DialogFragment.build(context.getString(titleRes),
                                    context.getString(messageRes),
                                    null, null, null, null);
    }

    @NonNull
    public static DialogFragment build(@NonNull         final String title,
                                       @NonNull         final String message,
                                       @NonNull         final String positiveLabel,
                                       @Nullable        final DialogListener listener)
    {
        // The listener may be null here; the dialog then still shows the positive button.
        return DialogFragment.build(title, message, positiveLabel, null, null, listener);
    }

    @NonNull
    public static DialogFragment build(@NonNull final Context context,
                                       @StringRes      final int titleRes,
                                       @StringRes      final int messageRes,
                                       @StringRes      final int positiveRes,
                                       @Nullable       final DialogListener listener)
    {
        return DialogFragment.build(context.getString(titleRes),
                                    context.getString(messageRes),
                                    context.getString(positiveRes),
                                    null, null, listener);
    }

    @NonNull
    public static DialogFragment build(@NonNull         final String title,
                                       @NonNull         final String message,
                                       @NonNull         final String positiveLabel,
                                       @NonNull         final String negativeLabel,
                                       @NonNull         final DialogListener listener)
    {
        // The listener is required because onCreateDialog adds the negative button only when a
        // listener is set.
        return DialogFragment.build(title, message, positiveLabel, negativeLabel, null, listener);
    }

    @NonNull
    public static DialogFragment build(@NonNull final Context context,
                                       @StringRes      final int titleRes,
                                       @StringRes      final int messageRes,
                                       @StringRes      final int positiveRes,
                                       @StringRes      final int negativeRes,
                                       @NonNull        final DialogListener listener)
    {
        return DialogFragment.build(context.getString(titleRes),
                                    context.getString(messageRes),
                                    context.getString(positiveRes),
                                    context.getString(negativeRes),
                                    null, listener);
    }

    @NonNull
    public static DialogFragment build(@NonNull final Context context,
                                       @StringRes      final int titleRes,
                                       @StringRes      final int messageRes,
                                       @StringRes      final int positiveRes,
                                       @StringRes      final int negativeRes,
                                       @StringRes      final int neutralRes,
                                       @Nullable       final DialogListener listener)
    {
        return DialogFragment.build(context.getString(titleRes),
                                    context.getString(messageRes),
                                    context.getString(positiveRes),
                                    context.getString(negativeRes),
                                    context.getString(neutralRes),
                                    listener);
    }

    @NonNull
    public static DialogFragment build(@NonNull          final String title,
                                       @NonNull          final String message,
                                       @Nullable         final String positiveLabel,
                                       @Nullable         final String negativeLabel,
                                       @Nullable         final String neutralLabel,
                                       @Nullable         final DialogListener listener)
    {
        final Bundle bundle = new Bundle();

        // These keys must match the ones onCreate reads. A null label is stored as null, and
        // getString with a default turns it back into "", so build(title, message) ends up with
        // empty labels.
        bundle.putString("title",    title);
        bundle.putString("message",  message);
        bundle.putString("positive", positiveLabel);
        bundle.putString("negative", negativeLabel);
        bundle.putString("neutral",  neutralLabel);

        // The key is written even for a null listener, so containsKey in onCreate is true and the
        // field is set to null.
        bundle.putSerializable("listener", listener);

        final DialogFragment dialogFragment = new DialogFragment();

        dialogFragment.setArguments(bundle);

        return dialogFragment;
    }

    //-------------------------------------
    // Lifecycle methods
    //-------------------------------------

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        vibration = new Vibration(getContext());

        final Bundle arguments = getArguments();

        // Without arguments every text stays "" and listener stays null, giving an untitled dialog
        // with only an OK button.
        if (arguments == null)
            return;

        title = arguments.getString("title",    "");
        message = arguments.getString("message",  "");
        positiveLabel = arguments.getString("positive", "");
        negativeLabel = arguments.getString("negative", "");
        neutralLabel = arguments.getString("neutral",  "");

        // The cast relies on the value having been stored by build as a DialogListener.
        if (arguments.containsKey("listener"))
            listener = (DialogListener) arguments.getSerializable("listener");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState)
    {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState)
    {
        // The theme comes from ThemeManager. The positive button below is always added, labelled
        // R.string.ok when positiveLabel is empty, and bound to a DialogButtonListener built with
        // 1 and this fragment.
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity(), ThemeManager.getAlertDialogTheme());

            dialogBuilder.setTitle(title);
            dialogBuilder.setMessage(message);

            // Positive button
            dialogBuilder.setPositiveButton(TextUtils.isEmpty(positiveLabel) ? getString(R.string.ok) : positiveLabel,
                                            new DialogButtonListener(1, this));

            // Everything past the positive button depends on a listener. Without one, non-empty
            // negative or neutral labels are ignored.
            if (listener != null)
            {
                // Negative button
                if (!TextUtils.isEmpty(negativeLabel))
                    dialogBuilder.setNegativeButton(negativeLabel, new NegativeButtonListener(this));

                // Neutral button
                if (!TextUtils.isEmpty(neutralLabel))
                    dialogBuilder.setNeutralButton(neutralLabel, new NeutralButtonListener(this, 1));

                // Both listeners receive this fragment and are attached only in the same case as
                // the extra buttons.
                dialogBuilder.setOnDismissListener(new DialogDismissListener(this));
                dialogBuilder.setOnCancelListener(new DialogCancelListener(this));
            }

        return dialogBuilder.create();
    }
}

/*
 * Wraps the views of the octo_plugin_printoid_progress layout, a CardView holding an image, a
 * spinner and two text views, in final fields. inflate builds the tree and calls bind, which takes
 * the root as the card and then looks up four children in order. The first missing child triggers
 * an exception naming its id; if all are found, the constructor stores them. rootView and
 * cvPrintoidPluginProgress both hold the root card.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class OctoPluginPrintoidProgressBinding implements ViewBinding {
    /**
     * getRoot hands out this field; it is the same object as cvPrintoidPluginProgress.
     */
    @NonNull
    public final CardView rootView;

    @NonNull
    public final CardView cvPrintoidPluginProgress;

    @NonNull
    public final AppCompatImageView ivPluginPrintoidProgress;

    @NonNull
    public final Spinner spPrintoidPluginProgress;

    @NonNull
    public final DefaultTextView tvPluginPrintoidProgressInfo;

    @NonNull
    public final DefaultTextView tvPluginPrintoidProgressTitle;

    /**
     * No validation happens here; bind is what ensures none of the arguments is null.
     */
    public OctoPluginPrintoidProgressBinding(@NonNull CardView rootView,
            @NonNull CardView cvPrintoidPluginProgress,
            @NonNull AppCompatImageView ivPluginPrintoidProgress,
            @NonNull Spinner spPrintoidPluginProgress,
            @NonNull DefaultTextView tvPluginPrintoidProgressInfo,
            @NonNull DefaultTextView tvPluginPrintoidProgressTitle) {
        this.rootView = rootView;
        this.cvPrintoidPluginProgress = cvPrintoidPluginProgress;
        this.ivPluginPrintoidProgress = ivPluginPrintoidProgress;
        this.spPrintoidPluginProgress = spPrintoidPluginProgress;
        this.tvPluginPrintoidProgressInfo = tvPluginPrintoidProgressInfo;
        this.tvPluginPrintoidProgressTitle = tvPluginPrintoidProgressTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static OctoPluginPrintoidProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches by itself. When attachToParent is true the card is added with
     * addView, and a null parent then throws NullPointerException.
     */
    @NonNull
    public static OctoPluginPrintoidProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.octo_plugin_printoid_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OctoPluginPrintoidProgressBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, after a break, it identifies the view that was not
        // found.
        int id;
        missingId: {
            // Runs before any lookup, so a root that is not a CardView fails with
            // ClassCastException before a missing child could be reported.
            CardView cvPrintoidPluginProgress = (CardView) rootView;

            id = R.id.iv_plugin_printoid_progress;
            AppCompatImageView ivPluginPrintoidProgress = ViewBindings.findChildViewById(rootView, id);
            if (ivPluginPrintoidProgress == null) {
                break missingId;
            }

            id = R.id.sp_printoid_plugin_progress;
            Spinner spPrintoidPluginProgress = ViewBindings.findChildViewById(rootView, id);
            if (spPrintoidPluginProgress == null) {
                break missingId;
            }

            id = R.id.tv_plugin_printoid_progress_info;
            DefaultTextView tvPluginPrintoidProgressInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvPluginPrintoidProgressInfo == null) {
                break missingId;
            }

            id = R.id.tv_plugin_printoid_progress_title;
            DefaultTextView tvPluginPrintoidProgressTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPluginPrintoidProgressTitle == null) {
                break missingId;
            }

            return new OctoPluginPrintoidProgressBinding((CardView) rootView, cvPrintoidPluginProgress,
                    ivPluginPrintoidProgress, spPrintoidPluginProgress, tvPluginPrintoidProgressInfo,
                    tvPluginPrintoidProgressTitle);
        }
        // Resolves the numeric id to its resource name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        // If both the image and the spinner are absent, only the image's id is named, since it is
        // checked first.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

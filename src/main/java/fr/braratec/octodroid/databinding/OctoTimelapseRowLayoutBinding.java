/*
 * Binds one timelapse row, inflated from R.layout.octo_timelapse_row_layout, to typed views.
 * inflate creates the tree and hands it to bind, which first casts the root to CardView and then
 * resolves nine required children by id in a fixed order. The cast root serves as both rootView
 * and cardViewContainer. A missing child aborts with an exception naming its id, so a binding
 * either holds every view or is not created.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.image.animated.BorderImageView;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

/**
 * Defines timelapse list item.
 */
public final class OctoTimelapseRowLayoutBinding implements ViewBinding {

    /**
     * Typed CardView, so getRoot returns the row's card without a cast at the call site.
     */
    @NonNull
    public final CardView rootView;

    /**
     * The same object as rootView: bind casts the root once and passes it for both parameters.
     */
    @NonNull
    public final CardView cardViewContainer;

    @NonNull
    public final BorderImageView ivDelete;

    @NonNull
    public final BorderImageView ivDownloadExternal;

    @NonNull
    public final BorderImageView ivRender;

    @NonNull
    public final AppCompatImageView ivStatus;

    @NonNull
    public final BorderImageView ivWatch;

    /**
     * Typed ConstraintLayout; bind assigns the view found under ll_timelapse_container to this
     * type, which throws ClassCastException if the layout declares another view class there.
     */
    @NonNull
    public final ConstraintLayout llTimelapseContainer;

    @NonNull
    public final DefaultTextView tvDateSize;

    @NonNull
    public final DefaultTextView tvName;

    @NonNull
    public final DefaultTextView tvStatus;

    /**
     * Stores the views without checks; bind passes the cast root for both rootView and
     * cardViewContainer.
     */
    public OctoTimelapseRowLayoutBinding(@NonNull final CardView rootView,
                                         @NonNull final CardView cardViewContainer,
                                         @NonNull final BorderImageView ivDelete,
                                         @NonNull final BorderImageView ivDownloadExternal,
                                         @NonNull final BorderImageView ivRender,
                                         @NonNull final AppCompatImageView ivStatus,
                                         @NonNull final BorderImageView ivWatch,
                                         @NonNull final ConstraintLayout llTimelapseContainer,
                                         @NonNull final DefaultTextView tvDateSize,
                                         @NonNull final DefaultTextView tvName,
                                         @NonNull final DefaultTextView tvStatus) {

        this.rootView = rootView;
        this.cardViewContainer = cardViewContainer;
        this.ivDelete = ivDelete;
        this.ivDownloadExternal = ivDownloadExternal;
        this.ivRender = ivRender;
        this.ivStatus = ivStatus;
        this.ivWatch = ivWatch;
        this.llTimelapseContainer = llTimelapseContainer;
        this.tvDateSize = tvDateSize;
        this.tvName = tvName;
        this.tvStatus = tvStatus;
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static OctoTimelapseRowLayoutBinding inflate(@NonNull final LayoutInflater inflater) {
        // Inflates detached with no parent, so no LayoutParams are generated for the row's root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OctoTimelapseRowLayoutBinding inflate(@NonNull final LayoutInflater inflater,
                                                        @Nullable final ViewGroup parent,
                                                        final boolean attachToParent) {

        // Passing the parent with attachToRoot false gives the root parent-specific LayoutParams
        // while still returning the row's own view to bind instead of the parent.
        final View    root    = inflater.inflate(R.layout.octo_timelapse_row_layout, parent, false);

        // The parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OctoTimelapseRowLayoutBinding bind(@NonNull View rootView) {

        int       viewId;
        // The cast happens before any lookup, so a root that is not a CardView throws
        // ClassCastException at once, before any id is checked; the screen binding casts its root
        // only after its lookups.
        final var cardViewContainer = (CardView) rootView;

        // Each lookup updates viewId before its null check, so the throw below names the first
        // absent id. For example, if iv_render is missing after iv_delete and iv_download_external
        // are found, the message names iv_render.
        viewId = R.id.iv_delete;
        final BorderImageView ivDelete = ViewBindings.findChildViewById(rootView, viewId);

        if (ivDelete != null) {

            viewId = R.id.iv_download_external;
            final BorderImageView ivDownloadExternal = ViewBindings.findChildViewById(rootView, viewId);

            if (ivDownloadExternal != null) {

                viewId = R.id.iv_render;
                final BorderImageView ivRender = ViewBindings.findChildViewById(rootView, viewId);

                if (ivRender != null) {

                    viewId = R.id.iv_status;
                    final AppCompatImageView ivStatus = ViewBindings.findChildViewById(rootView, viewId);

                    if (ivStatus != null) {

                        viewId = R.id.iv_watch;
                        final BorderImageView ivWatch = ViewBindings.findChildViewById(rootView, viewId);

                        if (ivWatch != null) {

                            viewId = R.id.ll_timelapse_container;
                            final ConstraintLayout llTimelapseContainer = ViewBindings.findChildViewById(rootView, viewId);

                            if (llTimelapseContainer != null) {

                                viewId = R.id.tv_date_size;
                                final DefaultTextView tvDateSize = ViewBindings.findChildViewById(rootView, viewId);

                                if (tvDateSize != null) {

                                    viewId = R.id.tv_name;
                                    final DefaultTextView tvName = ViewBindings.findChildViewById(rootView, viewId);

                                    if (tvName != null) {

                                        viewId = R.id.tv_status;
                                        final DefaultTextView tvStatus = ViewBindings.findChildViewById(rootView, viewId);

                                        if (tvStatus != null) {

                                            // Reached only when all nine children were found.
                                            return new OctoTimelapseRowLayoutBinding(cardViewContainer, cardViewContainer, ivDelete, ivDownloadExternal, ivRender, ivStatus, ivWatch, llTimelapseContainer, tvDateSize, tvName, tvStatus);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Converts the numeric id of the missing view to its full resource name so the message
        // identifies it.
        final String missingId = rootView.getResources().getResourceName(viewId);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the timelapse screen layout, inflated from R.layout.octo_timelapse_layout, to typed view
 * fields. The inflate overloads produce the view tree and delegate to bind, which resolves eleven
 * required children by id in order and then casts the root to ConstraintLayout. That one root
 * object goes into both rootView and viewGroupRootTimelapse. If any child is absent, bind throws
 * with the resource name of the first missing id and creates no instance.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerView;
import fr.braratec.octodroid.ui.view.image.animated.BorderImageView;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

/**
 * Contains the UI for the timelapse list and its configuration.
 */
public final class OctoTimelapseLayoutBinding implements ViewBinding {

    /**
     * Typed ConstraintLayout, so getRoot returns that type and call sites need no cast.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CardView cvTitle;

    /**
     * Held as a plain View: bind resolves fl_timelapses without narrowing its type, so any view
     * class under that id satisfies it.
     */
    @NonNull
    public final View flTimelapses;

    @NonNull
    public final BorderImageView ivCancelConfig;

    @NonNull
    public final BorderImageView ivConfig;

    @NonNull
    public final AppCompatImageView ivFeatureIcon;

    @NonNull
    public final BorderImageView ivSaveConfig;

    @NonNull
    public final LinearLayout llConfigure;

    @NonNull
    public final SimpleRecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout rlTimelapseViewContainer;

    @NonNull
    public final DefaultTextView tvLabel;

    @NonNull
    public final DefaultTextView tvTimelapseListEmpty;

    /**
     * The same object as rootView, because bind passes the one cast root for both parameters.
     */
    @NonNull
    public final ConstraintLayout viewGroupRootTimelapse;

    /**
     * Takes the views as given without validation; presence is checked only in bind, which also
     * passes the same root for rootView and viewGroupRootTimelapse.
     */
    public OctoTimelapseLayoutBinding(@NonNull final ConstraintLayout rootView,
                                      @NonNull final CardView cvTitle,
                                      @NonNull final View flTimelapses,
                                      @NonNull final BorderImageView ivCancelConfig,
                                      @NonNull final BorderImageView ivConfig,
                                      @NonNull final AppCompatImageView ivFeatureIcon,
                                      @NonNull final BorderImageView ivSaveConfig,
                                      @NonNull final LinearLayout llConfigure,
                                      @NonNull final SimpleRecyclerView recyclerView,
                                      @NonNull final SwipeRefreshLayout rlTimelapseViewContainer,
                                      @NonNull final DefaultTextView tvLabel,
                                      @NonNull final DefaultTextView tvTimelapseListEmpty,
                                      @NonNull final ConstraintLayout viewGroupRootTimelapse) {

        this.rootView = rootView;
        this.cvTitle = cvTitle;
        this.flTimelapses = flTimelapses;
        this.ivCancelConfig = ivCancelConfig;
        this.ivConfig = ivConfig;
        this.ivFeatureIcon = ivFeatureIcon;
        this.ivSaveConfig = ivSaveConfig;
        this.llConfigure = llConfigure;
        this.recyclerView = recyclerView;
        this.rlTimelapseViewContainer = rlTimelapseViewContainer;
        this.tvLabel = tvLabel;
        this.tvTimelapseListEmpty = tvTimelapseListEmpty;
        this.viewGroupRootTimelapse = viewGroupRootTimelapse;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static OctoTimelapseLayoutBinding inflate(@NonNull final LayoutInflater inflater) {
        // No parent is given, so the root's layout_* attributes produce no LayoutParams and the
        // view is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OctoTimelapseLayoutBinding inflate(@NonNull final LayoutInflater inflater,
                                                     @Nullable final ViewGroup parent,
                                                     final boolean attachToParent) {

        // attachToRoot is false so inflate returns the layout root itself; the parent only
        // supplies LayoutParams, and attaching is done explicitly below.
        final View    root    = inflater.inflate(R.layout.octo_timelapse_layout, parent, false);

        // A null parent with attachToParent set to true throws here, because addView is called on
        // it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OctoTimelapseLayoutBinding bind(@NonNull View rootView) {

        // Tracks the id currently being looked up so the error path can name the view whose check
        // failed.
        int viewId;

        viewId = R.id.cv_title;
        final CardView cvTitle = ViewBindings.findChildViewById(rootView, viewId);

        if (cvTitle != null) {

            viewId = R.id.fl_timelapses;
            final View flTimelapses = ViewBindings.findChildViewById(rootView, viewId);

            if (flTimelapses != null) {

                viewId = R.id.iv_cancel_config;
                final BorderImageView ivCancelConfig = ViewBindings.findChildViewById(rootView, viewId);

                if (ivCancelConfig != null) {

                    viewId = R.id.iv_config;
                    final BorderImageView ivConfig = ViewBindings.findChildViewById(rootView, viewId);

                    if (ivConfig != null) {

                        viewId = R.id.iv_feature_icon;
                        final AppCompatImageView ivFeatureIcon = ViewBindings.findChildViewById(rootView, viewId);

                        if (ivFeatureIcon != null) {

                            viewId = R.id.iv_save_config;
                            final BorderImageView ivSaveConfig = ViewBindings.findChildViewById(rootView, viewId);

                            if (ivSaveConfig != null) {

                                viewId = R.id.ll_configure;
                                final LinearLayout llConfigure = ViewBindings.findChildViewById(rootView, viewId);

                                if (llConfigure != null) {

                                    viewId = R.id.recyclerView;
                                    final SimpleRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, viewId);

                                    if (recyclerView != null) {

                                        viewId = R.id.rl_timelapse_view_container;
                                        final SwipeRefreshLayout rlTimelapseViewContainer = ViewBindings.findChildViewById(rootView, viewId);

                                        if (rlTimelapseViewContainer != null) {

                                            viewId = R.id.tv_label;
                                            final DefaultTextView tvLabel = ViewBindings.findChildViewById(rootView, viewId);

                                            if (tvLabel != null) {

                                                viewId = R.id.tv_timelapse_list_empty;
                                                final DefaultTextView tvTimelapseListEmpty = ViewBindings.findChildViewById(rootView, viewId);

                                                if (tvTimelapseListEmpty != null) {

                                                    // The root is cast only after every child is found,
                                                    // so a layout whose root is not a ConstraintLayout
                                                    // passes all lookups and then throws
                                                    // ClassCastException here instead of the
                                                    // missing-view error.
                                                    final ConstraintLayout viewGroupRootTimelapse = (ConstraintLayout) rootView;

                                                    // The cast root is passed twice, once as rootView
                                                    // and once as viewGroupRootTimelapse.
                                                    return new OctoTimelapseLayoutBinding((ConstraintLayout) rootView, cvTitle, flTimelapses, ivCancelConfig, ivConfig, ivFeatureIcon, ivSaveConfig, llConfigure, recyclerView, rlTimelapseViewContainer, tvLabel, tvTimelapseListEmpty, viewGroupRootTimelapse);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Builds the message from the full resource name of the last id tried. For example, a
        // missing tv_label, reached after cv_title through rl_timelapse_view_container were found,
        // yields a name ending in id/tv_label.
        final String missingId = rootView.getResources().getResourceName(viewId);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds typed references to the views of the timelapse configuration layout, so callers need no
 * lookups of their own. Callers get an instance from an inflate overload, which inflates
 * R.layout.octo_timelapse_configure and hands the result to bind, or call bind on a view inflated
 * elsewhere. bind looks up each required child by id in a fixed order and builds the binding only
 * when every one is present; otherwise it throws, naming the first absent id. All fields are final
 * and set once in the constructor, so an instance stays tied to the one view tree it was bound to.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.edit.DefaultEditText;

/**
 * Represents the octo timelapse configure component.
 */
public final class OctoTimelapseConfigureBinding implements ViewBinding {

    /**
     * Root of the inflated layout, typed as plain View because bind stores whatever view it
     * receives without casting it, unlike the other two bindings in this package, which cast their
     * roots.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final SwitchCompat cbCapPostRoll;

    /**
     * The edit fields are typed DefaultEditText; bind assigns each found view to this type, so the
     * assignment throws ClassCastException if the layout declares another view class under that
     * id.
     */
    @NonNull
    public final DefaultEditText etFps;

    @NonNull
    public final DefaultEditText etInterval;

    @NonNull
    public final DefaultEditText etPostRoll;

    @NonNull
    public final DefaultEditText etZhop;

    @NonNull
    public final AppCompatImageView ivSortMethod;

    /**
     * The seven LinearLayout fields are resolved like the inputs and are just as required: a
     * layout lacking any one of them makes bind throw.
     */
    @NonNull
    public final LinearLayout llTimelapseConfigCapPostRoll;

    @NonNull
    public final LinearLayout llTimelapseConfigFps;

    @NonNull
    public final LinearLayout llTimelapseConfigInterval;

    @NonNull
    public final LinearLayout llTimelapseConfigPostRoll;

    @NonNull
    public final LinearLayout llTimelapseConfigSort;

    @NonNull
    public final LinearLayout llTimelapseConfigType;

    @NonNull
    public final LinearLayout llTimelapseConfigZhop;

    @NonNull
    public final Spinner spinnerType;

    public OctoTimelapseConfigureBinding(@NonNull final View rootView,
                                         @NonNull final SwitchCompat cbCapPostRoll,
                                         @NonNull final DefaultEditText etFps,
                                         @NonNull final DefaultEditText etInterval,
                                         @NonNull final DefaultEditText etPostRoll,
                                         @NonNull final DefaultEditText etZhop,
                                         @NonNull final AppCompatImageView ivSortMethod,
                                         @NonNull final LinearLayout llTimelapseConfigCapPostRoll,
                                         @NonNull final LinearLayout llTimelapseConfigFps,
                                         @NonNull final LinearLayout llTimelapseConfigInterval,
                                         @NonNull final LinearLayout llTimelapseConfigPostRoll,
                                         @NonNull final LinearLayout llTimelapseConfigSort,
                                         @NonNull final LinearLayout llTimelapseConfigType,
                                         @NonNull final LinearLayout llTimelapseConfigZhop,
                                         @NonNull final Spinner spinnerType) {

        this.rootView = rootView;
        this.cbCapPostRoll = cbCapPostRoll;
        this.etFps = etFps;
        this.etInterval = etInterval;
        this.etPostRoll = etPostRoll;
        this.etZhop = etZhop;
        this.ivSortMethod = ivSortMethod;
        this.llTimelapseConfigCapPostRoll = llTimelapseConfigCapPostRoll;
        this.llTimelapseConfigFps = llTimelapseConfigFps;
        this.llTimelapseConfigInterval = llTimelapseConfigInterval;
        this.llTimelapseConfigPostRoll = llTimelapseConfigPostRoll;
        this.llTimelapseConfigSort = llTimelapseConfigSort;
        this.llTimelapseConfigType = llTimelapseConfigType;
        this.llTimelapseConfigZhop = llTimelapseConfigZhop;
        this.spinnerType = spinnerType;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static OctoTimelapseConfigureBinding inflate(@NonNull final LayoutInflater inflater) {
        // Inflates with no parent, so no LayoutParams are generated for the root and it stays
        // detached until the caller adds getRoot() to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OctoTimelapseConfigureBinding inflate(@NonNull final LayoutInflater inflater,
                                                        @Nullable final ViewGroup parent,
                                                        final boolean attachToParent) {

        // attachToRoot is false even when attaching: the parent is passed only so LayoutParams are
        // generated for the root, and inflate then returns the layout's own root rather than the
        // parent, which is what bind must receive.
        final View    root    = inflater.inflate(R.layout.octo_timelapse_configure, parent, false);

        // When attachToParent is true the parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OctoTimelapseConfigureBinding bind(@NonNull View rootView) {

        // viewId always holds the id of the most recent lookup, so when a null check fails and
        // execution falls out of the nesting to the throw, it names exactly the view that was
        // missing.
        int viewId;

        // Lookups run in a fixed order and stop at the first absent view; later ids are never
        // checked. For example, if et_fps and et_zhop are both absent, cb_cap_post_roll is found,
        // et_fps yields null, and the error names et_fps only.
        viewId = R.id.cb_cap_post_roll;
        final SwitchCompat cbCapPostRoll = ViewBindings.findChildViewById(rootView, viewId);

        if (cbCapPostRoll != null) {

            viewId = R.id.et_fps;
            final DefaultEditText etFps = ViewBindings.findChildViewById(rootView, viewId);

            if (etFps != null) {

                viewId = R.id.et_interval;
                final DefaultEditText etInterval = ViewBindings.findChildViewById(rootView, viewId);

                if (etInterval != null) {

                    viewId = R.id.et_post_roll;
                    final DefaultEditText etPostRoll = ViewBindings.findChildViewById(rootView, viewId);

                    if (etPostRoll != null) {

                        viewId = R.id.et_zhop;
                        final DefaultEditText etZhop = ViewBindings.findChildViewById(rootView, viewId);

                        if (etZhop != null) {

                            viewId = R.id.iv_sort_method;
                            final AppCompatImageView ivSortMethod = ViewBindings.findChildViewById(rootView, viewId);

                            if (ivSortMethod != null) {

                                viewId = R.id.ll_timelapse_config_cap_post_roll;
                                final LinearLayout llTimelapseConfigCapPostRoll = ViewBindings.findChildViewById(rootView, viewId);

                                if (llTimelapseConfigCapPostRoll != null) {

                                    viewId = R.id.ll_timelapse_config_fps;
                                    final LinearLayout llTimelapseConfigFps = ViewBindings.findChildViewById(rootView, viewId);

                                    if (llTimelapseConfigFps != null) {

                                        viewId = R.id.ll_timelapse_config_interval;
                                        final LinearLayout llTimelapseConfigInterval = ViewBindings.findChildViewById(rootView, viewId);

                                        if (llTimelapseConfigInterval != null) {

                                            viewId = R.id.ll_timelapse_config_post_roll;
                                            final LinearLayout llTimelapseConfigPostRoll = ViewBindings.findChildViewById(rootView, viewId);

                                            if (llTimelapseConfigPostRoll != null) {

                                                viewId = R.id.ll_timelapse_config_sort;
                                                final LinearLayout llTimelapseConfigSort = ViewBindings.findChildViewById(rootView, viewId);

                                                if (llTimelapseConfigSort != null) {

                                                    viewId = R.id.ll_timelapse_config_type;
                                                    final LinearLayout llTimelapseConfigType = ViewBindings.findChildViewById(rootView, viewId);

                                                    if (llTimelapseConfigType != null) {

                                                        viewId = R.id.ll_timelapse_config_zhop;
                                                        final LinearLayout llTimelapseConfigZhop = ViewBindings.findChildViewById(rootView, viewId);

                                                        if (llTimelapseConfigZhop != null) {

                                                            viewId = R.id.spinner_type;
                                                            final Spinner spinnerType = ViewBindings.findChildViewById(rootView, viewId);

                                                            if (spinnerType != null) {

                                                                // Reached only when all fourteen lookups succeeded;
                                                                // the rootView argument is stored unchanged as the
                                                                // root.
                                                                return new OctoTimelapseConfigureBinding(rootView, cbCapPostRoll, etFps, etInterval, etPostRoll, etZhop, ivSortMethod, llTimelapseConfigCapPostRoll, llTimelapseConfigFps, llTimelapseConfigInterval, llTimelapseConfigPostRoll, llTimelapseConfigSort, llTimelapseConfigType, llTimelapseConfigZhop, spinnerType);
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
                }
            }
        }

        // getResourceName turns the numeric id into its full name of the form package:id/entry,
        // such as one ending in id/et_interval, so the message identifies the view in the layout
        // rather than by a raw integer.
        final String missingId = rootView.getResources().getResourceName(viewId);

        // A layout lacking a required view ends in this exception, so callers never receive a
        // partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

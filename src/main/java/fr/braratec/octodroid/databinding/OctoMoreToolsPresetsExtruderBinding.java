/*
 * Binds the views of the octo_more_tools_presets_extruder layout, a LinearLayout holding three
 * edit fields with an icon and an edit icon. Either inflate method builds the tree and passes it
 * to bind, which finds the five required children by ID and stops with a NullPointerException
 * naming the first one missing. Once all five are found, bind calls the constructor to store them.
 * The root is exposed both as root and as llPresetsExtContainer.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.edit.DefaultEditText;

public final class OctoMoreToolsPresetsExtruderBinding implements ViewBinding {
@NonNull
public final LinearLayout root;

/**
 * Fields are numbered 1 to 3 after their IDs et_ext_1 to et_ext_3, not 0 to 2 like the bed,
 * chamber and fan fields of OctoMoreToolsPresetsBinding.
 */
@NonNull
public final DefaultEditText etExt1;

@NonNull
public final DefaultEditText etExt2;

@NonNull
public final DefaultEditText etExt3;

@NonNull
public final AppCompatImageView ivExt;

@NonNull
public final AppCompatImageView ivExtEdit;

/**
 * Same LinearLayout as root; bind passes the root view for both parameters.
 */
@NonNull
public final LinearLayout llPresetsExtContainer;

public OctoMoreToolsPresetsExtruderBinding(@NonNull LinearLayout rootView,
                                            @NonNull DefaultEditText etExt1, @NonNull DefaultEditText etExt2,
                                            @NonNull DefaultEditText etExt3,
                                            @NonNull AppCompatImageView ivExt,
                                            @NonNull AppCompatImageView ivExtEdit,
                                            @NonNull LinearLayout llPresetsExtContainer) {
    this.root = rootView;
    this.etExt1 = etExt1;
    this.etExt2 = etExt2;
    this.etExt3 = etExt3;
    this.ivExt = ivExt;
    this.ivExtEdit = ivExtEdit;
    this.llPresetsExtContainer = llPresetsExtContainer;
}

@Override
@NonNull
public LinearLayout getRoot() {
    return root;
}

@NonNull
public static OctoMoreToolsPresetsExtruderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static OctoMoreToolsPresetsExtruderBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
    // The returned view is the layout root because attachToRoot is false; attaching happens only
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.octo_more_tools_presets_extruder, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static OctoMoreToolsPresetsExtruderBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is et_ext_1, et_ext_2, et_ext_3, iv_ext, iv_ext_edit; a null at any step breaks
    // to the throw, with id naming that view.
    missingId: {
        id = R.id.et_ext_1;
        DefaultEditText etExt1 = ViewBindings.findChildViewById(rootView, id);
        if (etExt1 == null) {
            break missingId;
        }

        id = R.id.et_ext_2;
        DefaultEditText etExt2 = ViewBindings.findChildViewById(rootView, id);
        if (etExt2 == null) {
            break missingId;
        }

        id = R.id.et_ext_3;
        DefaultEditText etExt3 = ViewBindings.findChildViewById(rootView, id);
        if (etExt3 == null) {
            break missingId;
        }

        id = R.id.iv_ext;
        AppCompatImageView ivExt = ViewBindings.findChildViewById(rootView, id);
        if (ivExt == null) {
            break missingId;
        }

        id = R.id.iv_ext_edit;
        AppCompatImageView ivExtEdit = ViewBindings.findChildViewById(rootView, id);
        if (ivExtEdit == null) {
            break missingId;
        }

        // The child search never matches rootView itself, so the container is taken directly from
        // it; a root that is not a LinearLayout makes the cast throw ClassCastException.
        LinearLayout llPresetsExtContainer = (LinearLayout) rootView;

        return new OctoMoreToolsPresetsExtruderBinding((LinearLayout) rootView, etExt1, etExt2,
                etExt3, ivExt, ivExtEdit, llPresetsExtContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}

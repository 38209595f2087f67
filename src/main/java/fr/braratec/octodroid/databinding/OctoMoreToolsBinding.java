/*
 * Wraps the views of the octo_more_tools layout so callers reach them through typed fields instead
 * of repeated ID lookups. Either inflate method builds the view tree and hands it to bind, which
 * looks up each child by ID, checks the required ones and then calls the constructor; the
 * constructor only stores references. The ConstraintLayout root is exposed twice, as root and as
 * viewGroupRootMoretools, and both point at the same object. Any missing required child stops
 * binding with a NullPointerException that names its ID.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class OctoMoreToolsBinding implements ViewBinding {
@NonNull
public final ConstraintLayout root;

@NonNull
public final CardView cdvTitle;

/**
 * This is the only child that bind does not check, so it stays null when the layout has no view
 * with ID guideline_center; callers must test it before use.
 */
@Nullable
public final Guideline guidelineCenter;

@NonNull
public final AppCompatImageView ivFeatureIcon;

@NonNull
public final LinearLayout linearLayoutChild;

@NonNull
public final ScrollView scrollviewTools;

@NonNull
public final DefaultTextView tvLabel;

/**
 * Same object as root, since bind passes the root view for both constructor parameters.
 */
@NonNull
public final ConstraintLayout viewGroupRootMoretools;

public OctoMoreToolsBinding(@NonNull ConstraintLayout rootView,
                             @NonNull CardView cdvTitle,
                             @Nullable Guideline guidelineCenter,
                             @NonNull AppCompatImageView ivFeatureIcon,
                             @NonNull LinearLayout linearLayoutChild,
                             @NonNull ScrollView scrollviewTools,
                             @NonNull DefaultTextView tvLabel,
                             @NonNull ConstraintLayout viewGroupRootMoretools) {
    this.root = rootView;
    this.cdvTitle = cdvTitle;
    this.guidelineCenter = guidelineCenter;
    this.ivFeatureIcon = ivFeatureIcon;
    this.linearLayoutChild = linearLayoutChild;
    this.scrollviewTools = scrollviewTools;
    this.tvLabel = tvLabel;
    this.viewGroupRootMoretools = viewGroupRootMoretools;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
    return root;
}

@NonNull
public static OctoMoreToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static OctoMoreToolsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                           boolean attachToParent) {
    // The parent is given only so the root's layout parameters are resolved against it; attaching
    // is done separately below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.octo_more_tools, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static OctoMoreToolsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks out of this block to the throw below while id still holds the ID
    // that just failed, so the message names the first missing view in the order checked.
    missingId: {
        id = R.id.cdv_title;
        CardView cdvTitle = ViewBindings.findChildViewById(rootView, id);
        if (cdvTitle == null) {
            break missingId;
        }

        id = R.id.guideline_center;
        Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);

        id = R.id.iv_feature_icon;
        AppCompatImageView ivFeatureIcon = ViewBindings.findChildViewById(rootView, id);
        if (ivFeatureIcon == null) {
            break missingId;
        }

        id = R.id.linearLayout_child;
        LinearLayout linearLayoutChild = ViewBindings.findChildViewById(rootView, id);
        if (linearLayoutChild == null) {
            break missingId;
        }

        id = R.id.scrollview_tools;
        ScrollView scrollviewTools = ViewBindings.findChildViewById(rootView, id);
        if (scrollviewTools == null) {
            break missingId;
        }

        id = R.id.tv_label;
        DefaultTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
        if (tvLabel == null) {
            break missingId;
        }

        // The lookup helper searches only the children of rootView, so this view is taken from
        // rootView itself; rootView must be a ConstraintLayout or these casts throw
        // ClassCastException.
        ConstraintLayout viewGroupRootMoretools = (ConstraintLayout) rootView;

        return new OctoMoreToolsBinding((ConstraintLayout) rootView, cdvTitle, guidelineCenter,
                ivFeatureIcon, linearLayoutChild, scrollviewTools, tvLabel, viewGroupRootMoretools);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}

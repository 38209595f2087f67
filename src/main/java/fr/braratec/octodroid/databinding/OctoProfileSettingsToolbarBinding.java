/*
 * Wraps the inflated toolbar layout in an object that exposes its root and four child views as
 * typed final fields. Callers either use one of the inflate methods, which end in bind, or call
 * bind on a view they already hold. bind looks up each required child by ID. It either returns a
 * filled binding or throws a NullPointerException naming the first ID it could not find.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;

public final class OctoProfileSettingsToolbarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Same object as rootView: bind fills this field by casting the root itself rather than
     * searching for a child.
     */
    @NonNull
    public final ConstraintLayout clToolbar;

    @NonNull
    public final View btnConnection;

    @NonNull
    public final View btnControls;

    @NonNull
    public final View btnStreaming;

    @NonNull
    public final View btnTools;

    public OctoProfileSettingsToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull View btnConnection,
                                             @NonNull View btnControls, @NonNull View btnStreaming, @NonNull View btnTools,
                                             @NonNull ConstraintLayout clToolbar) {
        this.rootView = rootView;
        this.clToolbar = clToolbar;
        this.btnConnection = btnConnection;
        this.btnControls = btnControls;
        this.btnStreaming = btnStreaming;
        this.btnTools = btnTools;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OctoProfileSettingsToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OctoProfileSettingsToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lets the inflater build layout params, and attaching is left to the next
        // step so bind always receives the inflated root. With attachToParent true and a null
        // parent, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.octo_profile_settings_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OctoProfileSettingsToolbarBinding bind(@NonNull View rootView) {
        int id;
        // Each break leaves id holding the ID just looked up, so the code after this block names
        // the first missing view in lookup order.
        missingId: {
            id = R.id.btn_connection;
            View btnConnection = ViewBindings.findChildViewById(rootView, id);
            if (btnConnection == null) {
                break missingId;
            }

            id = R.id.btn_controls;
            View btnControls = ViewBindings.findChildViewById(rootView, id);
            if (btnControls == null) {
                break missingId;
            }

            id = R.id.btn_streaming;
            View btnStreaming = ViewBindings.findChildViewById(rootView, id);
            if (btnStreaming == null) {
                break missingId;
            }

            id = R.id.btn_tools;
            View btnTools = ViewBindings.findChildViewById(rootView, id);
            if (btnTools == null) {
                break missingId;
            }

            // No lookup happens here, so a root that is not a ConstraintLayout throws
            // ClassCastException instead of the missing-ID error.
            ConstraintLayout clToolbar = (ConstraintLayout) rootView;

            return new OctoProfileSettingsToolbarBinding((ConstraintLayout) rootView,
                    btnConnection, btnControls, btnStreaming, btnTools, clToolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

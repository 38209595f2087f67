/*
 * Wraps one inflated profile selector row and keeps direct references to its child views, so
 * callers do not repeat id lookups. Either inflate overload builds the view tree and hands it to
 * bind. bind finds four child views by id, casts the root and creates the instance; it can also be
 * called directly on a row inflated elsewhere. Every field is set once in the constructor and
 * never reassigned.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class OctoPrinterProfileSelectorRowBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivProfileDelete;

    @NonNull
    public final AppCompatImageView ivProfileIcon;

    @NonNull
    public final DefaultTextView tvItemLastConnection;

    @NonNull
    public final DefaultTextView tvItemName;

    /**
     * Holds the same object as rootView, because bind casts the single root view and passes it for
     * both constructor parameters.
     */
    @NonNull
    public final ConstraintLayout viewGroupRootProfileRow;

    public OctoPrinterProfileSelectorRowBinding(@NonNull AppCompatImageView ivProfileDelete,
                                                @NonNull AppCompatImageView ivProfileIcon,
                                                @NonNull ConstraintLayout rootView,
                                                @NonNull ConstraintLayout viewGroupRootProfileRow,
                                                @NonNull DefaultTextView tvItemLastConnection,
                                                @NonNull DefaultTextView tvItemName) {
        this.rootView = rootView;
        this.ivProfileDelete = ivProfileDelete;
        this.ivProfileIcon = ivProfileIcon;
        this.tvItemLastConnection = tvItemLastConnection;
        this.tvItemName = tvItemName;
        this.viewGroupRootProfileRow = viewGroupRootProfileRow;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OctoPrinterProfileSelectorRowBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to resolve the row root's layout params
        // against, and nothing is attached; the caller adds getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OctoPrinterProfileSelectorRowBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false to the inflater and attaches by hand afterward, so a true
        // attachToParent requires a non-null parent or addView throws.
        View root = inflater.inflate(R.layout.octo_printer_profile_selector_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OctoPrinterProfileSelectorRowBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the id before searching, so breaking out of this labeled block leaves
        // id holding the first view that was not found, and later lookups are skipped. For
        // example, if iv_profile_icon is absent, id still equals R.id.iv_profile_icon when the
        // error is built.
        missingId: {
            id = R.id.iv_profile_delete;
            AppCompatImageView ivProfileDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivProfileDelete == null) {
                break missingId;
            }

            id = R.id.iv_profile_icon;
            AppCompatImageView ivProfileIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivProfileIcon == null) {
                break missingId;
            }

            id = R.id.tv_item_last_connection;
            DefaultTextView tvItemLastConnection = ViewBindings.findChildViewById(rootView, id);
            if (tvItemLastConnection == null) {
                break missingId;
            }

            id = R.id.tv_item_name;
            DefaultTextView tvItemName = ViewBindings.findChildViewById(rootView, id);
            if (tvItemName == null) {
                break missingId;
            }

            // Throws ClassCastException when the passed root is not a ConstraintLayout, before any
            // binding is created.
            ConstraintLayout viewGroupRootProfileRow = (ConstraintLayout) rootView;

            return new OctoPrinterProfileSelectorRowBinding(ivProfileDelete,
                    ivProfileIcon,
                    (ConstraintLayout) rootView,
                    viewGroupRootProfileRow,
                    tvItemLastConnection,
                    tvItemName);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the exception
        // names the missing view instead of showing a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

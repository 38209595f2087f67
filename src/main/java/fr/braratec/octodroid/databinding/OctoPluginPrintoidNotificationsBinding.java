/*
 * Gives typed, final references to the views of the octo_plugin_printoid_notifications layout,
 * whose top view is a CardView. Both inflate overloads build the view tree and pass it to bind.
 * bind looks up six child ids in a fixed order and stops at the first one that is absent, throwing
 * with that id's resource name; when all are found it builds the binding through the constructor.
 * The root fills two fields, rootView and cvPrintoidPluginNotifications, so both point to one
 * CardView. Holding the binding lets callers reach each view through a field instead of searching
 * the tree again.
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
import fr.braratec.octodroid.ui.view.action.DefaultButton;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class OctoPluginPrintoidNotificationsBinding implements ViewBinding {
    /**
     * The layout's top view and the object getRoot returns; it is the same object as
     * cvPrintoidPluginNotifications.
     */
    @NonNull
    public final CardView rootView;

    @NonNull
    public final DefaultButton btnManageNotifications;

    /**
     * Not found by id: bind assigns the root itself here rather than a looked-up child.
     */
    @NonNull
    public final CardView cvPrintoidPluginNotifications;

    @NonNull
    public final AppCompatImageView ivPluginPrintoidNotifications;

    @NonNull
    public final Spinner spPrintoidNotificationsSound;

    @NonNull
    public final DefaultTextView tvPluginPrintoidNotificationsInfo;

    @NonNull
    public final DefaultTextView tvPluginPrintoidNotificationsSound;

    @NonNull
    public final DefaultTextView tvPluginPrintoidNotificationsTitle;

    /**
     * Stores the views as passed, with no null checks; bind is the path that has verified every
     * argument first.
     */
    public OctoPluginPrintoidNotificationsBinding(@NonNull CardView rootView,
            @NonNull DefaultButton btnManageNotifications,
            @NonNull CardView cvPrintoidPluginNotifications,
            @NonNull AppCompatImageView ivPluginPrintoidNotifications,
            @NonNull Spinner spPrintoidNotificationsSound,
            @NonNull DefaultTextView tvPluginPrintoidNotificationsInfo,
            @NonNull DefaultTextView tvPluginPrintoidNotificationsSound,
            @NonNull DefaultTextView tvPluginPrintoidNotificationsTitle) {
        this.rootView = rootView;
        this.btnManageNotifications = btnManageNotifications;
        this.cvPrintoidPluginNotifications = cvPrintoidPluginNotifications;
        this.ivPluginPrintoidNotifications = ivPluginPrintoidNotifications;
        this.spPrintoidNotificationsSound = spPrintoidNotificationsSound;
        this.tvPluginPrintoidNotificationsInfo = tvPluginPrintoidNotificationsInfo;
        this.tvPluginPrintoidNotificationsSound = tvPluginPrintoidNotificationsSound;
        this.tvPluginPrintoidNotificationsTitle = tvPluginPrintoidNotificationsTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static OctoPluginPrintoidNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated with attachToRoot false in every case, so parent only supplies layout
     * params and attaching happens through addView instead. With attachToParent true and a null
     * parent, addView throws NullPointerException.
     */
    @NonNull
    public static OctoPluginPrintoidNotificationsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.octo_plugin_printoid_notifications, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so if a child is missing the card is already attached to parent
        // when the exception leaves.
        return bind(root);
    }

    /**
     * Assumes rootView is a CardView; a root of another type fails the cast with
     * ClassCastException, but only once the button lookup has succeeded.
     */
    @NonNull
    public static OctoPluginPrintoidNotificationsBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block and skips the return. Control then falls
        // through to the error path below, with id still holding the id just tried.
        missingId: {
            id = R.id.btn_manage_notifications;
            DefaultButton btnManageNotifications = ViewBindings.findChildViewById(rootView, id);
            if (btnManageNotifications == null) {
                break missingId;
            }

            CardView cvPrintoidPluginNotifications = (CardView) rootView;

            id = R.id.iv_plugin_printoid_notifications;
            AppCompatImageView ivPluginPrintoidNotifications = ViewBindings.findChildViewById(rootView, id);
            if (ivPluginPrintoidNotifications == null) {
                break missingId;
            }

            id = R.id.sp_printoid_notifications_sound;
            Spinner spPrintoidNotificationsSound = ViewBindings.findChildViewById(rootView, id);
            if (spPrintoidNotificationsSound == null) {
                break missingId;
            }

            id = R.id.tv_plugin_printoid_notifications_info;
            DefaultTextView tvPluginPrintoidNotificationsInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvPluginPrintoidNotificationsInfo == null) {
                break missingId;
            }

            id = R.id.tv_plugin_printoid_notifications_sound;
            DefaultTextView tvPluginPrintoidNotificationsSound = ViewBindings.findChildViewById(rootView, id);
            if (tvPluginPrintoidNotificationsSound == null) {
                break missingId;
            }

            id = R.id.tv_plugin_printoid_notifications_title;
            DefaultTextView tvPluginPrintoidNotificationsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPluginPrintoidNotificationsTitle == null) {
                break missingId;
            }

            return new OctoPluginPrintoidNotificationsBinding((CardView) rootView, btnManageNotifications,
                    cvPrintoidPluginNotifications, ivPluginPrintoidNotifications, spPrintoidNotificationsSound,
                    tvPluginPrintoidNotificationsInfo, tvPluginPrintoidNotificationsSound,
                    tvPluginPrintoidNotificationsTitle);
        }
        // getResourceName gives the package:type/entry form, so a missing button is reported with
        // a name ending in id/btn_manage_notifications.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing view in lookup order is reported, even when several are absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

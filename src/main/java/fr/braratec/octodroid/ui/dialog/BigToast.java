/*
 * Supplies the layout and view ids for a larger toast variant to the Toast base class; each
 * override just returns a fixed resource id.
 */
package fr.braratec.octodroid.ui.dialog;

import android.app.Activity;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import fr.braratec.octodroid.R;

/**
 * Class used to create a big Toast with probably more (or other) information than a classical {@link Toast}.
 */
public class BigToast extends Toast {

    public BigToast(@NonNull Activity activity) {
        super(activity);
    }

    // ----------------------------------------------------
    //   Override implementation
    // ----------------------------------------------------

    @Override
    public @LayoutRes int getLayoutRes() {
        return R.layout.toast_big_layout;
    }

    @Override
    public @IdRes int getViewRoot() {
        return R.id.viewGroup_root_toast_big;
    }

    @Override
    public @IdRes int getTextViewMessageRes() {
        return R.id.tv_toast_message_big;
    }

    @Override
    public @IdRes int getImageViewIconBg() {
        return R.id.iv_toast_flag_big;
    }

    @Override
    public @IdRes int getImageViewIcon() {
        return R.id.iv_toast_icon_big;
    }
}

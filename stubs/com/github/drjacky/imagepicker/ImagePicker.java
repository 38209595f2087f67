package com.github.drjacky.imagepicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.github.drjacky.imagepicker.constant.ImageProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stand-in for the image picker library com.github.drjacky.imagepicker (not served here). The builder makes the intent of ImagePickerActivity, which takes the image from the
 * gallery or the camera, crops and scales it as asked and answers with the file's Uri. With both
 * providers, a dialog lets the user choose one first; closing it gives no intent.
 */
public final class ImagePicker {

    static final String EXTRA_PROVIDER = "imagepicker.provider";
    static final String EXTRA_CROP_SQUARE = "imagepicker.cropSquare";
    static final String EXTRA_MAX_WIDTH = "imagepicker.maxWidth";
    static final String EXTRA_MAX_HEIGHT = "imagepicker.maxHeight";

    private ImagePicker() {
    }

    public static Builder with(final Activity activity) {
        return new Builder(activity);
    }

    public static final class Builder {

        private final Activity mActivity;

        private ImageProvider mProvider = ImageProvider.BOTH;

        private boolean mCropSquare;

        private int mMaxWidth;

        private int mMaxHeight;

        Builder(final Activity activity) {
            mActivity = activity;
        }

        public Builder cropSquare() {
            mCropSquare = true;
            return this;
        }

        public Builder maxResultSize(final int width, final int height) {
            mMaxWidth = width;
            mMaxHeight = height;
            return this;
        }

        public Builder provider(final ImageProvider provider) {
            mProvider = provider;
            return this;
        }

        public Intent createIntent(final ImageProvider provider) {
            return new Intent(mActivity, ImagePickerActivity.class)
                    .putExtra(EXTRA_PROVIDER, provider.name())
                    .putExtra(EXTRA_CROP_SQUARE, mCropSquare)
                    .putExtra(EXTRA_MAX_WIDTH, mMaxWidth)
                    .putExtra(EXTRA_MAX_HEIGHT, mMaxHeight);
        }

        public void createIntentFromDialog(final Function1<? super Intent, Unit> onResult) {
            if (mProvider != ImageProvider.BOTH) {
                onResult.invoke(createIntent(mProvider));
                return;
            }
            new AlertDialog.Builder(mActivity)
                    .setTitle("Select Image")
                    .setItems(new CharSequence[]{"Camera", "Gallery"}, (dialog, which) ->
                            onResult.invoke(createIntent(which == 0 ? ImageProvider.CAMERA : ImageProvider.GALLERY)))
                    .show();
        }
    }
}

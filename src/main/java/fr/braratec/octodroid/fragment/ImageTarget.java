/*
 * Glide target that puts a loaded drawable into its image view and switches the view to FIT_XY
 * scaling. A placeholder set before the load keeps its own scale type until the real image
 * arrives.
 */
package fr.braratec.octodroid.fragment;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public final class ImageTarget extends SimpleTarget<Drawable>
{
  public final AppCompatImageView imageView;

  public ImageTarget(final AppCompatImageView imageView)
  {
    this.imageView = imageView;
  }

  @Override
  public final void onResourceReady(@NonNull final Drawable resource,
                                    @Nullable final Transition<? super Drawable> transition)
  {
    // Set image.
    this.imageView.setImageDrawable(resource);
    this.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
  }
}

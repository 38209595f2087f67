/*
 * Drawables come from the wrapped resources. A drawable is tinted through the resource manager
 * hooks only when the drawable, the still-living context and the hooks all exist. Otherwise it is
 * returned as loaded.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.ResourceManagerInternal;

import java.lang.ref.WeakReference;

/**
 * Resources wrapper that tints loaded drawables through the resource manager hooks
 * while its context is still alive.
 */
public final class TintingResources extends WrappedResources {

	@NonNull
	public final WeakReference<Context> contextReference;

	public TintingResources(@NonNull Context context, @NonNull Resources resources) {
		super(resources);
		// The weak reference does not keep the context alive; once the context is collected,
		// drawables come back untinted.
		this.contextReference = new WeakReference<>(context);
	}

	@Override
	public final Drawable getDrawable(int id) {
		final Drawable drawable = getWrappedDrawable(id);
		final Context context = contextReference.get();
		if (drawable != null && context != null) {
			final ResourceManagerInternal.ResourceManagerHooks hooks = ResourceManagerInternal.get().mHooks;
			if (hooks != null) {
				// Tinting uses the resource id, so the hooks decide per drawable id whether a
				// color filter applies.
				hooks.tintDrawableUsingColorFilter(context, id, drawable);
			}
		}
		return drawable;
	}
}

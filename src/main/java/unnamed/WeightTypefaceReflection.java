/*
 * Resolves private Typeface internals once in a static initializer. It then derives weight and
 * italic variants of a base typeface by calling the private native factory with the base's native
 * handle and wrapping the returned handle with the private long constructor. Results are cached
 * under a shared lock, first by the base's handle and then by weight and italic, so repeated
 * requests reuse one Typeface.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.util.Log;
import android.util.SparseArray;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;
import androidx.collection.LongSparseArray;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Creates weight variants of a typeface through reflection on the typeface's native instance.
 */
@SuppressLint("SoonBlockedPrivateApi")
@RequiresApi(26)
@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class WeightTypefaceReflection {
    private static final String TAG = "WeightTypeface";

    /**
     * Null when any of the three lookups below failed; createWeightTypeface checks only this
     * field.
     */
    public static final Field sNativeInstanceField;

    public static final Method sNativeCreateMethod;

    public static final Constructor<Typeface> sTypefaceConstructor;

    static {
        Constructor<Typeface> typefaceConstructor;

        Method nativeCreateMethod;
        Field nativeInstanceField;
        // The three lookups share one try, so if any one is missing the catch nulls all three, and
        // createWeightTypeface then returns null.
        try {
            nativeInstanceField = Typeface.class.getDeclaredField("native_instance");
            nativeCreateMethod = Typeface.class.getDeclaredMethod(
                    "nativeCreateFromTypefaceWithExactStyle",
                    long.class, int.class, boolean.class);
            nativeCreateMethod.setAccessible(true);
            typefaceConstructor = Typeface.class.getDeclaredConstructor(
                    long.class);
            typefaceConstructor.setAccessible(true);
        } catch (NoSuchFieldException | NoSuchMethodException e) {
            Log.e(TAG, e.getClass().getName(), e);
            nativeInstanceField = null;
            typefaceConstructor = null;
            nativeCreateMethod = null;
        }
        sNativeInstanceField = nativeInstanceField;
        sNativeCreateMethod = nativeCreateMethod;
        sTypefaceConstructor = typefaceConstructor;
    }

    /**
     * The outer key is the base typeface's native handle and the inner key packs weight and
     * italic; both sparse arrays are touched only while holding sWeightCacheLock.
     */
    @GuardedBy("sWeightCacheLock")
    public static final LongSparseArray<SparseArray<Typeface>> sWeightCache =
            new LongSparseArray<>(3);
    public static final Object sWeightCacheLock = new Object();

    /**
     * Creates a weight style Typeface, caching it per base typeface.
     *
     * @return null if the native instance field is unavailable or the typeface cannot be created.
     */
    @Nullable
    public static Typeface createWeightTypeface(@NonNull Typeface base, int weight, boolean italic) {
        if (sNativeInstanceField == null) return null;

        // Convert weight and italic to integer key
        int key = (weight << 1) | (italic ? 1 : 0);
        // For weight 700 italic the key is 700<<1|1 = 1401, and weight 400 upright gives 800; the
        // low bit separates italic from upright at the same weight.
        synchronized (sWeightCacheLock) {
            final long baseInstance;
            try {
                baseInstance = sNativeInstanceField.getLong(base);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
            SparseArray<Typeface> innerCache = sWeightCache.get(baseInstance);
            // A fresh inner cache is empty, so the lookup is skipped and creation follows
            // directly.
            if (innerCache == null) {
                innerCache = new SparseArray<>(4);
                sWeightCache.put(baseInstance, innerCache);
            } else {
                Typeface typeface = innerCache.get(key);
                if (typeface != null) {
                    return typeface;
                }
            }

            long ni;
            Typeface resultTypeface;
            // Creation runs while the lock is held, so a concurrent caller for any base typeface
            // waits until it finishes.
            ni = nativeCreateFromTypeface(weight, baseInstance, italic);
            try {
                resultTypeface = sTypefaceConstructor.newInstance(ni);
            } catch (IllegalAccessException | InstantiationException
                     | InvocationTargetException e) {
                // A failed construction is stored as null, which the lookup above treats as a
                // miss, so the next call with the same key retries.
                resultTypeface = null;
            }
            innerCache.put(key, resultTypeface);
            return resultTypeface;
        }
    }

    @SuppressLint("BanUncheckedReflection")
    public static long nativeCreateFromTypeface(int weight, long ni, boolean italic) {
        try {
            // The method is static, so the receiver is null; arguments go in handle, weight,
            // italic order, and the boxed Long result is unboxed.
            return (Long) sNativeCreateMethod.invoke(null, ni, weight, italic);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }
}

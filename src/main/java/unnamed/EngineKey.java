/*
 * Cache key for a Glide load, built from the model, signature, target size, transformations,
 * resource and transcode classes and options. equals and hashCode use the same eight values, so
 * equal keys hash alike. The hash is computed lazily and kept in a field. The key cannot feed a
 * disk-cache digest, because updateDiskCacheKey throws UnsupportedOperationException.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;
import java.util.Map;

public final class EngineKey implements Key {
    /**
     * Zero means the hash has not been computed yet. A key whose real hash is zero recomputes it
     * on every call and still gets the same value.
     */
    public int hash;
    public final Options options;
    public final int height;
    public final Object model;
    public final Class<?> resourceClass;
    public final Key signature;
    public final Class<?> transcodeClass;
    public final Map<Class<?>, Transformation<?>> transformations;
    public final int width;

    /**
     * Every reference argument must be non-null; the checks here let equals and hashCode use the
     * fields without guards. Width and height are not range-checked.
     */
    public EngineKey(
        Object model, Key signature, int width, int height, Map<Class<?>,
        Transformation<?>> transformations, Class<?> resourceClass, Class<?> transcodeClass, Options options
    ) {
        this.model = Preconditions.checkNotNull(model);
        this.signature = Preconditions.checkNotNull(signature, "Signature must not be null");
        this.width = width;
        this.height = height;
        this.transformations = Preconditions.checkNotNull(transformations);
        this.resourceClass = Preconditions.checkNotNull(resourceClass, "Resource class must not be null");
        this.transcodeClass = Preconditions.checkNotNull(transcodeClass, "Transcode class must not be null");
        this.options = Preconditions.checkNotNull(options);
    }

    @Override
    public final boolean equals(Object object) {
        // instanceof also rejects null, so equals(null) returns false.
        if (!(object instanceof EngineKey)) {
            return false;
        }
        EngineKey engineKey = (EngineKey) object;
        return this.model.equals(engineKey.model)
            && this.signature.equals(engineKey.signature)
            && this.height == engineKey.height
            && this.width == engineKey.width
            && this.transformations.equals(engineKey.transformations)
            && this.resourceClass.equals(engineKey.resourceClass)
            && this.transcodeClass.equals(engineKey.transcodeClass)
            && this.options.equals(engineKey.options);
    }

    @Override
    public final int hashCode() {
        // Example of the fold: with a model hash of 1 and a signature hash of 2, the result
        // becomes 1 * 31 + 2 = 33, then 33 * 31 + width, and so on. int overflow simply wraps.
        if (this.hash == 0) {
            this.hash = this.model.hashCode();
            this.hash = (this.hash * 31) + this.signature.hashCode();
            this.hash = (this.hash * 31) + this.width;
            this.hash = (this.hash * 31) + this.height;
            this.hash = (this.hash * 31) + this.transformations.hashCode();
            this.hash = (this.hash * 31) + this.resourceClass.hashCode();
            this.hash = (this.hash * 31) + this.transcodeClass.hashCode();
            this.hash = (this.hash * 31) + this.options.hashCode();
        }
        return this.hash;
    }

    @Override
    public final String toString() {
        // The hashCode entry prints the cached field, which reads 0 until hashCode has run.
        return "EngineKey{model=" + this.model
            + ", width=" + this.width
            + ", height=" + this.height
            + ", resourceClass=" + this.resourceClass
            + ", transcodeClass=" + this.transcodeClass
            + ", signature=" + this.signature
            + ", hashCode=" + this.hash
            + ", transformations=" + this.transformations
            + ", options=" + this.options
            + '}';
    }


    @Override
    public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        throw new UnsupportedOperationException();
    }
}

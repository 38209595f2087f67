/*
 * Callbacks for a Glide engine job that either completed with a resource for its key or was
 * cancelled.
 */
package unnamed;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.EngineJob;

public interface EngineJobListener {
    void onEngineJobComplete(EngineJob<?> engineJob, final Key key, final com.bumptech.glide.load.engine.f<?> resource);
    
    void onEngineJobCancelled(EngineJob<?> engineJob, final Key key);
}

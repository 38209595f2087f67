/*
 * Lottie animation content that can also supply its shape as an android Path.
 */
package unnamed;

import android.graphics.Path;

import com.airbnb.lottie.animation.content.Content;

public interface PathContent extends Content {
  Path getPath();

}

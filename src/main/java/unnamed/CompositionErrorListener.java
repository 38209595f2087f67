/*
 * Network failures are only logged as a warning; any other throwable is rethrown wrapped in an
 * IllegalStateException, which propagates to the caller of onResult.
 */
package unnamed;

import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.utils.Logger;
import com.airbnb.lottie.utils.Utils;

public final class CompositionErrorListener implements LottieListener<Throwable> {

  @Override
  public void onResult(Throwable throwable) {
    if (!Utils.isNetworkException(throwable)) {
      throw new IllegalStateException("Unable to parse composition", throwable);
    }

    Logger.warning("Unable to load composition.", throwable);
  }
}

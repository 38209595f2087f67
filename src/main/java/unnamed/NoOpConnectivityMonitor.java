package unnamed;

import com.bumptech.glide.manager.ConnectivityMonitor;

/**
 * Connectivity monitor for when watching the network is not wanted; every lifecycle call does
 * nothing.
 */
public final class NoOpConnectivityMonitor implements ConnectivityMonitor {
  @Override
  public void onStart() {
    // Default empty impl.
  }

  @Override
  public void onStop() {
    // Default empty impl.
  }

  @Override
  public void onDestroy() {
    // Default empty impl.
  }
}

package unnamed;

import androidx.core.util.Consumer;

/**
 * A {@link Consumer} implementation that ignores the strings it receives.
 */
public final class NoOpStringConsumer implements Consumer {

    @Override
    public final void accept(Object o) {
        String result = (String) o;
    }
}

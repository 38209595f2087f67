/*
 * IOException that carries only a message, which may be null, and no cause.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.io.IOException;

public final class PlainIOException extends IOException {

    public PlainIOException(@Nullable final String message) {
        super(message);
    }

}

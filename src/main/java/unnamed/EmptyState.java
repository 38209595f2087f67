/*
 * Coroutine Incomplete state that carries only an active flag and never has a NodeList.
 */
package unnamed;

import kotlinx.coroutines.Incomplete;
import kotlinx.coroutines.NodeList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EmptyState implements Incomplete {
    public final boolean isActive;

    public EmptyState(boolean isActive) {
        this.isActive = isActive;
    }

    @Override
    public boolean isActive() {
        return this.isActive;
    }

    @Override
    @Nullable
    public NodeList getList() {
        return null;
    }

    @Override
    @NotNull
    public String toString() {
        // The text is built from the prefix Empty{, then Active or New, then a closing brace,
        // using StringHelper.finish.
        return StringHelper.finish(new StringBuilder("Empty{"), this.isActive ? "Active" : "New", '}');
    }
}

/*
 * Supplies the saved-state Bundle for one of two owners chosen by type: type 0 treats owner as a
 * FragmentActivity and returns the static FragmentActivity.g result, and any other type treats it
 * as a SavedStateHandle and returns SavedStateHandle.a. An owner that does not match its type
 * makes the cast throw ClassCastException.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.SavedStateHandle;
import androidx.savedstate.SavedStateRegistry;

public final class SavedStateProviderImpl implements SavedStateRegistry.SavedStateProvider {

    public final int type;
    public final Object owner;

    public SavedStateProviderImpl(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public Bundle saveState() {
        Bundle bundle;
        switch (this.type) {
            case 0:
                bundle = FragmentActivity.g((FragmentActivity) this.owner);
                break;
            default:
                bundle = SavedStateHandle.a((SavedStateHandle) this.owner);
        }
        return bundle;
    }
}

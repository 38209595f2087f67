package unnamed;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.IntentProvider;
import fr.braratec.octodroid.fragment.FragmentManual;
import fr.braratec.octodroid.fragment.adapter.manual.model.ManualItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Click on a manual entry: an entry with a link opens its page in the browser; others do nothing.
 */
public final class ManualItemClickListener implements Function1<ManualItem, Unit> {

    public final FragmentManual fragment;

    public ManualItemClickListener(@NonNull final FragmentManual fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(ManualItem item) {
        final Integer link = item.getLink();
        if (link != null && fragment.isAdded()) {
            fragment.vibration.normal();
            fragment.startActivity(IntentProvider.getBrowseIntent(fragment.getString(link)));
        }
        return Unit.INSTANCE;
    }
}

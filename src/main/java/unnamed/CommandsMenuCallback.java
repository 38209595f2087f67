/*
 * A single callback object plugged into three unrelated hooks. It lays out the commands sheet menu
 * for a commands fragment, swaps a welcome tutorial's logo views when a path animation starts, and
 * reports a cancelled storage operation to an account listener.
 */
package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

import com.eftimoff.androipathview.PathView;
import com.google.android.gms.tasks.OnCanceledListener;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.account.FirebaseStorageManager;
import fr.braratec.octodroid.account.listener.OnAccountStorageListener;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.fragment.FragmentCommands;
import fr.braratec.octodroid.tutorial.TutoFragmentWelcome;
import fr.braratec.octodroid.ui.ThemeManager;
import fr.braratec.octodroid.ui.menu.sheet.SheetMenu;


/**
 * Shared callback whose target type depends on which interface is invoked; each method casts
 * target, so the wrong pairing throws ClassCastException. The crashlytics continuation it also
 * served is the served library's own.
 */
public final class CommandsMenuCallback implements OnCanceledListener, SheetMenu.ActionSingle, PathView.AnimatorBuilder.ListenerStart {
    /**
     * Holds a FragmentCommands, TutoFragmentWelcome or OnAccountStorageListener, depending on
     * which hook uses this instance; a null target is tolerated only by the storage hook.
     */
    public final Object target;

    public CommandsMenuCallback(Object target) {
        this.target = target;
    }

    @Override
    public final void call(Object sheetMenu) {
        FragmentCommands fragmentCommands = (FragmentCommands) this.target;
        SheetMenu menu = (SheetMenu) sheetMenu;
        int flag = FragmentCommands.defaultFlag;
        menu.setMenu(R.menu.menu_commands);
        // Two-column grid; the colors on the next lines are resolved for the current theme index
        // so the sheet follows the active theme.
        menu.setLayoutManager(new GridLayoutManager(fragmentCommands.getHomeActivity(), 2));
        menu.setTitle(fragmentCommands.getString(R.string.commands_config_menu_title));
        menu.setTextColor(ThemeManager.getColorEquivalence(fragmentCommands.getHomeActivity(), R.color.text_light_0, AppConfig.getThemeIndex()));
        menu.setBackgroundColor(ThemeManager.getColorEquivalence(fragmentCommands.getHomeActivity(), R.color.background_main, AppConfig.getThemeIndex()));
        menu.setShowIcons(true);
        // Item clicks are handed back to the fragment, and auto-cancel is enabled on the sheet.
        menu.setClick(fragmentCommands);
        menu.setAutoCancel(true);
    }

    @Override // com.eftimoff.androipathview.PathView.AnimatorBuilder.ListenerStart
    public final void onAnimationStart() {
        TutoFragmentWelcome tutoFragmentWelcome = (TutoFragmentWelcome) this.target;
        tutoFragmentWelcome.logoStroke.setAlpha(1.0f);
        // The values 0, 8 and 4 are View.VISIBLE, GONE and INVISIBLE. The stroke outline is shown
        // fully opaque, the filled logo is removed from layout, and its background is hidden but
        // keeps its space.
        tutoFragmentWelcome.logoStroke.setVisibility(0);
        tutoFragmentWelcome.logo.setVisibility(8);
        tutoFragmentWelcome.logoBackground.setVisibility(4);
    }

    @Override
    public final void onCanceled() {
        OnAccountStorageListener onAccountStorageListener = (OnAccountStorageListener) this.target;
        FirebaseStorageManager.Companion companion = FirebaseStorageManager.Companion;
        // Casting null succeeds, so a null target reaches this check and is skipped; otherwise the
        // listener receives false and true.
        if (onAccountStorageListener != null) {
            onAccountStorageListener.onOperationEnded(false, true);
        }
    }
}

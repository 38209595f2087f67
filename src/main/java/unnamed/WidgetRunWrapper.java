/*
 * Subclass that only passes a WidgetRun to the WidgetRunBase constructor and adds no behavior.
 */
package unnamed;

import androidx.constraintlayout.core.widgets.analyzer.WidgetRun;

public final class WidgetRunWrapper extends WidgetRunBase {

    public WidgetRunWrapper(WidgetRun run) {
        super(run);
    }
}

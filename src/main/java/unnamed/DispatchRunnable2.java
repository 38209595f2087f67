package unnamed;

import android.graphics.Bitmap;
import android.widget.EditText;

import fr.braratec.octodroid.fragment.FragmentOctoPrintProfiles;
import fr.braratec.octodroid.tool.VirtualKeyboardTool;
import fr.braratec.octodroid.video.webview.StreamingWebView;


/**
 * One Runnable type for several deferred calls. kind selects the action, and target and argument
 * must have the types that case casts to, or run throws ClassCastException. Kinds 0 to 2 and the
 * default were browser, Firebase and gRPC library internals, which the served libraries run
 * themselves: only the app's kinds 3 and 4 are left.
 */
public final class DispatchRunnable2 implements Runnable {

    public final int    kind;
    public final Object target;
    public final Object argument;

    public DispatchRunnable2(int i, Object obj, Object obj2) {
        this.kind     = i;
        this.target   = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 3:
                VirtualKeyboardTool.startKeyboard(((FragmentOctoPrintProfiles) this.target).getHomeActivity(), (EditText) this.argument, true);
                return;
            case 4:
                StreamingWebView streamingWebView = (StreamingWebView) this.target;
                Bitmap initValue = (Bitmap) this.argument;

                streamingWebView.setupWebView(initValue.getWidth(), initValue.getHeight());
                return;
        }
    }
}

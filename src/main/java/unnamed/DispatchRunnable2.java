package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import androidx.browser.trusted.TrustedWebActivityServiceConnectionPool;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.firestore.remote.GrpcCallProvider;
import com.google.firebase.messaging.FirebaseMessaging;

import fr.braratec.octodroid.fragment.FragmentOctoPrintProfiles;
import fr.braratec.octodroid.tool.VirtualKeyboardTool;
import fr.braratec.octodroid.video.webview.StreamingWebView;

import io.grpc.ManagedChannel;
import io.grpc.okhttp.internal.framed.ErrorCode;

import java.util.List;

/**
 * One Runnable type for several deferred calls. kind selects the action, and target and argument
 * must have the types that case casts to, or run throws ClassCastException.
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
            case 0:
                ((TrustedWebActivityServiceConnectionPool) this.target).mConnections.remove((Uri) this.argument);
                return;
            case 1:
                GrpcCallProvider.f((GrpcCallProvider) this.target, (ManagedChannel) this.argument);
                return;
            case 2:
                FirebaseMessaging.e((FirebaseMessaging) this.target, (TaskCompletionSource) this.argument);
                return;
            case 3:
                VirtualKeyboardTool.startKeyboard(((FragmentOctoPrintProfiles) this.target).getHomeActivity(), (EditText) this.argument, true);
                return;
            case 4:
                StreamingWebView streamingWebView = (StreamingWebView) this.target;
                Bitmap initValue = (Bitmap) this.argument;
                // Read but unused; only the bitmap size sizes the web view.
                int invalidate = StreamingWebView.initialValue;

                streamingWebView.setupWebView(initValue.getWidth(), initValue.getHeight());
                return;
            // Any kind other than 0 to 4 falls here and treats target as a gRPC OkHttp stream.
            default:
                io.grpc.okhttp.g.b stream = (io.grpc.okhttp.g.b) this.target;
                List headers = (List) this.argument;
                // The reply, optional reset, flow update and completion run under the stream's
                // lock so they stay one ordered step.
                synchronized (stream.t) {
                    stream.x.synReply(true, stream.r, headers);
                    // When z is false the stream is reset with NO_ERROR right after the reply
                    // headers.
                    if (!stream.z) {
                        stream.x.rstStream(stream.r, ErrorCode.NO_ERROR);
                    }
                    stream.q.e(stream.r, true);
                    stream.complete();
                }
        }
    }
}

package unnamed;

import androidx.browser.trusted.TrustedWebActivityServiceConnection;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;
import com.google.firebase.database.android.AndroidAuthTokenProvider;
import com.google.firebase.database.core.TokenProvider;
import com.google.firebase.firestore.auth.FirebaseAuthCredentialsProvider;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import fr.braratec.octodroid.api.plugin.printoid.PrintoidPlugin;
import fr.braratec.octodroid.api.server.http.model.Response;
import fr.braratec.octodroid.api.server.http.model.RichResponse;
import fr.braratec.octodroid.api.server.octoprint.model.files.Files;
import fr.braratec.octodroid.api.server.octoprint.model.files.FolderDetails;
import fr.braratec.octodroid.api.service.tool.listener.OnFetchListener;
import fr.braratec.octodroid.api.service.tool.listener.OnResultListener;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.fragment.FragmentFiles;
import fr.braratec.octodroid.tool.ListTool;
import fr.braratec.octodroid.tool.SortTool;

import java.util.ArrayList;

/**
 * Callback adapter that forwards each callback to the wrapped target, cast to the type that callback expects.
 */
public final class DelegatingHandler implements CallbackToFutureAdapter.Resolver, BreadcrumbSource, OnFailureListener,
        Deferred.DeferredHandler, OnResultListener, OnFetchListener {

    public final Object target;

    public DelegatingHandler(Object target) {
        this.target = target;
    }

    @Override
    public final void registerBreadcrumbHandler(BreadcrumbHandler breadcrumbHandler) {
        AnalyticsDeferredProxy.c((AnalyticsDeferredProxy) target, breadcrumbHandler);
    }

    @Override
    public final void handle(Provider breadcrumbHandlerProvider) {
        FirebaseAuthCredentialsProvider.b((FirebaseAuthCredentialsProvider) target, breadcrumbHandlerProvider);
    }

    @Override
    public final void onFailure(Exception e) {
        AndroidAuthTokenProvider.e((TokenProvider.GetTokenCompletionListener) target, e);
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) throws Exception {
        ConnectionHolder holder = (ConnectionHolder) target;
        int state = holder.state;
        if (state != 0) {
            if (state != 1) {
                if (state == 2) {
                    throw new IllegalStateException("Service has been disconnected.");
                }
                if (state != 3) {
                    throw new IllegalStateException("Connection state is invalid");
                }
                throw holder.exception;
            }
            TrustedWebActivityServiceConnection connection = holder.connection;
            if (connection == null) {
                throw new IllegalStateException("ConnectionHolder state is incorrect.");
            }
            completer.set(connection);
        } else {
            holder.awaitingCompleters.add(completer);
        }
        return "ConnectionHolder, state = " + holder.state;
    }

    @Override
    public final void onFetched(boolean success, RichResponse response) {
        FragmentFiles fragment = (FragmentFiles) target;
        if (fragment.getHomeActivity() != null) {
            fragment.getHomeActivity().runOnUiThread(new UiActionRunnable(fragment, 4));
        }
        if (success) {
            ArrayList list = new ArrayList<>(((Files) response.getReturnedObject()).getFiles());
            SortTool.sort(fragment.getHomeActivity(), AppConfig.getSortMethod(), list);
            SortTool.sort(fragment.getHomeActivity(), AppConfig.getSortMethod(), fragment.fileList);
            if (!ListTool.isSameFileList(fragment.fileList, list)) {
                fragment.fileList = list;
                fragment.updateFileList();
                FolderDetails details = fragment.folderDetails;
                if (details != null) {
                    // refresh the displayed folder details from the new file list
                    FolderDetails updatedDetails = FragmentFiles.findFolderDetails(details, fragment.fileList);
                    if (updatedDetails != null) {
                        fragment.folderDetails = updatedDetails;
                    }
                }
                if (fragment.getHomeActivity() != null) {
                    fragment.getHomeActivity().runOnUiThread(new FragmentActionRunnable(fragment, 2));
                }
            }
        }
    }

    @Override
    public final void onResult(Response response) {
        ((PrintoidPlugin.OnTokenUpdateListener) target).onTokenUpdated(response != null && response.isSuccess());
    }
}

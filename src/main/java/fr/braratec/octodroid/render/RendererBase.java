/*
 * Base for the 2D and 3D renderers, which share fetching the file and reporting failures. render()
 * resolves a local path: the file itself when local, or the stored copy found by name and hash for
 * a server file. If there is one, renderFile runs at once. Otherwise a DownloadTask fetches the
 * file on a DownloaderThread, updating a progress dialog and the listener, then calls renderFile
 * or shows a mapped error. As an OnLoading3DFileListener it also receives load results, passing
 * opened files to the onFileReady hooks and posting errors and aborts to the UI thread. mSilent
 * suppresses every dialog, while listener callbacks still fire.
 */
package fr.braratec.octodroid.render;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.braratec.octodroid.Printoid;
import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.server.http.ClientProvider;
import fr.braratec.octodroid.api.server.http.client.WhichClient;
import fr.braratec.octodroid.api.server.tool.download.DownloaderThread;
import fr.braratec.octodroid.api.server.tool.format.IpFormatter;
import fr.braratec.octodroid.api.server.tool.listener.OnFileDownloadStatus;
import fr.braratec.octodroid.config.OctoPrintProfile;
import fr.braratec.octodroid.render.render3d.files.ModelFile;
import fr.braratec.octodroid.render.render3d.listener.OnLoading3DFileListener;
import fr.braratec.octodroid.render.render3d.listener.OnRenderListener;
import fr.braratec.octodroid.render.render3d.renderer.ViewerRenderer;
import fr.braratec.octodroid.tool.Log;
import fr.braratec.octodroid.tool.file.FileType;
import fr.braratec.octodroid.tool.file.StoredFilesTool;
import fr.braratec.octodroid.ui.ThemeManager;
import fr.braratec.octodroid.ui.dialog.DeterminateProgressDialog;

import java.io.File;

import okhttp3.OkHttpClient;

import unnamed.RendererCancelListener;

/**
 * Subclasses provide attachTo, getWho and renderFile; getWho identifies the renderer in each
 * onRender and onRenderProgress call made here.
 */
public abstract class RendererBase implements OnLoading3DFileListener {

	/**
	 * 20 × 1024 × 1024 = 20,971,520 bytes.
	 */
	public static final int RENDER_MAX_SIZE_WARNING_BYTES = (20 * 1024 * 1024);

	protected OnRenderListener            mListener;
	protected ViewerRenderer.OnSnapshotListener mSnapListener;
	protected Activity                    mContext;
	protected ViewGroup                   mContainer;
	/**
	 * The path renderFile works on: set by render() for local or stored files, or by the download
	 * listener, and cleared on a download error.
	 */
	protected String                      mDownloadedFilePath;
	protected DeterminateProgressDialog   mProgressDialog;
	/**
	 * Set only when a download starts; until then cancelDownload does nothing.
	 */
	protected DownloadTask                mDownloadTask;
	/**
	 * When true, no progress or alert dialog is created or shown, but the listener is still
	 * notified.
	 */
	protected boolean                     mSilent;
	public final boolean                  isLocalFile;
	public final String                   fileName;
	public final String                   fileHash;
	public final String                   filePath;
	public final String                   origin;

	//
	// API
	//

	public abstract void attachTo(@NonNull final ViewGroup fileAttachedContainer);
	public abstract int getWho();
	public abstract void renderFile();

	//
	// Lifecycle
	//

	public RendererBase(final Activity context,
						@NonNull final ViewGroup container,
						final boolean isLocalFile,
						@NonNull final String fileName,
						@NonNull final String filePath,
						@NonNull final String fileHash,
						@NonNull final String origin,
						@NonNull final OnRenderListener listener,
						@Nullable final ViewerRenderer.OnSnapshotListener snapListener,
						final boolean isSilent) {

		mContext = context;
		mContainer = container;
		this.isLocalFile = isLocalFile;
		this.fileName = fileName;
		this.fileHash = fileHash;
		this.filePath = filePath;
		this.origin = origin;
		mListener = listener;
		mSnapListener = snapListener;
		mSilent = isSilent;
	}

	/**
	 * A local file is used as it is; for a server file an empty lookup result, null or "", means
	 * no stored copy, so a download starts instead.
	 */
	public void render() {

		final String localFilePath = isLocalFile
				? filePath
				: StoredFilesTool.getFilePathFor(mContext, fileName, fileHash);
		if (!TextUtils.isEmpty(localFilePath)) {
			mDownloadedFilePath = localFilePath;
			renderFile();
		} else {
			downloadFile();
		}
	}


	//
	// Internals
	//

	public void onFileReady(@Nullable final ModelFile modelFile) {
	}

	/**
	 * Empty hooks for subclasses; onFileOpened calls the ModelFile one first, then this File one.
	 */
	public void onFileReady(@NonNull final File file) {
	}

	/**
	 * The task runs on the thread pool executor rather than the default serial one, so it does not
	 * wait behind other AsyncTasks.
	 */
	private void downloadFile() {

		Log.d("RendererBase", "downloadFile: " + fileName + " (" + origin + ")");
		mDownloadTask = new DownloadTask();
		mDownloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Stops a server file download still running, as its dialog's cancel does, for a screen that
	 * goes away; nothing is rendered or shown for it afterwards.
	 */
	public void cancelDownload() {
		if (mDownloadTask != null) {
			// This goes through the same cancel handling as the dialog; mProgressDialog is null
			// when silent or before onPreExecute has run.
			new RendererCancelListener(mDownloadTask).onCancel(mProgressDialog);
		}
	}

	/**
	 * Dismisses a showing progress dialog, shows the load failure alert (which showAlert skips
	 * when silent) and reports failure with getWho. It touches views, so it runs on the UI thread.
	 */
	public static void failWithAlert(final RendererBase base) {
		if (base.mProgressDialog != null && base.mProgressDialog.isShowing() && !base.mSilent)
			base.mProgressDialog.dismiss();

		base.showAlert(base.mContext.getString(R.string.load_file_alert_title), base.mContext.getString(R.string.load_file_alert_msg));
		base.mListener.onRender(base.getWho(), false, false);
	}

	/**
	 * Same as failWithAlert but without the alert, for loads that were aborted rather than failed.
	 */
	public static void failSilently(final RendererBase base) {
		if (base.mProgressDialog != null && base.mProgressDialog.isShowing() && !base.mSilent)
			base.mProgressDialog.dismiss();

		base.mListener.onRender(base.getWho(), false, false);
	}

	@Override
	public void onFileOpened(@Nullable final ModelFile modelFile, @NonNull final File file) {
		// The model is handed over before the raw file.
		onFileReady(modelFile);
		onFileReady(file);
	}

	@Override
	public void onFileError(final int errorCode) {
		Log.e("RendererBase", "onFileError: " + errorCode);
		// Failure handling is posted to the UI thread because it dismisses and shows dialogs;
		// without a context nothing is reported.
		if (mContext != null) {
			mContext.runOnUiThread(() -> failWithAlert(RendererBase.this));
		}
	}

	@Override
	public void onFileAborted() {
		Log.w("RendererBase", "onFileAborted");
		if (mContext != null) {
			mContext.runOnUiThread(() -> failSilently(RendererBase.this));
		}
	}

	//
	// UI
	//

	public final void showAlert(final String title, final String msg) {

		// A silent renderer shows nothing; the OK button only closes the alert.
		if (!mSilent) {
			final AlertDialog.Builder builder = new AlertDialog.Builder(mContext, ThemeManager.getAlertDialogTheme());
			builder.setTitle(title);
			builder.setMessage(msg);
			builder.setPositiveButton(R.string.ok, null);
			builder.create().show();
		}
	}

	//
	// Download
	//
	@SuppressLint("StaticFieldLeak")
	public final class DownloadTask extends AsyncTask<Void, Integer, Integer> {
		/**
		 * Checked in onPostExecute: when true, neither renderFile nor an error alert follows the
		 * download.
		 */
		public boolean             cancelled = false;
		public DownloaderThread    downloaderThread;
		public OkHttpClient        okHttpClient;
		/**
		 * Starts at Integer.MIN_VALUE, which maps to the unknown error if the downloader never
		 * reports; the listener sets 0 on success or the error code.
		 */
		public int                 resultCode = Integer.MIN_VALUE;
		public OnFileDownloadStatus statusListener;
		public final String tempFileName;
		public final String url;

		public final boolean useHttps;

		/**
		 * Builds the URL from the server IP and the file's origin and path, with HTTPS as the
		 * profile decides; the temp name is that URL stripped of slashes and dots, so
		 * "/downloads/files/local/a.gcode" contributes "downloadsfileslocalagcode".
		 */
		public DownloadTask() {
			final String path = "/downloads/files/" + origin + "/" + filePath;
			useHttps = OctoPrintProfile.enableHttpsFor(Printoid.getServerIp().getIp());
			url = IpFormatter.buildUrl(Printoid.getServerIp().getIp(), path, useHttps);
			tempFileName = url.replace("/", "").replace(".", "");
		}

		@Override
		protected Integer doInBackground(Void... voids) {
			downloaderThread = DownloaderThread.downloadFile(mContext, FileType.FILE, okHttpClient, tempFileName, url, fileName, fileHash, OctoPrintProfile.getProfileId(), statusListener);
			try {
				downloaderThread.join();
			} catch (InterruptedException e) {
				Log.w("RendererBase", "Downloader.InterruptedException: ", e);
			}
			return resultCode;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Built here on the UI thread, before doInBackground hands it to the downloader.
			statusListener = new OnFileDownloadStatus() {
				int lproc = 0;

				@Override
				public void onFileDownloadStart() { }

				@Override
				public void onFileDownloaded(@NonNull final String filePath) {
					Log.i("RendererBase", "onFileDownloaded");
					mDownloadedFilePath = filePath;
					resultCode = 0;
				}

				@Override
				public void onFileDownloadError(final int errorCode) {
					Log.e("RendererBase", "onFileDownloadError: " + errorCode);
					mDownloadedFilePath = null;
					resultCode = errorCode;
				}

				@Override
				public void onProgress(@IntRange(from = 0, to = 100) final int progress) {
					Log.d("RendererBase", "onProgress: " + progress);
					// Only rising values are published, so 10, 10, 8, 15 publishes 10 and 15 and
					// the bar never moves back.
					if (progress > lproc) {
						lproc = progress;
						publishProgress(progress);
					}
				}
			};

			final OctoPrintProfile.Profile profile = OctoPrintProfile.getCurrent();
			// The client must exist before doInBackground passes it to the downloader.
			okHttpClient = ClientProvider.provideOctoPrintClient(profile, useHttps, false, WhichClient.parse(url));
			// Create and show progress dialog
			if (!mSilent) {
				mProgressDialog = DeterminateProgressDialog
						.show(mContext, mContext.getString(R.string.download_file_dialog_title),
								mContext.getString(R.string.download_file_dialog_msg), 0, new RendererCancelListener(this));
			}
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
			if (mProgressDialog != null && !mSilent) {
				mProgressDialog.setProgress(values[0]);
			}
			// The listener gets progress even when silent and no dialog exists.
			mListener.onRenderProgress(getWho(), 1, values[0]);
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			// Success needs a zero result and a non-empty path; the progress dialog is left open
			// here for renderFile to take over.
			if (!cancelled && result == 0 && !TextUtils.isEmpty(mDownloadedFilePath)) {
				renderFile();
			} else if (!cancelled) {

				if (mProgressDialog != null && !mSilent)
					mProgressDialog.dismiss();

				// Parse result code to error code string
				final int error;
				// -4, -3 and -2 map to the URL, file not found and IO messages; any other code,
				// including Integer.MIN_VALUE, gets the unknown error message.
				switch (result) {
					case -4:
						error = R.string.download_file_alert_error_url;
						break;
					case -3:
						error = R.string.download_file_alert_error_fnf;
						break;
					case -2:
						error = R.string.download_file_alert_error_io;
						break;
					default:
						error = R.string.download_file_alert_error_unknown;
						break;
				}
				// Show dialog
				final String dialogTitle = mContext.getString(R.string.download_file_alert_title);
				final String dialogMsg = mContext.getString(R.string.download_file_alert_msg, mContext.getString(error));
				showAlert(dialogTitle, dialogMsg);
				// Notify listener
				mListener.onRender(getWho(), false, false);
			}
		}
	}
}

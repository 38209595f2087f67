package unnamed

import android.content.DialogInterface

import fr.braratec.octodroid.api.server.tool.download.FileDownloader

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Job

/**
 * Marks the download as canceled and stops both the downloader and its job.
 */
class DownloadCancelListener(val canceled: Ref.BooleanRef, val downloader: FileDownloader, val job: Ref.ObjectRef<Job?>) : DialogInterface.OnCancelListener {

    /**
     * The flag is set first so that code reacting to the cancellation can already see it; the job
     * may still be null if it has not started.
     */
    override fun onCancel(dialog: DialogInterface) {
        canceled.element = true
        downloader.cancel()
        job.element?.cancel()
    }
}

/*
 * Callbacks through which a managed OctoPrint profile reports its server connection, Z-height
 * changes, webcam snapshots and status objects. Each status callback pairs a success flag with a
 * result that may be null.
 */
package fr.braratec.octodroid.hub.tool.listener

import android.graphics.Bitmap

import androidx.annotation.AnyThread
import androidx.annotation.WorkerThread

import fr.braratec.octodroid.api.server.octoprint.model.connection.Connection
import fr.braratec.octodroid.api.server.octoprint.model.job.JobModel
import fr.braratec.octodroid.api.server.octoprint.model.printer.base.Printer
import fr.braratec.octodroid.api.server.octoprint.model.printer.profile.PrinterProfiles

interface OnManagedProfileEventListener {

    @AnyThread
    fun onServerConnected(success: Boolean)

    /**
     * This is the only callback marked for worker threads. Its implementations must hand any UI
     * work to the main thread.
     */
    @WorkerThread
    fun onZEventReceived(oldZ: Float, newZ: Float)

    @AnyThread
    fun onSnapshotReceived(success: Boolean, bitmap: Bitmap?)

    @AnyThread
    fun onConnectionStatusReceived(success: Boolean, connection: Connection?)

    @AnyThread
    fun onJobStatusReceived(success: Boolean, job: JobModel?)

    @AnyThread
    fun onPrinterStatusReceived(success: Boolean, printer: Printer?)

    @AnyThread
    fun onPrinterProfilesStatusReceived(success: Boolean, printerProfiles: PrinterProfiles?)
}

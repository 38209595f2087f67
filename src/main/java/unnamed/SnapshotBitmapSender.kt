/*
 * Runs one UI or wear action as a Runnable, chosen by kind, after casting first and second to that
 * kind's types. Kind 3 asks for read/write permission, 4 hands timelapses to their fragment, 5
 * shows a snapshot dialog and 6 sends a bitmap through the Wearable data layer. Any other kind
 * does nothing.
 */
package unnamed

import android.graphics.Bitmap

import com.google.android.gms.wearable.Asset
import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.PutDataRequest
import com.google.android.gms.wearable.Wearable

import fr.braratec.octodroid.fragment.AbstractFragmentFile
import fr.braratec.octodroid.fragment.FragmentTimelapse
import fr.braratec.octodroid.api.server.octoprint.model.files.FileDetails
import fr.braratec.octodroid.api.server.octoprint.model.timelapse.TimelapseObject
import fr.braratec.octodroid.render.RenderFileActivity
import fr.braratec.octodroid.tool.Log
import fr.braratec.octodroid.tool.PermissionTool
import fr.braratec.octodroid.wear.WearHandlerService

import java.io.ByteArrayOutputStream
import java.util.Random

/**
 * Runs one action chosen by kind. first and second must be the types that kind's branch casts to.
 * The arms that called into library internals (androidx location and lifecycle, Firebase Remote
 * Config rollouts, gRPC streams: kinds 0, 1, 2 and the last branch) are taken out; no served version
 * has those members. The app's arms 3..6 stay.
 */
class SnapshotBitmapSender(@JvmField val kind: Int, @JvmField val first: Any, @JvmField val second: Any) : Runnable {
    
    override fun run() {
        when (kind) {
            
            3 -> {
                (first as AbstractFragmentFile).also {
                    // second must be a FileDetails. It is not used here and only travels inside
                    // the callback.
                    PermissionTool.askReadWritePermission(it.homeActivity,
                        Render2DPermissionCallback(it, second as FileDetails))
                }
            }
            
            4 -> {
                // The element type is not checked at runtime, so a list of other elements fails
                // only when an element is read.
                @Suppress("UNCHECKED_CAST")
                (first as FragmentTimelapse).setTimelapses(second as ArrayList<TimelapseObject>)
            }
            
            5 -> {
                (first as RenderFileActivity).showSnapshotDialog(second as Bitmap)
            }
            
            6 -> {
                (first as WearHandlerService).also {
                    try {
                        val putDataReq: PutDataRequest = PutDataMapRequest
                            .create("/printoid/image").run {
                                val bitmap: Bitmap = second as Bitmap
                                val stream = ByteArrayOutputStream()
                                // PNG is lossless, so the quality of 100 is ignored. The whole
                                // image is encoded in memory before the Asset is made.
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                                val byteArray = stream.toByteArray()
                                val asset: Asset = Asset.createFromBytes(byteArray)
                                dataMap.apply {
                                    // The random number from 0 to 999 makes the map usually differ
                                    // between sends, even when the image is the same.
                                    putInt("integer", Random().nextInt(1000))
                                    putAsset("image", asset)
                                }
                                this
                            }.asPutDataRequest()
                        // putDataItem is asynchronous, so its outcome reaches a new
                        // PairingHelper's onComplete and never this catch.
                        Wearable.getDataClient(it).putDataItem(putDataReq).addOnCompleteListener(PairingHelper()::onComplete)
                        
                    } catch (e: Exception) {
                        // Only synchronous failures, such as a bad cast or a failed encode, are
                        // logged here, and the exception goes no further.
                        Log.e("WearHandlerService", "sendImageToWear.Exception: ", e)
                    }
                }
            }

        }
    }
}

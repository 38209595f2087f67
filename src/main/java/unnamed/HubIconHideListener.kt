package unnamed

import android.graphics.Typeface
import android.view.View

import androidx.core.graphics.TypefaceCompatUtil
import androidx.core.os.TraceCompat
import androidx.core.provider.FontsContractCompat
import androidx.core.widget.ContentLoadingProgressBar
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import androidx.emoji2.text.MetadataRepo
import androidx.lifecycle.ComputableLiveData

import com.google.firebase.firestore.core.FirestoreClient
import com.journeyapps.barcodescanner.CameraPreview

import fr.braratec.octodroid.HomeActivity
import fr.braratec.octodroid.config.OctoPrintProfile
import fr.braratec.octodroid.fragment.FragmentTimelapse
import fr.braratec.octodroid.home.HomeActionHelper
import fr.braratec.octodroid.home.menu.HomeMenuHelper
import fr.braratec.octodroid.hub.activity.HubActivity
import fr.braratec.octodroid.onboarding.OnboardingFragment02ProfileName
import fr.braratec.octodroid.processor.PullProcessor
import fr.braratec.octodroid.ui.dialog.PrinterConnectedAlertDialog

import java.nio.ByteBuffer

/**
 * [Runnable] that performs one of several deferred operations on [target], selected by [action].
 */
class HubIconHideListener(@JvmField val target: Any?, @JvmField val action: Int) : Runnable
{
    // Each action casts target to its own type, so a target of the wrong type throws
    // ClassCastException.
    override fun run() {
        when (action) {
            0 -> {
                val icon = target as ContentLoadingProgressBar

                // Reset state.
                icon.b = false
                icon.a = -1
                icon.setVisibility(View.GONE)
            }
            1 -> {
                val loader = target as FontRequestEmojiCompatConfig.a
                // The same lock on loader.d guards every read of loader.i below.
                synchronized(loader.d) {
                    if (loader.i == null) {
                        // Already given up.
                        return
                    }
                }
                try {
                    val result: FontsContractCompat.FontInfo = loader.c()
                    // Code 2 with a retry policy giving a non-negative delay reschedules the load
                    // with that delay and the font URI. A negative delay or no policy falls
                    // through to the check below.
                    if (result.resultCode == 2) {
                        synchronized(loader.d) {
                            val retryPolicy: FontRequestEmojiCompatConfig.RetryPolicy? = loader.h
                            if (retryPolicy != null) {
                                val delayInMs: Long = retryPolicy.getRetryDelay()
                                if (delayInMs >= 0) {
                                    loader.d(delayInMs, result.getUri())
                                    return
                                }
                            }
                        }
                    }
                    // Any code other than 0 becomes an exception, which the catch below reports
                    // through onFailed.
                    if (result.resultCode != 0) {
                        throw RuntimeException(
                                "fetchFonts result is not OK. " + "(" + result.resultCode + ")")
                    }
                    val repo: MetadataRepo
                    try {
                        TraceCompat.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        // Both the typeface and the mapped buffer are needed, so either being null
                        // aborts. endSection runs even then.
                        val typeface: Typeface? = loader.c.buildTypeface(loader.a, result)
                        val buffer: ByteBuffer? = TypefaceCompatUtil.mmap(loader.a, null, result.getUri())
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        repo = MetadataRepo.create(typeface, buffer)
                    } finally {
                        TraceCompat.endSection()
                    }
                    // The callback is read again under the lock rather than kept from the first
                    // check. loader.a() runs after both success and failure.
                    synchronized(loader.d) {
                        val callback: EmojiCompat.MetadataRepoLoaderCallback? = loader.i
                        if (callback != null) {
                            callback.onLoaded(repo)
                        }
                    }
                    loader.a()
                } catch (t: Throwable) {
                    synchronized(loader.d) {
                        val callback: EmojiCompat.MetadataRepoLoaderCallback? = loader.i
                        if (callback != null) {
                            callback.onFailed(t)
                        }
                    }
                    loader.a()
                }
            }
            2 -> {
                val liveData = target as ComputableLiveData<*>
                // Activity is read before the flag is swapped.
                val isActive: Boolean = liveData.getLiveData().hasActiveObservers()
                // Only one caller can flip c from false to true. The refresh is queued only while
                // observers are active, yet the flag stays set either way.
                if (liveData.c.compareAndSet(false, true)) {
                    if (isActive) {
                        liveData.a.execute(liveData.refreshRunnable)
                    }
                }
            }
            3 -> FirestoreClient.v(target as FirestoreClient)
            4 -> {
                val instance: CameraPreview = (target as CameraPreview.c).`this$0`
                // Restart the preview when the display rotation changed.
                if (instance.isActive() && instance.b.getDefaultDisplay().getRotation() != instance.i) {
                    instance.pause()
                    instance.resume()
                }
            }
            5 -> {
                val activity = target as HomeActivity
                val printerDialog: PrinterConnectedAlertDialog = PrinterConnectedAlertDialog.show(
                        activity, OctoPrintProfile.getServerName())

                PullProcessor.requestPrinterProfile()
                // The dialog goes to a FragmentRunnable with action 2, which runs 5000 ms later on
                // the activity handler.
                activity.getHandler().postDelayed(FragmentRunnable(printerDialog, 2), 5000L)
            }
            6 -> {
                val instance = target as FragmentTimelapse
                // Only a running refresh is stopped, and an idle layout is left as is.
                if (instance.refreshLayout.isRefreshing()) {
                    instance.refreshLayout.setRefreshing(false)
                }
            }
            7 -> {
                val instance = target as HomeActionHelper
                instance.getActivity().getMenu().open()
                instance.mMenuShowing = true
            }
            8 -> {
                val instance = target as HomeMenuHelper
                instance.getActivity().getActions().onActionFullScreenMode(false)
            }
            9 -> {
                val activity = target as HubActivity
                activity.hubIconHidden = false
            }
            10 -> {
                val fragment = target as OnboardingFragment02ProfileName
                fragment.showProfileImage(fragment.pendingBitmap)
            }
            11 -> (target as PullProcessor).pull()
            else -> (target as StreamHolder.ChannelHolder.ChannelReader).listener.halfClosed()
        }
    }
}

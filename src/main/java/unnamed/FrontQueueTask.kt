package unnamed


import com.airbnb.lottie.LottieAnimationView

import fr.braratec.octodroid.Printoid
import fr.braratec.octodroid.config.AppConfig
import fr.braratec.octodroid.fragment.FragmentCultsEngine
import fr.braratec.octodroid.home.menu.HomeMenuHelper
import fr.braratec.octodroid.hub.tool.ManagedProfileProcessor
import fr.braratec.octodroid.onboarding.OnboardingFragment06Tsd
import fr.braratec.octodroid.processor.engine.WebSocketEngine
import fr.braratec.octodroid.render.render2d.Renderer2d
import fr.braratec.printoid.wearlibrary.tool.LocaleTool

/**
 * Runs one action chosen by kind. target must be the type that kind's branch casts to, or run
 * throws ClassCastException. Kinds 0 and 1 were material's and the barcode scanner's own
 * runnables, which the served libraries run themselves.
 */
class FrontQueueTask(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {
    
    override fun run() {
        // Any kind outside 0..8 goes to the Renderer2d branch.
        when (kind) {
            
            2 -> {
                (target as Printoid).apply {
                    // Config is loaded first so getLanguage reads the loaded values, not earlier
                    // ones.
                    AppConfig.load(this)
                    LocaleTool.setLanguage(this, AppConfig.getLanguage().locale)
                }
            }
    
            3 -> {
                (target as FragmentCultsEngine).let{
                    it.creationServer.getCultsSelection(it.currentPage)
                }
            }
    
            4 -> {
                (target as HomeMenuHelper).apply {
                    activity.actions.onActionContributors()
                }
            }
            
            5 -> {
                (target as ManagedProfileProcessor).enqueueWorker()
            }
    
            6 -> {
                (target as LottieAnimationView).playAnimation()
            }
    
            7 -> {
                (target as OnboardingFragment06Tsd).onboardingActivity.also {
                    // TSD is already on: onConnectionSucceed set the profile's TSD connection, which
                    // the next steps read.
                    it.onNextPressed()
                }
            }
    
            8 -> {
                (target as WebSocketEngine).pullEngine.getFiles(true)
            }
            
            else -> {
                Renderer2d.createView3D(target as Renderer2d)
            }
        }
    }
}

package fr.braratec.octodroid.fragment

import android.os.Bundle

/**
 * Tab variant of the streaming screen; its only difference is that overlay tools are switched off
 * before the base class sets itself up.
 */
class FragmentStreamingTab : FragmentStreaming() {

    // ================================= 🤖 ANDROID METHODS =====================================

    // ==================================================================================================
    // 🤖  ANDROID 🔄 LIFECYCLE
    // ==================================================================================================
    // - onCreate
    // --------------------------------------------------------------------------------------------------

    /**
     * 🤖 ANDROID 🔄 Called when the fragment is created.
     *
     * @param savedInstanceState The saved instance state if available.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the flag is already set when the base class builds its
        // state during creation.
        allowOverlayTools(false)
        super.onCreate(savedInstanceState)
    }

}

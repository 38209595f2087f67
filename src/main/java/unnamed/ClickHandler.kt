/*
 * Handles clicks for three kinds of target, chosen by type: type 1 downloads the file shown by a
 * file details fragment, type 2 parses a layer number from the Printoid plugin fragment and asks
 * its plugin to remove that layer, and any other type takes a hub profile card from its
 * temperatures page back to its time page.
 */
package unnamed

import android.view.View


import fr.braratec.octodroid.R
import fr.braratec.octodroid.fragment.FragmentFileDetails
import fr.braratec.octodroid.fragment.plugin.FragmentPluginPrintoid
import fr.braratec.octodroid.hub.view.HubProfileCardView
import fr.braratec.octodroid.tool.AnimTool
import fr.braratec.octodroid.tool.Log

/**
 * Click listener shared by several views; [type] selects how [target] is handled.
 */
// Type 0 was material's SearchView click, which the served library handles with its own listener.
class ClickHandler(val target: Any?, val type: Int) : View.OnClickListener {

   override fun onClick(view: View) {
      when (type) {
         1 -> {
            val details = target as FragmentFileDetails
            // Nothing is downloaded while the fragment has no file.
            details.file?.let { details.downloadFile(it) }
         }
         2 -> {
            val printoid = target as FragmentPluginPrintoid
            val text = printoid.layerEdit.text.toString()
            try {
               // Text that is not an integer, including empty text, throws NumberFormatException
               // and is only logged, so loading is never switched on for it.
               val layer = Integer.parseInt(text)
               Log.i("FragPluginPrintoid", "removeLayer: $layer")
               printoid.setLoading(true)
               printoid.plugin.removeLayer(layer, LayerRemovedCallback(printoid))
            } catch (e: NumberFormatException) {
               Log.w("FragPluginPrintoid", "removeLayer", e)
            }
         }
         else -> {
            val card = target as HubProfileCardView
            // Switch from the temperatures page back to the time page.
            if (card.page == 1) {
               card.vibration.normal()
               card.findViewById<View>(R.id.iv_arrow_left).visibility = View.GONE
               card.findViewById<View>(R.id.iv_arrow_right).visibility = View.VISIBLE
               card.findViewById<View>(R.id.vg_job_and_printer_params_details_temperatures).visibility = View.GONE
               AnimTool.appearFadeIn(card.context,
                  card.findViewById(R.id.vg_job_and_printer_params_details_time))
               card.page = 0
            }
         }
      }
   }
}

/*
 * Screen listing every manual entry from the ManualItem enum in a recycler view and opening an
 * entry's link in a browser when tapped. onCreate inflates and themes the layout and keeps the
 * binding. onStart reads that binding to attach a fresh adapter, so the layout must be inflated
 * first. Taps come back through onManualItemClicked.
 */
package fr.braratec.octodroid.activity

import android.os.Bundle

import fr.braratec.octodroid.IntentProvider
import fr.braratec.octodroid.activity.base.PrintoidActivity
import fr.braratec.octodroid.databinding.OctoManualLayoutBinding
import fr.braratec.octodroid.fragment.adapter.manual.ManualAdapter
import fr.braratec.octodroid.fragment.adapter.manual.model.ManualItem
import fr.braratec.octodroid.tool.Log
import fr.braratec.octodroid.tool.Vibration
import fr.braratec.octodroid.ui.ThemeManager

import java.util.ArrayList

class ManualActivity : PrintoidActivity() {

    companion object {

        private const val TAG = "ManualActivity"

    }

    private val vibration by lazy { Vibration(this) }

    private lateinit var binding: OctoManualLayoutBinding

    private fun onManualItemClicked(item: ManualItem) {

        Log.i(TAG, "onManualItemClicked.item: $item")

        // Entries with a null link do nothing, with no vibration.
        item.link?.let {

            vibration.normal()

            // The link is a string resource id, resolved with getString before the browse intent
            // is built.
            IntentProvider.getBrowseIntent(
                getString(it)
            ).also(::startActivity)

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        binding = OctoManualLayoutBinding.inflate(layoutInflater).also {

            setContentView(it.root)

            ThemeManager.applyTheme(this, it.viewGroupRootManual)

        }

    }

    override fun onStart() {

        super.onStart()

        // Rebuilt on every onStart, holding all enum constants in declaration order.
        val items = ArrayList<ManualItem>(ManualItem.values().size).apply {

            addAll(

                enumValues<ManualItem>().asList()

            )

        }

        binding.recyclerView.also { view ->

            view.adapter = ManualAdapter(this, items, ::onManualItemClicked)

            // The item count never changes while this adapter is attached.
            view.setHasFixedSize(true)

        }

    }

}

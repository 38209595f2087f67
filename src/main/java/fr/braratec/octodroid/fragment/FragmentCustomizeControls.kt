/*
 * Shows a grid of custom actions the user can assign to one control slot. The host must call
 * setActionPosition before an item is picked, because the click handler force-unwraps that slot.
 * Picking an item saves it through the view model and CustomActionManager, then calls the home
 * activity's customize-controls action with null. Item view types set how much of the three-column
 * grid each row spans.
 */
package fr.braratec.octodroid.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import fr.braratec.octodroid.R
import fr.braratec.octodroid.config.AppConfig
import fr.braratec.octodroid.customaction.CustomActionManager
import fr.braratec.octodroid.customaction.CustomActionPosition
import fr.braratec.octodroid.fragment.adapter.customaction.CustomActionAdapter
import fr.braratec.octodroid.fragment.viewmodel.FragmentCustomizeControlsViewModel
import fr.braratec.octodroid.tool.Log
import fr.braratec.octodroid.tool.Vibration
import fr.braratec.octodroid.ui.ThemeManager

class FragmentCustomizeControls : OctoFragmentImpl() {

	// UI components.
	private lateinit var recyclerView       : RecyclerView

	// Reference.
	private           var vibration         : Vibration?   = null
	/**
	 * Target slot for the chosen action. It is set from outside and must be non-null by the time
	 * an item is clicked.
	 */
	private           var actionPosition    : CustomActionPosition?  = null
	private lateinit  var actionsManager    : CustomActionManager
	private lateinit  var viewModel         : FragmentCustomizeControlsViewModel

	override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both helpers need a context, so they are created here rather than at construction.
        actionsManager = CustomActionManager(requireContext())
        vibration      = Vibration(requireContext())
	}

	override fun onCreateView(
		inflater           : LayoutInflater,
		container          : ViewGroup?,
		savedInstanceState : Bundle?
	): View? {

		// Inflate.
		val view = inflater.inflate(
			R.layout.octo_customize_controls_layout,
			container,
			false
		)

		// Get the RecyclerView from the inflated view
		recyclerView = view.findViewById(R.id.recycler_view)
		ThemeManager.applyTheme(requireContext(), view, AppConfig.getThemeIndex())
		return view
	}

	override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		val adapter = CustomActionAdapter { customActionItem ->
			Log.i(_TAG, "onItemSelected: $customActionItem")
			vibration?.normal()
			// The view model is assigned below, after the adapter is built. That works because
			// this lambda only runs on a later user tap.
			viewModel.saveCustomActionItem(actionsManager, customActionItem, actionPosition!!)
			homeActivity.actions.onActionCustomizeControls(null)
		}
		recyclerView.adapter = adapter

		// LayoutManager.
		val layoutManager = GridLayoutManager(requireContext(), 3)
		// With three spans, types 2 to 4 fit three items per row. Types 0 and 1, and any unknown
		// type, fill a whole row.
		layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
			// View types 2 to 4 take one cell, the others the whole row.
			override fun getSpanSize(position : Int) : Int {
				return when(adapter.getItemViewType(position)) {
					0    -> 3
					1    -> 3
					2    -> 1
					3    -> 1
					4    -> 1
					else -> 3
				}
			}
		}

		// Set.
		recyclerView.layoutManager = layoutManager

		// Load items.
		with(FragmentCustomizeControlsViewModel.get(this)) {
			// The items are loaded synchronously from the view model and handed straight to the
			// adapter.
			adapter.submitList(
				loadCustomActionItems(requireContext())
			)
			viewModel = this
		}
	}

	override fun setFullScreen(fullScreen: Boolean) {
		// Do nothing.
	}

	override fun setPrinterState(state: String) {
		// Do nothing.
	}

	override fun isFullScreen(): Boolean {
		return true
	}

	fun setActionPosition(customActionPosition: CustomActionPosition?) {
		this.actionPosition = customActionPosition
	}

	companion object {
		private const val _TAG = "FragmentCustomizeCtrl"
	}
}

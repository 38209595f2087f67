/*
 * Feeds a RecyclerView with one editable row per GcodeScript. onCreateViewHolder inflates the
 * script row layout and wraps it in a GcodeScriptViewHolder, and onBindViewHolder hands the item
 * at a position to that holder's bind, together with the single edit listener that every row
 * shares. Edits then travel from each row's text field back to that listener.
 */
package fr.braratec.octodroid.fragment.adapter.script;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.fragment.adapter.script.holder.GcodeScriptViewHolder;
import fr.braratec.octodroid.fragment.adapter.script.listener.OnGcodeScriptEditListener;
import fr.braratec.octodroid.fragment.adapter.script.model.GcodeScript;
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerAdapter;

import java.util.ArrayList;

/**
 * Adapter to fulfill the GCode scripts recycler view.
 * Use row layout : {@link R.layout#octo_gcode_script_row_layout}.
 */
public class GCodeScriptAdapter extends SimpleRecyclerAdapter<GcodeScript, GcodeScriptViewHolder>
{
	/**
	 * Shared by every row: each bind passes this same instance, so one callback receives the edits
	 * of all scripts.
	 */
	@NonNull
	public final OnGcodeScriptEditListener editListener;

	/**
	 * Create a new dedicated adapter with a list of element.
	 *
	 * @param context  the calling context.
	 * @param gcodeScripts list of element to set.
	 */
	public GCodeScriptAdapter(@NonNull final Activity context,
                              @NonNull final ArrayList<GcodeScript> gcodeScripts,
                              @NonNull final OnGcodeScriptEditListener onGcodeScriptEditListener)
	{
		super(context, gcodeScripts);

		this.editListener = onGcodeScriptEditListener;
	}

// FROM RecyclerView.Adapter<GcodeScriptViewHolder> ===========================

	@Override
	public void onBindViewHolder(@NonNull final GcodeScriptViewHolder holder,
	                             final int position)
	{
        final GcodeScript gcodeScript = getItem(position);

        // A null item skips the bind, so a recycled row keeps showing its previous script and
        // keeps that script's watcher.
        if (gcodeScript == null)
        {
            return;
        }

		holder.bind(gcodeScript,
					this.editListener);
	}

	@Override
	@NonNull
	public GcodeScriptViewHolder onCreateViewHolder(@NonNull final ViewGroup parent,
	                                                final int position)
	{
		// The second argument is the view type passed by the RecyclerView. It is ignored here, so
		// every row uses the same layout.
		final LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// attachToRoot is false because the RecyclerView adds the row to its parent itself. The
		// parent is still passed so the row's layout params are resolved against it.
		final View           holderUi       = layoutInflater.inflate(R.layout.octo_gcode_script_row_layout, parent, false);

		return new GcodeScriptViewHolder(getContext(), holderUi);
	}
}

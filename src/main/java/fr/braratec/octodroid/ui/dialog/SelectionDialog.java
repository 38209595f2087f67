/*
 * Shows a cancelable dialog with a title and a vertical list of strings, with the row at the given
 * initial position in bold. The show factory copies the caller's list. It builds an inner adapter
 * tied to this dialog, holding the initial position and the selection listener, and installs it
 * with a linear layout manager. For each row the adapter inflates a holder, sets the label and its
 * weight, and attaches a SelectionRowClickListener built from the adapter and that row's position.
 * The adapter exposes its owning dialog through getDialog. A global layout listener is added to
 * the container after the dialog is shown.
 */
package fr.braratec.octodroid.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.ui.ThemeManager;
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerAdapter;
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerView;
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

import unnamed.SelectionLayoutListener;
import unnamed.SelectionRowClickListener;

public class SelectionDialog extends Dialog
{
  //region -------------------------------------------------------------------------------------------

  public static SelectionDialog show(@NonNull Context context, @NonNull String title, @NonNull List<String> dataList, int initialPosition, @NonNull OnSelectionListener listener)
  {
    final SelectionDialog dialog = new SelectionDialog(context);

    dialog.setTitle(title);

    // A LinearLayoutManager built from a context alone lays rows out vertically.
    final LinearLayoutManager layoutManager = new LinearLayoutManager(dialog.getContext());
    // Copies the caller's list, so later changes to it do not alter the rows shown.
    final ArrayList<String> items = new ArrayList<>(dataList);
    // The qualified new ties the inner adapter to this dialog instance, which getDialog later
    // returns.
    final SelectionRowAdapter adapter = dialog.new SelectionRowAdapter(dialog.getContext(),
        items,
        initialPosition,
        listener);

    // The layout manager is set before the adapter so the list can lay out once data arrives.
    dialog.recyclerView.setLayoutManager(layoutManager);
    dialog.recyclerView.setAdapter(adapter);

    dialog.setCancelable(true);
    dialog.show();
    // Added after show() so the listener, built with this dialog, sees the attached window's
    // layout passes.
    dialog.container.getViewTreeObserver().addOnGlobalLayoutListener(new SelectionLayoutListener(dialog));

    return dialog;
  }

  //endregion -------------------------------------------------------------------------------------------
  //region public method

  @Override
  public void setTitle(CharSequence title)
  {
    titleView.setText(title);
  }

  //endregion -------------------------------------------------------------------------------------------
  //region internal

  public final ViewGroup container;
  public final TextView titleView;
  public final SimpleRecyclerView recyclerView;

  //endregion -------------------------------------------------------------------------------------------
  //region constructor

  public SelectionDialog(@NonNull Context context)
  {
    // Cancelable true with no cancel listener; the cast picks the OnCancelListener constructor
    // overload for the null.
    super(context, true, (OnCancelListener) null);

    // Must come before setContentView, or Android rejects the window feature request.
    requestWindowFeature(Window.FEATURE_NO_TITLE);

    // Transparent window background, so only the inflated layout draws around the list.
    if(getWindow() != null)
      getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    setContentView(R.layout.dialog_selection_layout);

    container = findViewById(R.id.vg_dialog_container);
    titleView = findViewById(R.id.tv_title);
    recyclerView = findViewById(R.id.rcv_content);

    View root = findViewById(R.id.viewGroup_root_dialog_selection_layout);
    // Themes the entire inflated tree using AppConfig's current theme index.
    ThemeManager.applyTheme(getContext(), root, AppConfig.getThemeIndex());
  }

  //endregion -------------------------------------------------------------------------------------------
  //region holder

  public final class SelectionRowHolder extends SimpleRecyclerViewHolder
  {
    //region -------------------------------------------------------------------------------------------

    public final TextView labelView;

    //endregion -------------------------------------------------------------------------------------------
    //region constructors

    public SelectionRowHolder(View itemView)
    {
      super(itemView);

      // Looked up once per inflated row; recycled rows reuse it.
      labelView = itemView.findViewById(R.id.tv_label);
    }

    //endregion -------------------------------------------------------------------------------------------
  }

  //endregion -------------------------------------------------------------------------------------------
  //region adapter

  public final class SelectionRowAdapter extends SimpleRecyclerAdapter
  {
    //region -------------------------------------------------------------------------------------------

    public final int selectedPosition;
    /**
     * Kept for the per-row click listeners, which receive this adapter.
     */
    public final OnSelectionListener listener;

    //endregion -------------------------------------------------------------------------------------------
    //region constructor

    public SelectionRowAdapter(Context context,
                        ArrayList<String> data,
                        int selectedPosition,
                        OnSelectionListener listener)
    {
      // The copied list is handed to the base adapter, and getItem reads rows from it.
      super(context, data);

      this.selectedPosition = selectedPosition;
      this.listener = listener;
    }

    /** The dialog showing this adapter's rows. */
    public SelectionDialog getDialog()
    {
      // Returns the enclosing dialog instance this adapter was created with.
      return SelectionDialog.this;
    }

    //endregion -------------------------------------------------------------------------------------------
    //region overrides

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
      final LayoutInflater inflater;
      // The inflater comes from the parent's context, so rows inflate with the RecyclerView's
      // context.
      inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

      // attachToRoot is false because RecyclerView attaches the row itself; the parent only
      // supplies layout parameters.
      return new SelectionRowHolder(inflater.inflate(R.layout.dialog_selection_row_layout,
          parent,
          false));
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
      final SelectionRowHolder selectionRowHolder = (SelectionRowHolder) holder;
      // Each item is a String because the show factory only passes strings.
      final String item = (String) getItem(position);
      // For example, with initialPosition 2 only row 2 is bold; an out-of-range value such as -1
      // makes every row normal.
      final boolean isSelected = position == selectedPosition;

      selectionRowHolder.labelView.setText(item);
      // Sets the style both ways on every bind, because a recycled holder may still carry bold
      // from the row it showed before.
      selectionRowHolder.labelView.setTypeface(null, isSelected? Typeface.BOLD : Typeface.NORMAL);
      // A new listener is made on each bind, capturing the position this holder now shows.
      selectionRowHolder.itemView.setOnClickListener(new SelectionRowClickListener(this, position));
    }

    //endregion -------------------------------------------------------------------------------------------
  }

  //endregion -------------------------------------------------------------------------------------------
  //region interfce

  public interface OnSelectionListener
  {
    /**
     * Receives the index of the tapped row in the list given to the show factory.
     */
    void onSelection(int position);
  }

  //endregion -------------------------------------------------------------------------------------------

}

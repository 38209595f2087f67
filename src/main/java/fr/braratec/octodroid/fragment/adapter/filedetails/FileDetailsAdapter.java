/*
 * Feeds a RecyclerView with a mixed list of separator rows and detail rows, each detail showing an
 * icon, a label, a value and an optional success/failure bar. getItemViewType maps each item to a
 * view type, onCreateViewHolder inflates the matching row layout for that type, and
 * onBindViewHolder fills only detail rows, since separators carry no data. FileDetail and
 * Separator both implement the empty Item interface so they can share one list.
 */
package fr.braratec.octodroid.fragment.adapter.filedetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerAdapter;
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerViewHolder;
import fr.braratec.octodroid.ui.view.progress.ConcurrentProgressBar;

import java.util.ArrayList;

public class FileDetailsAdapter extends SimpleRecyclerAdapter<FileDetailsAdapter.Item, FileDetailsAdapter.FileDetailViewHolder> {


  // ========================================
  // Constructors
  // ========================================

  public FileDetailsAdapter(@NonNull final Context context, @NonNull ArrayList<Item> list) {
    super(context, list);
  }


  // ========================================
  // Class implementation
  // ========================================

  @Override
  public int getItemViewType(final int position) {
    // Type 0 marks a separator and 1 any other item; onCreateViewHolder relies on the same two
    // numbers, so they must change together.
    return getItem(position) instanceof Separator ? 0 : 1;
  }

  @NonNull
  @Override
  public FileDetailsAdapter.FileDetailViewHolder onCreateViewHolder(@NonNull final ViewGroup parent,
                                                                    final int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());

    // Type 0 gets the separator row layout; every other type, including the type 1 given to a null
    // item, gets the detail row.
    if (viewType == 0) {
      View separatorView = inflater.inflate(R.layout.octo_file_detail_separator_row, parent, false);
      return new SeparatorViewHolder(separatorView);
    } else {
      View filePropertyView = inflater.inflate(R.layout.octo_file_detail_row, parent, false);
      return new DetailViewHolder(filePropertyView);
    }
  }

  @Override
  public void onBindViewHolder(@NonNull final FileDetailsAdapter.FileDetailViewHolder holder,
                               final int position) {
    Item i = getItem(position);

    // Null items are skipped, leaving whatever the recycled holder showed before.
    if (i == null) {
      return;
    }

    // Separators fall through untouched; the holder check guards the cast, which succeeds as long
    // as the type mapping above pairs FileDetail with DetailViewHolder.
    if (i instanceof FileDetail) {
      if (holder instanceof DetailViewHolder) {
        ((DetailViewHolder) holder).bind((FileDetail) i);
      }
    }
  }


  // ========================================
  // Nested
  // ========================================

  public interface Item {

  }

  public static class FileDetail implements Item {
    // Variables ----------------------------

    @DrawableRes
    public final int  iconRes;
    @NonNull
    public final String label;
    @NonNull
    public final String value;

    /**
     * Counts feed the success/failure bar; when their sum is not positive the bar is hidden in
     * bind.
     */
    public final int successCount;
    public final int failureCount;


    // Constructor ----------------------------

    public FileDetail(@DrawableRes final int iconRes,
                      @NonNull final String label,
                      @NonNull final String value) {
      this.iconRes = iconRes;
      this.label = label;
      this.value = value;

      // Zero counts make bind hide the progress bar, so this form describes a plain label/value
      // row.
      this.successCount = 0;
      this.failureCount = 0;
    }

    public FileDetail(@DrawableRes final int iconRes,
                      @NonNull final String label,
                      @NonNull final String value,
                      final int successCount,
                      final int failureCount) {
      this.iconRes = iconRes;
      this.label = label;
      this.value = value;

      this.successCount = successCount;
      this.failureCount = failureCount;
    }
  }

  public static class Separator implements Item {

  }

  /**
   * Common base so the adapter can declare one holder type for both row kinds.
   */
  public static abstract class FileDetailViewHolder extends SimpleRecyclerViewHolder {
    // Constructor ----------------------------

    public FileDetailViewHolder(final View itemView) {
      super(itemView);
    }

  }

  public static final class SeparatorViewHolder extends FileDetailViewHolder {
    // Constructor ----------------------------

    public SeparatorViewHolder(final View itemView) {
      super(itemView);
    }

  }

  public static final class DetailViewHolder extends FileDetailViewHolder {
    // View type ----------------------------

    public static final int viewType = 0;


    // Variables ----------------------------

    public final AppCompatImageView      iconView;
    public final TextView                labelView;
    public final TextView                valueView;
    public final ConcurrentProgressBar progressBar;


    // Constructor ----------------------------

    public DetailViewHolder(final View itemView) {
      super(itemView);

      // Views.
      iconView = itemView.findViewById(R.id.iv_icon);
      labelView = itemView.findViewById(R.id.tv_label);
      valueView = itemView.findViewById(R.id.tv_value);
      progressBar = itemView.findViewById(R.id.cpb_success_failure);
    }


    // Class implementation ----------------------------

    public void bind(@NonNull final FileDetail detail) {
      // Set icon.
      iconView.setImageResource(detail.iconRes);
      // Set label.
      labelView.setText(detail.label);
      // Set value.
      valueView.setText(detail.value);
      
      // Progress data.
      int successCount = detail.successCount;
      int failureCount = detail.failureCount;

      // Progress bar visibility.
      if (successCount + failureCount > 0) {
        // Example: 3 successes and 1 failure sum to 4, so the bar is shown with those two counts;
        // 0 and 0 hide it.
        progressBar.setVisibility(View.VISIBLE);

        progressBar.setSuccess(successCount);
        progressBar.setFailure(failureCount);
      } else {
        // GONE is set explicitly because holders are recycled, so a row that previously showed a
        // bar would otherwise keep it.
        progressBar.setVisibility(View.GONE);
      }
    }
  }
}

/*
 * Binds one printing-history row: a LinearLayout root containing a CardView, a TimelineView from
 * the vipulasri timeline library, two DefaultTextViews and an indicator View. inflate builds the
 * row and attaches it to a parent only when asked, then bind checks the five children in a fixed
 * order and throws on the first missing one. llPrintingHistoryRow is the root itself, so it and
 * rootView are the same object.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.vipulasri.timelineview.TimelineView;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class OctoFilesPrintingHistoryRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CardView cvCard;

  @NonNull
  public final LinearLayout llPrintingHistoryRow;

  @NonNull
  public final TimelineView timelineView;

  @NonNull
  public final DefaultTextView tvDate;

  @NonNull
  public final DefaultTextView tvName;

  @NonNull
  public final View viewIndicator;

  public OctoFilesPrintingHistoryRowBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvCard, @NonNull LinearLayout llPrintingHistoryRow,
      @NonNull TimelineView timelineView, @NonNull DefaultTextView tvDate,
      @NonNull DefaultTextView tvName, @NonNull View viewIndicator) {
    this.rootView = rootView;
    this.cvCard = cvCard;
    this.llPrintingHistoryRow = llPrintingHistoryRow;
    this.timelineView = timelineView;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.viewIndicator = viewIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoFilesPrintingHistoryRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoFilesPrintingHistoryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; a non-null parent only sets the row's layout params, and
    // addView below attaches it when requested. Passing true with a null parent throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.octo_files_printing_history_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoFilesPrintingHistoryRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The order of the checks decides the error. With cv_card and tv_name both absent, only
    // cv_card is reported, because the block exits at the first null.
    missingId: {
      CardView cvCard = ViewBindings.findChildViewById(rootView, R.id.cv_card);
      if (cvCard == null) {
        id = R.id.cv_card;
        break missingId;
      }

      // Assigned from the root and never looked up. A root that is not a LinearLayout throws a
      // ClassCastException before the remaining checks run.
      LinearLayout llPrintingHistoryRow = (LinearLayout) rootView;

      TimelineView timelineView = ViewBindings.findChildViewById(rootView, R.id.timeline_view);
      if (timelineView == null) {
        id = R.id.timeline_view;
        break missingId;
      }

      DefaultTextView tvDate = ViewBindings.findChildViewById(rootView, R.id.tv_date);
      if (tvDate == null) {
        id = R.id.tv_date;
        break missingId;
      }

      DefaultTextView tvName = ViewBindings.findChildViewById(rootView, R.id.tv_name);
      if (tvName == null) {
        id = R.id.tv_name;
        break missingId;
      }

      // Declared as a plain View, so any view class with id view_indicator satisfies the lookup.
      View viewIndicator = ViewBindings.findChildViewById(rootView, R.id.view_indicator);
      if (viewIndicator == null) {
        id = R.id.view_indicator;
        break missingId;
      }

      return new OctoFilesPrintingHistoryRowBinding((LinearLayout) rootView, cvCard,
          llPrintingHistoryRow, timelineView, tvDate, tvName, viewIndicator);
    }
    // getResourceName turns the int id into a readable name such as package:id/tv_date for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

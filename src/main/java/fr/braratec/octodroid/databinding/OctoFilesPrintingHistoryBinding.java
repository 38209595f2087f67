/*
 * Binds a layout whose root is itself a RecyclerView, so bind performs no child lookups and only
 * casts the root. Both rootView and cvFilePrintingHistoryContainer hold that same instance.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import fr.braratec.octodroid.R;

public final class OctoFilesPrintingHistoryBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView cvFilePrintingHistoryContainer;

  public OctoFilesPrintingHistoryBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView cvFilePrintingHistoryContainer) {
    this.rootView = rootView;
    this.cvFilePrintingHistoryContainer = cvFilePrintingHistoryContainer;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoFilesPrintingHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoFilesPrintingHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.octo_files_printing_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoFilesPrintingHistoryBinding bind(@NonNull View rootView) {
    // Without child lookups nothing else would reject null: a cast of null succeeds and would
    // store null in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view class throws a ClassCastException here.
    RecyclerView cvFilePrintingHistoryContainer = (RecyclerView) rootView;

    return new OctoFilesPrintingHistoryBinding((RecyclerView) rootView,
        cvFilePrintingHistoryContainer);
  }
}

/*
 * Binds one G-code script row: bind finds the inner card, the TerminalEditText and the title text
 * view by id. It passes them, together with the root CardView, to the constructor. The root is
 * also exposed as viewGroupRootGcodeScriptRow. The first lookup that fails ends bind with a
 * NullPointerException naming the missing id.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.edit.TerminalEditText;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class OctoGcodeScriptRowLayoutBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final CardView cvScript;

  @NonNull
  public final TerminalEditText edtScript;

  @NonNull
  public final DefaultTextView tvScriptTitle;

  /**
   * The root card itself, identical to rootView and to what getRoot() returns.
   */
  @NonNull
  public final CardView viewGroupRootGcodeScriptRow;

  /**
   * Stores the references unchecked; bind is what verifies them.
   */
  public OctoGcodeScriptRowLayoutBinding(@NonNull CardView rootView, @NonNull CardView cvScript,
                                          @NonNull TerminalEditText edtScript,
                                          @NonNull DefaultTextView tvScriptTitle,
                                          @NonNull CardView viewGroupRootGcodeScriptRow) {
    this.rootView = rootView;
    this.cvScript = cvScript;
    this.edtScript = edtScript;
    this.tvScriptTitle = tvScriptTitle;
    this.viewGroupRootGcodeScriptRow = viewGroupRootGcodeScriptRow;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoGcodeScriptRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoGcodeScriptRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attachToParent false gives the root layout parameters from that parent
    // without adding it; passing true also adds it, and then parent must not be null.
    View root = inflater.inflate(R.layout.octo_gcode_script_row_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoGcodeScriptRowLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out here, skipping the return and reaching the exception that uses
    // the current id.
    missingId: {
      id = R.id.cv_script;
      CardView cvScript = ViewBindings.findChildViewById(rootView, id);
      if (cvScript == null) {
        break missingId;
      }

      id = R.id.edt_script;
      TerminalEditText edtScript = ViewBindings.findChildViewById(rootView, id);
      if (edtScript == null) {
        break missingId;
      }

      id = R.id.tv_script_title;
      DefaultTextView tvScriptTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScriptTitle == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a CardView; this runs only after
      // all three children were found.
      CardView viewGroupRootGcodeScriptRow = (CardView) rootView;

      return new OctoGcodeScriptRowLayoutBinding((CardView) rootView, cvScript, edtScript,
          tvScriptTitle, viewGroupRootGcodeScriptRow);
    }
    // Looks up the resource name of the failing id so the message shows a name instead of a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a numeric input layout: an edit field, a current-value text, and a keypad of twelve
 * SquareHTextView keys (0 to 9, back and dot), all under a LinearLayout root. inflate creates the
 * tree detached, optionally adds it to a parent, and hands it to bind. bind finds the fourteen
 * children by id in a fixed order and fails on the first missing one. The root is exposed twice,
 * as rootView and as viewGroupRootInputValueDialog, and both hold the same object.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.edit.DefaultEditText;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;
import fr.braratec.octodroid.ui.view.text.SquareHTextView;

public final class OctoControlInputValueBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DefaultEditText editTextValue;

  /**
   * Keys tvButton0 through tvButton9 each map to the matching tv_button_N id, and bind checks them
   * in ascending order.
   */
  @NonNull
  public final SquareHTextView tvButton0;

  @NonNull
  public final SquareHTextView tvButton1;

  @NonNull
  public final SquareHTextView tvButton2;

  @NonNull
  public final SquareHTextView tvButton3;

  @NonNull
  public final SquareHTextView tvButton4;

  @NonNull
  public final SquareHTextView tvButton5;

  @NonNull
  public final SquareHTextView tvButton6;

  @NonNull
  public final SquareHTextView tvButton7;

  @NonNull
  public final SquareHTextView tvButton8;

  @NonNull
  public final SquareHTextView tvButton9;

  /**
   * tvButtonBack and tvButtonDot come after the digit keys in bind's lookup order.
   */
  @NonNull
  public final SquareHTextView tvButtonBack;

  @NonNull
  public final SquareHTextView tvButtonDot;

  @NonNull
  public final DefaultTextView tvCurrentValue;

  /**
   * This is not a separate child: bind assigns the cast root view here, so it is identical to
   * rootView.
   */
  @NonNull
  public final LinearLayout viewGroupRootInputValueDialog;

  /**
   * Parameters follow the same order bind uses. The constructor only stores them and does no null
   * checks.
   */
  public OctoControlInputValueBinding(@NonNull LinearLayout rootView,
      @NonNull DefaultEditText editTextValue, @NonNull SquareHTextView tvButton0,
      @NonNull SquareHTextView tvButton1, @NonNull SquareHTextView tvButton2,
      @NonNull SquareHTextView tvButton3, @NonNull SquareHTextView tvButton4,
      @NonNull SquareHTextView tvButton5, @NonNull SquareHTextView tvButton6,
      @NonNull SquareHTextView tvButton7, @NonNull SquareHTextView tvButton8,
      @NonNull SquareHTextView tvButton9, @NonNull SquareHTextView tvButtonBack,
      @NonNull SquareHTextView tvButtonDot, @NonNull DefaultTextView tvCurrentValue,
      @NonNull LinearLayout viewGroupRootInputValueDialog) {
    this.rootView = rootView;
    this.editTextValue = editTextValue;
    this.tvButton0 = tvButton0;
    this.tvButton1 = tvButton1;
    this.tvButton2 = tvButton2;
    this.tvButton3 = tvButton3;
    this.tvButton4 = tvButton4;
    this.tvButton5 = tvButton5;
    this.tvButton6 = tvButton6;
    this.tvButton7 = tvButton7;
    this.tvButton8 = tvButton8;
    this.tvButton9 = tvButton9;
    this.tvButtonBack = tvButtonBack;
    this.tvButtonDot = tvButtonDot;
    this.tvCurrentValue = tvCurrentValue;
    this.viewGroupRootInputValueDialog = viewGroupRootInputValueDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoControlInputValueBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a standalone tree with no parent and no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoControlInputValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // At this step the parent, when given, only informs the layout params. Attaching happens
    // through addView, which needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.octo_control_input_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoControlInputValueBinding bind(@NonNull View rootView) {
    int id;
    // Fourteen lookups run in sequence, and any null breaks out of this block with id holding the
    // id that failed. For example, if editText_value and tv_button_5 are both missing, the first
    // check breaks at once and the error names only editText_value.
    missingId: {
      id = R.id.editText_value;
      DefaultEditText editTextValue = ViewBindings.findChildViewById(rootView, id);
      if (editTextValue == null) {
        break missingId;
      }

      id = R.id.tv_button_0;
      SquareHTextView tvButton0 = ViewBindings.findChildViewById(rootView, id);
      if (tvButton0 == null) {
        break missingId;
      }

      id = R.id.tv_button_1;
      SquareHTextView tvButton1 = ViewBindings.findChildViewById(rootView, id);
      if (tvButton1 == null) {
        break missingId;
      }

      id = R.id.tv_button_2;
      SquareHTextView tvButton2 = ViewBindings.findChildViewById(rootView, id);
      if (tvButton2 == null) {
        break missingId;
      }

      id = R.id.tv_button_3;
      SquareHTextView tvButton3 = ViewBindings.findChildViewById(rootView, id);
      if (tvButton3 == null) {
        break missingId;
      }

      id = R.id.tv_button_4;
      SquareHTextView tvButton4 = ViewBindings.findChildViewById(rootView, id);
      if (tvButton4 == null) {
        break missingId;
      }

      id = R.id.tv_button_5;
      SquareHTextView tvButton5 = ViewBindings.findChildViewById(rootView, id);
      if (tvButton5 == null) {
        break missingId;
      }

      id = R.id.tv_button_6;
      SquareHTextView tvButton6 = ViewBindings.findChildViewById(rootView, id);
      if (tvButton6 == null) {
        break missingId;
      }

      id = R.id.tv_button_7;
      SquareHTextView tvButton7 = ViewBindings.findChildViewById(rootView, id);
      if (tvButton7 == null) {
        break missingId;
      }

      id = R.id.tv_button_8;
      SquareHTextView tvButton8 = ViewBindings.findChildViewById(rootView, id);
      if (tvButton8 == null) {
        break missingId;
      }

      id = R.id.tv_button_9;
      SquareHTextView tvButton9 = ViewBindings.findChildViewById(rootView, id);
      if (tvButton9 == null) {
        break missingId;
      }

      id = R.id.tv_button_back;
      SquareHTextView tvButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonBack == null) {
        break missingId;
      }

      id = R.id.tv_button_dot;
      SquareHTextView tvButtonDot = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonDot == null) {
        break missingId;
      }

      // This is the last lookup; getting past it means all fourteen children were found.
      id = R.id.tv_current_value;
      DefaultTextView tvCurrentValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentValue == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a LinearLayout.
      LinearLayout viewGroupRootInputValueDialog = (LinearLayout) rootView;

      return new OctoControlInputValueBinding((LinearLayout) rootView, editTextValue, tvButton0,
          tvButton1, tvButton2, tvButton3, tvButton4, tvButton5, tvButton6, tvButton7, tvButton8,
          tvButton9, tvButtonBack, tvButtonDot, tvCurrentValue, viewGroupRootInputValueDialog);
    }
    // Resolves the failing id to its full resource name for the message, and the exception thrown
    // is a NullPointerException rather than a dedicated type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

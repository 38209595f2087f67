/*
 * Holds typed references to the views of the folder-name layout. inflate builds the view tree,
 * attaches it to a parent only on request, and hands it to bind, which looks up the
 * DefaultEditText by id and wraps everything in one object. The root LinearLayout is stored twice,
 * as rootView and as viewGroupRootFileFoldername, so both fields point to the same instance.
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

public final class OctoFilesFolderNameBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DefaultEditText etFolderName;

  @NonNull
  public final LinearLayout viewGroupRootFileFoldername;

  public OctoFilesFolderNameBinding(@NonNull LinearLayout rootView,
      @NonNull DefaultEditText etFolderName, @NonNull LinearLayout viewGroupRootFileFoldername) {
    this.rootView = rootView;
    this.etFolderName = etFolderName;
    this.viewGroupRootFileFoldername = viewGroupRootFileFoldername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoFilesFolderNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoFilesFolderNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A given parent only supplies layout params, and attaching
    // is done by hand below. Calling with attachToParent true and a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.octo_files_folder_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoFilesFolderNameBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      DefaultEditText etFolderName = ViewBindings.findChildViewById(rootView, R.id.et_folder_name);
      if (etFolderName == null) {
        id = R.id.et_folder_name;
        break missingId;
      }

      // The root itself fills this field; a root that is not a LinearLayout fails here with a
      // ClassCastException.
      LinearLayout viewGroupRootFileFoldername = (LinearLayout) rootView;

      return new OctoFilesFolderNameBinding((LinearLayout) rootView, etFolderName,
          viewGroupRootFileFoldername);
    }
    // getResourceName yields the full name, such as package:id/et_folder_name, so the error text
    // names the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the move-file layout, a LinearLayout root holding a Spinner found by id
 * spinner_folder_path. inflate creates the tree, attaches it only on request and delegates to
 * bind, which throws a NullPointerException naming the id if the spinner is absent.
 * viewGroupRootMoveFile is the same object as rootView.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;

public final class OctoFilesMoveFileBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Spinner spinnerFolderPath;

  @NonNull
  public final LinearLayout viewGroupRootMoveFile;

  public OctoFilesMoveFileBinding(@NonNull LinearLayout rootView,
      @NonNull Spinner spinnerFolderPath, @NonNull LinearLayout viewGroupRootMoveFile) {
    this.rootView = rootView;
    this.spinnerFolderPath = spinnerFolderPath;
    this.viewGroupRootMoveFile = viewGroupRootMoveFile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoFilesMoveFileBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root stays detached and receives no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoFilesMoveFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always done by hand below. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.octo_files_move_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoFilesMoveFileBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      Spinner spinnerFolderPath = ViewBindings.findChildViewById(rootView, R.id.spinner_folder_path);
      if (spinnerFolderPath == null) {
        id = R.id.spinner_folder_path;
        break missingId;
      }

      // The root doubles as this field; a non-LinearLayout root throws a ClassCastException.
      LinearLayout viewGroupRootMoveFile = (LinearLayout) rootView;

      return new OctoFilesMoveFileBinding((LinearLayout) rootView, spinnerFolderPath,
          viewGroupRootMoveFile);
    }
    // Resolves the numeric id into its full resource name so the exception says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a terminal row layout whose root is the only view, a TerminalTextView. There are no child
 * lookups: bind checks the root for null, casts it and stores it in both fields.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.text.TerminalTextView;

/**
 * A view binding class for the layout {@code /res/layout/octo_command_terminal_row_layout.xml}.
 */
public final class OctoCommandTerminalRowLayoutBinding implements ViewBinding
{
    public final @NonNull TerminalTextView rootTerminalTextView;
    /**
     * Same object as rootTerminalTextView, because the log text view is the layout root itself.
     */
    public final @NonNull TerminalTextView tvLog;

    public OctoCommandTerminalRowLayoutBinding(@NonNull TerminalTextView rootTerminalTextView,
        @NonNull TerminalTextView tvLog) {
      this.rootTerminalTextView = rootTerminalTextView;
      this.tvLog = tvLog;
    }

  @Override
  @NonNull
  public TerminalTextView getRoot() {
    return rootTerminalTextView;
  }

  @NonNull
  public static OctoCommandTerminalRowLayoutBinding bind(@NonNull View rootView) {
    // No lookup here would fail first, so the null check gives a named NullPointerException, with
    // message "rootView", before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TerminalTextView throws ClassCastException here.
    TerminalTextView tvLog = (TerminalTextView) rootView;

    return new OctoCommandTerminalRowLayoutBinding((TerminalTextView) rootView, tvLog);
  }

  @NonNull
  public static OctoCommandTerminalRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoCommandTerminalRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind gets the text view itself, then adds it to parent only
    // when asked.
    View root = inflater.inflate(R.layout.octo_command_terminal_row_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

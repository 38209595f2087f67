/*
 * Gives typed access to a history row: a CardView root holding a command text and a date text.
 * Both inflate overloads build R.layout.octo_command_history_row_layout and delegate to bind. bind
 * finds the two text views by id and either returns a full instance or throws a
 * NullPointerException that names the missing id.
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
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class OctoCommandHistoryRowLayoutBinding implements ViewBinding {
    @NonNull
      public final CardView rootView;

      /**
       * This is the same object as rootView, because bind passes the single cast root for both
       * parameters.
       */
      @NonNull
      public final CardView cardView;

      @NonNull
      public final DefaultTextView tvCommand;

      @NonNull
      public final DefaultTextView tvDate;

      public OctoCommandHistoryRowLayoutBinding(@NonNull CardView rootView,
                                                @NonNull CardView cardView, @NonNull DefaultTextView tvCommand,
                                                @NonNull DefaultTextView tvDate) {
          this.rootView = rootView;
          this.cardView = cardView;
          this.tvCommand = tvCommand;
          this.tvDate = tvDate;
      }

      @Override
      @NonNull
      public CardView getRoot() {
          return rootView;
      }

      @NonNull
      public static OctoCommandHistoryRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
          return inflate(inflater, null, false);
      }

      @NonNull
      public static OctoCommandHistoryRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
          // parent only supplies layout params at inflation time. Attaching happens in the next
          // step when attachToParent is true, and a null parent then makes addView throw.
          View root = inflater.inflate(R.layout.octo_command_history_row_layout, parent, false);
          if (attachToParent) {
              parent.addView(root);
          }
          return bind(root);
      }

      @NonNull
      public static OctoCommandHistoryRowLayoutBinding bind(@NonNull View rootView) {
          // A root of any class other than CardView throws ClassCastException here, before either
          // text view is searched.
          CardView cardView = (CardView) rootView;

          int id;
          // tv_command is searched before tv_date, so when both are missing only tv_command
          // appears in the exception message.
          missingId: {
              id = R.id.tv_command;
              DefaultTextView tvCommand = ViewBindings.findChildViewById(rootView, id);
              if (tvCommand == null) {
                  break missingId;
              }

              id = R.id.tv_date;
              DefaultTextView tvDate = ViewBindings.findChildViewById(rootView, id);
              if (tvDate == null) {
                  break missingId;
              }

              // This is reached only when both lookups succeeded, so every field of the returned
              // binding is non-null.
              return new OctoCommandHistoryRowLayoutBinding((CardView) rootView, cardView, tvCommand,
                      tvDate);
          }
          String missingId = rootView.getResources().getResourceName(id);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
  }

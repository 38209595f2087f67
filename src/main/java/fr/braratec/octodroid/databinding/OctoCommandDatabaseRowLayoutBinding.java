/*
 * Wraps one inflated row whose CardView root holds a details image button and two text views,
 * keeping each as a final field so callers do not look them up again. Both inflate overloads build
 * R.layout.octo_command_database_row_layout and pass it to bind. bind resolves every child by id
 * and either returns a complete instance or throws, naming the first id it could not find. The
 * root itself fills two fields, rootView and cardView.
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
import fr.braratec.octodroid.ui.view.image.animated.BorderImageView;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class OctoCommandDatabaseRowLayoutBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    /**
     * This is the same object as rootView, because bind casts the root once and passes it for both
     * constructor parameters.
     */
    @NonNull
    public final CardView cardView;

    @NonNull
    public final BorderImageView ivBtnViewDetails;

    @NonNull
    public final DefaultTextView tvCommand;

    @NonNull
    public final DefaultTextView tvTitle;

    public OctoCommandDatabaseRowLayoutBinding(@NonNull CardView rootView, @NonNull CardView cardView,
                                               @NonNull BorderImageView ivBtnViewDetails,
                                               @NonNull DefaultTextView tvCommand, @NonNull DefaultTextView tvTitle) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.ivBtnViewDetails = ivBtnViewDetails;
        this.tvCommand = tvCommand;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static OctoCommandDatabaseRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has nothing to build the root's layout params from, and
        // nothing is attached, so the caller must add the returned root to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OctoCommandDatabaseRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can create layout params for the root;
        // attaching is left to the next step. If attachToParent is true and parent is null,
        // addView throws NullPointerException.
        View root = inflater.inflate(R.layout.octo_command_database_row_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
      }

      @NonNull
      public static OctoCommandDatabaseRowLayoutBinding bind(@NonNull View rootView) {
          // A root that is not a CardView throws ClassCastException here, before any child lookup
          // is tried.
          CardView cardView = (CardView) rootView;

          int id;
          // Each failed lookup breaks out of this block while id still holds the id just tried, so
          // the message below names the first missing view in lookup order. For example, if
          // tv_command is absent, tv_title is never searched and tv_command is reported.
          missingId: {
              id = R.id.iv_btn_view_details;
              BorderImageView ivBtnViewDetails = ViewBindings.findChildViewById(rootView, id);
              if (ivBtnViewDetails == null) {
                  break missingId;
              }

              id = R.id.tv_command;
              DefaultTextView tvCommand = ViewBindings.findChildViewById(rootView, id);
              if (tvCommand == null) {
                  break missingId;
              }

              id = R.id.tv_title;
              DefaultTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
              if (tvTitle == null) {
                  break missingId;
              }

              return new OctoCommandDatabaseRowLayoutBinding((CardView) rootView, cardView, ivBtnViewDetails,
                      tvCommand, tvTitle);
          }
          String missingId = rootView.getResources().getResourceName(id);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
  }

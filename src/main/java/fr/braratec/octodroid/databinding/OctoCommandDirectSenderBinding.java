/*
 * Holds typed references to a direct command sender layout: an edit text, two image buttons for
 * sending and for showing history, and the FrameLayout root. The inflate overloads build
 * R.layout.octo_command_direct_sender and hand the result to bind. bind looks up the three
 * children by id and builds the instance only when all of them are found. Otherwise it throws a
 * NullPointerException carrying the resource name of the id that failed.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.edit.DefaultEditText;
import fr.braratec.octodroid.ui.view.image.animated.BorderImageView;

public final class OctoCommandDirectSenderBinding implements ViewBinding {
    @NonNull
      public final FrameLayout rootView;

      @NonNull
      public final DefaultEditText etDirectCommand;

      @NonNull
      public final BorderImageView ivSendDirectCommand;

      @NonNull
      public final BorderImageView ivShowHistory;

      /**
       * This is not a separate child, because bind fills it with the root view itself, so it and
       * rootView always refer to the same FrameLayout.
       */
      @NonNull
      public final FrameLayout llDirectCommandContainer;

      public OctoCommandDirectSenderBinding(@NonNull FrameLayout rootView,
                                            @NonNull DefaultEditText etDirectCommand,
                                            @NonNull BorderImageView ivSendDirectCommand,
                                            @NonNull BorderImageView ivShowHistory,
                                            @NonNull FrameLayout llDirectCommandContainer) {
          this.rootView = rootView;
          this.etDirectCommand = etDirectCommand;
          this.ivSendDirectCommand = ivSendDirectCommand;
          this.ivShowHistory = ivShowHistory;
          this.llDirectCommandContainer = llDirectCommandContainer;
      }

      @Override
      @NonNull
      public FrameLayout getRoot() {
          return rootView;
    }
    @NonNull
      public static OctoCommandDirectSenderBinding inflate(@NonNull LayoutInflater inflater) {
          return inflate(inflater, null, false);
      }

      @NonNull
      public static OctoCommandDirectSenderBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
          // Inflating with attachToRoot false lets parent supply layout params without adding the
          // view. addView below then attaches it once, and only when attachToParent asks for it; a
          // null parent with attachToParent true throws there.
          View root = inflater.inflate(R.layout.octo_command_direct_sender, parent, false);
          if (attachToParent) {
              parent.addView(root);
          }
          return bind(root);
      }

      @NonNull
      public static OctoCommandDirectSenderBinding bind(@NonNull View rootView) {
          int id;
          // ViewBindings.findChildViewById searches below the root, not the root itself, so the
          // root-level container is taken by cast further down instead of by id.
          missingId: {
              id = R.id.et_direct_command;
              DefaultEditText etDirectCommand = ViewBindings.findChildViewById(rootView, id);
              if (etDirectCommand == null) {
                  break missingId;
              }

              id = R.id.iv_send_direct_command;
              BorderImageView ivSendDirectCommand = ViewBindings.findChildViewById(rootView, id);
              if (ivSendDirectCommand == null) {
                  break missingId;
              }

              id = R.id.iv_show_history;
              BorderImageView ivShowHistory = ViewBindings.findChildViewById(rootView, id);
              if (ivShowHistory == null) {
                  break missingId;
              }

              // The cast comes after all lookups, so a root of the wrong type passes every search
              // and only then fails here with ClassCastException.
              FrameLayout llDirectCommandContainer = (FrameLayout) rootView;

              return new OctoCommandDirectSenderBinding((FrameLayout) rootView, etDirectCommand,
                      ivSendDirectCommand, ivShowHistory, llDirectCommandContainer);
          }
          // This is reached only through a break. id holds the first id whose view was not found,
          // checked in the order et_direct_command, iv_send_direct_command, iv_show_history.
          String missingId = rootView.getResources().getResourceName(id);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
  }

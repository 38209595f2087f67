/*
 * Holds typed references to the views of one file row: a root card, two ConstraintLayouts, nine
 * image views and six DefaultTextView labels. Each inflate overload reads the row layout and
 * passes the result to bind, which looks up every child by id, fails on the first one absent, and
 * then calls the constructor with every found view. The root card is exposed twice, as rootView
 * and cardViewContainer, because both fields receive the same object. All fields are final and set
 * once, so each binding stays tied to the single view tree it was built from.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class OctoFileRowLayoutBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * Same object as rootView: bind casts the root itself rather than searching for it, so changes
   * made through either field affect one card.
   */
  @NonNull
  public final CardView cardViewContainer;

  @NonNull
  public final ConstraintLayout clFileContainer;

  @NonNull
  public final AppCompatImageView ivFavorite;

  @NonNull
  public final AppCompatImageView ivFileCost;

  @NonNull
  public final AppCompatImageView ivFileFilament;

  @NonNull
  public final AppCompatImageView ivFileInfo;

  @NonNull
  public final AppCompatImageView ivFileThumbnail;

  @NonNull
  public final AppCompatImageView ivFileType;

  @NonNull
  public final AppCompatImageView ivFileUploadDate;

  @NonNull
  public final AppCompatImageView ivFolder;

  @NonNull
  public final AppCompatImageView ivMoreActions;

  @NonNull
  public final ConstraintLayout llFileInformations;

  @NonNull
  public final DefaultTextView tvFileCost;

  @NonNull
  public final DefaultTextView tvFileFilament;

  @NonNull
  public final DefaultTextView tvFileInfo;

  @NonNull
  public final DefaultTextView tvFileName;

  @NonNull
  public final DefaultTextView tvFileNew;

  @NonNull
  public final DefaultTextView tvFileUploadDate;

  /**
   * Stores the references exactly as given, without checking them, so any caller other than bind
   * must supply non-null views itself.
   */
  public OctoFileRowLayoutBinding(@NonNull CardView rootView,
      @NonNull CardView cardViewContainer, @NonNull ConstraintLayout clFileContainer,
      @NonNull AppCompatImageView ivFavorite, @NonNull AppCompatImageView ivFileCost,
      @NonNull AppCompatImageView ivFileFilament, @NonNull AppCompatImageView ivFileInfo,
      @NonNull AppCompatImageView ivFileThumbnail, @NonNull AppCompatImageView ivFileType,
      @NonNull AppCompatImageView ivFileUploadDate, @NonNull AppCompatImageView ivFolder,
      @NonNull AppCompatImageView ivMoreActions, @NonNull ConstraintLayout llFileInformations,
      @NonNull DefaultTextView tvFileCost, @NonNull DefaultTextView tvFileFilament,
      @NonNull DefaultTextView tvFileInfo, @NonNull DefaultTextView tvFileName,
      @NonNull DefaultTextView tvFileNew, @NonNull DefaultTextView tvFileUploadDate) {
    this.rootView = rootView;
    this.cardViewContainer = cardViewContainer;
    this.clFileContainer = clFileContainer;
    this.ivFavorite = ivFavorite;
    this.ivFileCost = ivFileCost;
    this.ivFileFilament = ivFileFilament;
    this.ivFileInfo = ivFileInfo;
    this.ivFileThumbnail = ivFileThumbnail;
    this.ivFileType = ivFileType;
    this.ivFileUploadDate = ivFileUploadDate;
    this.ivFolder = ivFolder;
    this.ivMoreActions = ivMoreActions;
    this.llFileInformations = llFileInformations;
    this.tvFileCost = tvFileCost;
    this.tvFileFilament = tvFileFilament;
    this.tvFileInfo = tvFileInfo;
    this.tvFileName = tvFileName;
    this.tvFileNew = tvFileNew;
    this.tvFileUploadDate = tvFileUploadDate;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the card given to bind; every other field is either a descendant of this view or,
    // for cardViewContainer, this same view.
    return rootView;
  }

  @NonNull
  public static OctoFileRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout parameters from a parent; the
    // three-argument form is needed when the row will sit in a known ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoFileRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent supply layout parameters; the addView below attaches
    // only on request and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.octo_file_row_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoFileRowLayoutBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup, so a root that is not a CardView raises
    // ClassCastException immediately, before any missing-id check runs.
    CardView cardViewContainer = (CardView) rootView;
    int id;
    // id is reassigned before each lookup so that a break carries the failing id to the message
    // below; for example, if iv_file_cost is absent, the first two lookups succeed, the third
    // breaks with id set to R.id.iv_file_cost, and the message ends with the resource name
    // id/iv_file_cost.
    missingId: {
      id = R.id.cl_file_container;
      ConstraintLayout clFileContainer = ViewBindings.findChildViewById(rootView, id);
      if (clFileContainer == null) {
        break missingId;
      }

      id = R.id.iv_favorite;
      AppCompatImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.iv_file_cost;
      AppCompatImageView ivFileCost = ViewBindings.findChildViewById(rootView, id);
      if (ivFileCost == null) {
        break missingId;
      }

      id = R.id.iv_file_filament;
      AppCompatImageView ivFileFilament = ViewBindings.findChildViewById(rootView, id);
      if (ivFileFilament == null) {
        break missingId;
      }

      id = R.id.iv_file_info;
      AppCompatImageView ivFileInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivFileInfo == null) {
        break missingId;
      }

      id = R.id.iv_file_thumbnail;
      AppCompatImageView ivFileThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivFileThumbnail == null) {
        break missingId;
      }

      id = R.id.iv_file_type;
      AppCompatImageView ivFileType = ViewBindings.findChildViewById(rootView, id);
      if (ivFileType == null) {
        break missingId;
      }

      id = R.id.iv_file_upload_date;
      AppCompatImageView ivFileUploadDate = ViewBindings.findChildViewById(rootView, id);
      if (ivFileUploadDate == null) {
        break missingId;
      }

      id = R.id.iv_folder;
      AppCompatImageView ivFolder = ViewBindings.findChildViewById(rootView, id);
      if (ivFolder == null) {
        break missingId;
      }

      id = R.id.iv_more_actions;
      AppCompatImageView ivMoreActions = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreActions == null) {
        break missingId;
      }

      id = R.id.ll_file_informations;
      ConstraintLayout llFileInformations = ViewBindings.findChildViewById(rootView, id);
      if (llFileInformations == null) {
        break missingId;
      }

      id = R.id.tv_file_cost;
      DefaultTextView tvFileCost = ViewBindings.findChildViewById(rootView, id);
      if (tvFileCost == null) {
        break missingId;
      }

      id = R.id.tv_file_filament;
      DefaultTextView tvFileFilament = ViewBindings.findChildViewById(rootView, id);
      if (tvFileFilament == null) {
        break missingId;
      }

      id = R.id.tv_file_info;
      DefaultTextView tvFileInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvFileInfo == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      DefaultTextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_file_new;
      DefaultTextView tvFileNew = ViewBindings.findChildViewById(rootView, id);
      if (tvFileNew == null) {
        break missingId;
      }

      id = R.id.tv_file_upload_date;
      DefaultTextView tvFileUploadDate = ViewBindings.findChildViewById(rootView, id);
      if (tvFileUploadDate == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups have returned views; rootView and
      // cardViewContainer receive the same card.
      return new OctoFileRowLayoutBinding((CardView) rootView, cardViewContainer, clFileContainer,
          ivFavorite, ivFileCost, ivFileFilament, ivFileInfo, ivFileThumbnail, ivFileType,
          ivFileUploadDate, ivFolder, ivMoreActions, llFileInformations, tvFileCost, tvFileFilament,
          tvFileInfo, tvFileName, tvFileNew, tvFileUploadDate);
    }
    // getResourceName turns the numeric id into a readable package:id/name string, so failures
    // surface as NullPointerException carrying the name of the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

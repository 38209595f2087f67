/*
 * Wraps the tutorial_page_website layout in one object whose final fields point at its required
 * views, including a WebView and three FrameLayout action containers. Control runs from inflate,
 * which inflates the layout resource and optionally attaches it, to bind, which finds each of
 * eleven children in order before it calls the constructor. bind may also be used on a tree
 * inflated elsewhere. A missing child stops binding with an exception naming that id, so an
 * instance never holds a null field.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

/**
 * getRoot exposes the top ConstraintLayout through the ViewBinding contract, while the fields give
 * typed access to its descendants.
 */
public final class TutorialPageWebsiteBinding implements ViewBinding {
  /**
   * Cast from the view given to bind; a root of another type makes bind throw ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnAction1;

  @NonNull
  public final FrameLayout btnAction2;

  @NonNull
  public final FrameLayout btnAction3;

  @NonNull
  public final DefaultTextView defaultTextView10;

  @NonNull
  public final DefaultTextView defaultTextView11;

  @NonNull
  public final DefaultTextView defaultTextView12;

  @NonNull
  public final DefaultTextView defaultTextView13;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final CardView parallaxContent;

  @NonNull
  public final ScrollView scrollview;

  /**
   * Typed as WebView; the element with id webView_intro must be a WebView or a subclass, or the
   * unchecked assignment in bind throws ClassCastException.
   */
  @NonNull
  public final WebView webViewIntro;

  /**
   * Takes the views as given without checks; only bind guarantees that each one is present.
   */
  public TutorialPageWebsiteBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnAction1, @NonNull FrameLayout btnAction2,
      @NonNull FrameLayout btnAction3, @NonNull DefaultTextView defaultTextView10,
      @NonNull DefaultTextView defaultTextView11, @NonNull DefaultTextView defaultTextView12,
      @NonNull DefaultTextView defaultTextView13, @NonNull LinearLayout linearLayout6,
      @NonNull CardView parallaxContent, @NonNull ScrollView scrollview,
      @NonNull WebView webViewIntro) {
    this.rootView = rootView;
    this.btnAction1 = btnAction1;
    this.btnAction2 = btnAction2;
    this.btnAction3 = btnAction3;
    this.defaultTextView10 = defaultTextView10;
    this.defaultTextView11 = defaultTextView11;
    this.defaultTextView12 = defaultTextView12;
    this.defaultTextView13 = defaultTextView13;
    this.linearLayout6 = linearLayout6;
    this.parallaxContent = parallaxContent;
    this.scrollview = scrollview;
    this.webViewIntro = webViewIntro;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialPageWebsiteBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialPageWebsiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater still applies parent's layout parameters but returns the layout
    // root, which bind expects rather than parent.
    View root = inflater.inflate(R.layout.tutorial_page_website, parent, false);
    if (attachToParent) {
      // Attaching after inflation leaves root as the value passed to bind.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialPageWebsiteBinding bind(@NonNull View rootView) {
    // The first missing child view leaves the block with its id set.
    int id;
    // Labelled block: each failed lookup breaks out with id still set, and the throw after the
    // block reports it; success returns from inside.
    missingId: {
      id = R.id.btn_action_1;
      FrameLayout btnAction1 = ViewBindings.findChildViewById(rootView, id);
      if (btnAction1 == null) {
        break missingId;
      }

      id = R.id.btn_action_2;
      FrameLayout btnAction2 = ViewBindings.findChildViewById(rootView, id);
      if (btnAction2 == null) {
        break missingId;
      }

      id = R.id.btn_action_3;
      FrameLayout btnAction3 = ViewBindings.findChildViewById(rootView, id);
      if (btnAction3 == null) {
        break missingId;
      }

      // The four DefaultTextView lookups share one pattern; a null from any of them stops binding
      // before the later ids are tried.
      id = R.id.defaultTextView10;
      DefaultTextView defaultTextView10 = ViewBindings.findChildViewById(rootView, id);
      if (defaultTextView10 == null) {
        break missingId;
      }

      id = R.id.defaultTextView11;
      DefaultTextView defaultTextView11 = ViewBindings.findChildViewById(rootView, id);
      if (defaultTextView11 == null) {
        break missingId;
      }

      id = R.id.defaultTextView12;
      DefaultTextView defaultTextView12 = ViewBindings.findChildViewById(rootView, id);
      if (defaultTextView12 == null) {
        break missingId;
      }

      id = R.id.defaultTextView13;
      DefaultTextView defaultTextView13 = ViewBindings.findChildViewById(rootView, id);
      if (defaultTextView13 == null) {
        break missingId;
      }

      id = R.id.linearLayout6;
      LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.parallaxContent;
      CardView parallaxContent = ViewBindings.findChildViewById(rootView, id);
      if (parallaxContent == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      // The id spelling webView_intro is matched exactly against the layout's id resource.
      id = R.id.webView_intro;
      WebView webViewIntro = ViewBindings.findChildViewById(rootView, id);
      if (webViewIntro == null) {
        break missingId;
      }

      // Reached only when all eleven children were found, so every constructor argument is
      // non-null.
      return new TutorialPageWebsiteBinding((ConstraintLayout) rootView, btnAction1, btnAction2,
          btnAction3, defaultTextView10, defaultTextView11, defaultTextView12, defaultTextView13,
          linearLayout6, parallaxContent, scrollview, webViewIntro);
    }
    // The qualified name from getResourceName shows which id the layout lacks, for example the
    // first action container if btn_action_1 is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

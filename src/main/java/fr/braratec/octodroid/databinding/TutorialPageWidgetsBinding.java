/*
 * Holds typed references to the widgets tutorial page: its ConstraintLayout root, a CardView
 * content card, a scroll view and the version indicator text. inflate builds
 * R.layout.tutorial_page_widgets and passes the root to bind. bind looks up the three children by
 * ID in a fixed order and throws a NullPointerException naming the first one not found.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class TutorialPageWidgetsBinding implements ViewBinding
{
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final CardView parallaxContent;
    @NonNull
    public final ScrollView scrollview;
    @NonNull
    public final DefaultTextView tvVersionIndicator;

    public TutorialPageWidgetsBinding(
            @NonNull ConstraintLayout p_root,
            @NonNull CardView p_parallaxContent,
            @NonNull ScrollView p_scrollview,
            @NonNull DefaultTextView p_tvVersionIndicator
    )
    {
        root = p_root;
        parallaxContent = p_parallaxContent;
        scrollview = p_scrollview;
        tvVersionIndicator = p_tvVersionIndicator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot()
    {
        return root;
    }

    @NonNull
    public static TutorialPageWidgetsBinding inflate(@NonNull LayoutInflater p_inflater)
    {
        return inflate(p_inflater, null, false);
    }

    @NonNull
    public static TutorialPageWidgetsBinding inflate(@NonNull LayoutInflater p_inflater, @Nullable ViewGroup p_parent, boolean p_attachToParent)
    {
        // Inflated with attachToRoot false so that the layout root itself is returned. Attaching,
        // when asked, is done by addView and needs a non-null parent.
        View root = p_inflater.inflate(R.layout.tutorial_page_widgets, p_parent, false);
        if (p_attachToParent)
        {
            p_parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TutorialPageWidgetsBinding bind(@NonNull View p_rootView)
    {
        int id;
        // id tracks the current lookup, so the error after the block names it. For example, if
        // scrollview is absent, parallaxContent resolves, then the break leaves id as
        // R.id.scrollview.
        missingId: {
            id = R.id.parallaxContent;
            CardView parallaxContent = ViewBindings.findChildViewById(p_rootView, id);
            if (parallaxContent == null)
            {
                break missingId;
            }

            id = R.id.scrollview;
            ScrollView scrollview = ViewBindings.findChildViewById(p_rootView, id);
            if (scrollview == null)
            {
                break missingId;
            }

            id = R.id.tv_version_indicator;
            DefaultTextView tvVersionIndicator = ViewBindings.findChildViewById(p_rootView, id);
            if (tvVersionIndicator == null)
            {
                break missingId;
            }

            // The cast requires the layout's top element to be a ConstraintLayout, and the
            // children are passed in the order the constructor declares them.
            return new TutorialPageWidgetsBinding((ConstraintLayout) p_rootView, parallaxContent,
                    scrollview, tvVersionIndicator);
        }
        String missingId = p_rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

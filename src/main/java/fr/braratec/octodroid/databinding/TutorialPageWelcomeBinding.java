/*
 * Wraps the inflated welcome tutorial page in an object holding typed references to its
 * ConstraintLayout root and seventeen child views: eight guidelines, three image views, a path
 * view, the backup-from-account row, the content container and three texts. Callers either use
 * inflate, which builds R.layout.tutorial_page_welcome and then delegates to bind, or call bind on
 * a view tree they already have. bind resolves each child by ID once, so later code reads fields
 * instead of searching the hierarchy. If any required child is absent, no binding is created and a
 * NullPointerException naming the missing ID is thrown.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eftimoff.androipathview.PathView;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.image.SquareHImageView;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class TutorialPageWelcomeBinding implements ViewBinding
{
    /**
     * The layout root. bind casts the view it receives to this type, so the top element of the
     * layout must be a ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final Guideline guidelineBottom;
    @NonNull
    public final Guideline guidelineInnerLeft;
    @NonNull
    public final Guideline guidelineInnerRight;
    @NonNull
    public final Guideline guidelineLeft;
    @NonNull
    public final Guideline guidelineLogoLeft;
    @NonNull
    public final Guideline guidelineLogoRight;
    @NonNull
    public final Guideline guidelineRight;
    @NonNull
    public final Guideline guidelineTop;
    @NonNull
    public final AppCompatImageView ivBackupFromAccount;
    @NonNull
    public final AppCompatImageView ivIcon;
    @NonNull
    public final SquareHImageView ivIconBg;
    @NonNull
    public final PathView ivIconStroke;
    @NonNull
    public final ConstraintLayout llBackupFromAccount;
    /**
     * Looked up by the same ID name as the content card in the widgets page binding, but typed
     * here as a ConstraintLayout, so each layout decides the view class behind that ID.
     */
    @NonNull
    public final ConstraintLayout parallaxContent;
    @NonNull
    public final DefaultTextView tvBackupFromAccount;
    @NonNull
    public final DefaultTextView tvWelcomeMessage;
    @NonNull
    public final DefaultTextView tvWelcomeSubMessage;

    /**
     * Stores the resolved views exactly as passed and does no lookup or null check of its own, so
     * the non-null contract rests on the caller, normally bind.
     */
    public TutorialPageWelcomeBinding(
            @NonNull ConstraintLayout p_root,
            @NonNull Guideline p_guidelineBottom,
            @NonNull Guideline p_guidelineInnerLeft,
            @NonNull Guideline p_guidelineInnerRight,
            @NonNull Guideline p_guidelineLeft,
            @NonNull Guideline p_guidelineLogoLeft,
            @NonNull Guideline p_guidelineLogoRight,
            @NonNull Guideline p_guidelineRight,
            @NonNull Guideline p_guidelineTop,
            @NonNull AppCompatImageView p_ivBackupFromAccount,
            @NonNull AppCompatImageView p_ivIcon,
            @NonNull SquareHImageView p_ivIconBg,
            @NonNull PathView p_ivIconStroke,
            @NonNull ConstraintLayout p_llBackupFromAccount,
            @NonNull ConstraintLayout p_parallaxContent,
            @NonNull DefaultTextView p_tvBackupFromAccount,
            @NonNull DefaultTextView p_tvWelcomeMessage,
            @NonNull DefaultTextView p_tvWelcomeSubMessage
    )
    {
        root = p_root;
        guidelineBottom = p_guidelineBottom;
        guidelineInnerLeft = p_guidelineInnerLeft;
        guidelineInnerRight = p_guidelineInnerRight;
        guidelineLeft = p_guidelineLeft;
        guidelineLogoLeft = p_guidelineLogoLeft;
        guidelineLogoRight = p_guidelineLogoRight;
        guidelineRight = p_guidelineRight;
        guidelineTop = p_guidelineTop;
        ivBackupFromAccount = p_ivBackupFromAccount;
        ivIcon = p_ivIcon;
        ivIconBg = p_ivIconBg;
        ivIconStroke = p_ivIconStroke;
        llBackupFromAccount = p_llBackupFromAccount;
        parallaxContent = p_parallaxContent;
        tvBackupFromAccount = p_tvBackupFromAccount;
        tvWelcomeMessage = p_tvWelcomeMessage;
        tvWelcomeSubMessage = p_tvWelcomeSubMessage;
    }

    /**
     * Required by ViewBinding. It returns the same view that bind received, so callers can add it
     * to a container or hand it on as the page's view.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot()
    {
        return root;
    }

    /**
     * Inflates with no parent, so layout attributes on the root element are not resolved against
     * any container and nothing is attached.
     */
    @NonNull
    public static TutorialPageWelcomeBinding inflate(@NonNull LayoutInflater p_inflater)
    {
        return inflate(p_inflater, null, false);
    }

    @NonNull
    public static TutorialPageWelcomeBinding inflate(@NonNull LayoutInflater p_inflater, @Nullable ViewGroup p_parent, boolean p_attachToParent)
    {
        // attachToRoot is always false here, because with true LayoutInflater would return the
        // parent instead of the layout root, and bind needs the root itself. Passing the parent
        // still lets the root's layout parameters be built for that parent's type.
        View root = p_inflater.inflate(R.layout.tutorial_page_welcome, p_parent, false);
        // When attaching is requested, p_parent must be non-null, since addView is called on it
        // directly. The view is added only after inflation has produced it.
        if (p_attachToParent)
        {
            p_parent.addView(root);
        }
        // Both inflate overloads end here, so an inflated page gets the same checks as a view tree
        // bound directly.
        return bind(root);
    }

    @NonNull
    public static TutorialPageWelcomeBinding bind(@NonNull View p_rootView)
    {
        // id always holds the ID of the lookup just made, so after leaving the block it names the
        // view that was not found. For example, if guideline_top is absent, the seven earlier
        // guidelines resolve and id is R.id.guideline_top when the exception is built.
        int id;
        // The labeled block lets every failed lookup jump to one shared error path. Leaving it by
        // break skips the return and reaches the throw.
        missingId: {
            id = R.id.guideline_bottom;
            // findChildViewById searches the root's children and their descendants, not the root
            // itself, and yields null when the ID is not found.
            Guideline guidelineBottom = ViewBindings.findChildViewById(p_rootView, id);
            if (guidelineBottom == null)
            {
                break missingId;
            }

            id = R.id.guideline_inner_left;
            Guideline guidelineInnerLeft = ViewBindings.findChildViewById(p_rootView, id);
            if (guidelineInnerLeft == null)
            {
                break missingId;
            }

            id = R.id.guideline_inner_right;
            Guideline guidelineInnerRight = ViewBindings.findChildViewById(p_rootView, id);
            if (guidelineInnerRight == null)
            {
                break missingId;
            }

            id = R.id.guideline_left;
            Guideline guidelineLeft = ViewBindings.findChildViewById(p_rootView, id);
            if (guidelineLeft == null)
            {
                break missingId;
            }

            id = R.id.guideline_logo_left;
            Guideline guidelineLogoLeft = ViewBindings.findChildViewById(p_rootView, id);
            if (guidelineLogoLeft == null)
            {
                break missingId;
            }

            id = R.id.guideline_logo_right;
            Guideline guidelineLogoRight = ViewBindings.findChildViewById(p_rootView, id);
            if (guidelineLogoRight == null)
            {
                break missingId;
            }

            id = R.id.guideline_right;
            Guideline guidelineRight = ViewBindings.findChildViewById(p_rootView, id);
            if (guidelineRight == null)
            {
                break missingId;
            }

            id = R.id.guideline_top;
            Guideline guidelineTop = ViewBindings.findChildViewById(p_rootView, id);
            if (guidelineTop == null)
            {
                break missingId;
            }

            id = R.id.iv_backup_from_account;
            AppCompatImageView ivBackupFromAccount = ViewBindings.findChildViewById(p_rootView, id);
            if (ivBackupFromAccount == null)
            {
                break missingId;
            }

            id = R.id.iv_icon;
            AppCompatImageView ivIcon = ViewBindings.findChildViewById(p_rootView, id);
            if (ivIcon == null)
            {
                break missingId;
            }

            id = R.id.iv_icon_bg;
            SquareHImageView ivIconBg = ViewBindings.findChildViewById(p_rootView, id);
            if (ivIconBg == null)
            {
                break missingId;
            }

            id = R.id.iv_icon_stroke;
            PathView ivIconStroke = ViewBindings.findChildViewById(p_rootView, id);
            if (ivIconStroke == null)
            {
                break missingId;
            }

            id = R.id.ll_backup_from_account;
            ConstraintLayout llBackupFromAccount = ViewBindings.findChildViewById(p_rootView, id);
            if (llBackupFromAccount == null)
            {
                break missingId;
            }

            id = R.id.parallaxContent;
            ConstraintLayout parallaxContent = ViewBindings.findChildViewById(p_rootView, id);
            if (parallaxContent == null)
            {
                break missingId;
            }

            id = R.id.tv_backup_from_account;
            DefaultTextView tvBackupFromAccount = ViewBindings.findChildViewById(p_rootView, id);
            if (tvBackupFromAccount == null)
            {
                break missingId;
            }

            id = R.id.tv_welcome_message;
            DefaultTextView tvWelcomeMessage = ViewBindings.findChildViewById(p_rootView, id);
            if (tvWelcomeMessage == null)
            {
                break missingId;
            }

            id = R.id.tv_welcome_sub_message;
            DefaultTextView tvWelcomeSubMessage = ViewBindings.findChildViewById(p_rootView, id);
            if (tvWelcomeSubMessage == null)
            {
                break missingId;
            }

            // Reached only when all seventeen lookups succeeded. The cast assumes the layout's top
            // element is a ConstraintLayout, and any other root type fails here with a
            // ClassCastException rather than with the missing-view error.
            return new TutorialPageWelcomeBinding((ConstraintLayout) p_rootView, guidelineBottom,
                    guidelineInnerLeft, guidelineInnerRight, guidelineLeft, guidelineLogoLeft,
                    guidelineLogoRight, guidelineRight, guidelineTop, ivBackupFromAccount, ivIcon,
                    ivIconBg, ivIconStroke, llBackupFromAccount, parallaxContent,
                    tvBackupFromAccount, tvWelcomeMessage, tvWelcomeSubMessage);
        }
        // Turns the numeric ID into its full resource name in package:type/entry form, so the
        // message shows which view in the XML is missing.
        String missingId = p_rootView.getResources().getResourceName(id);
        // A binding is never returned partly filled: any absent child ends the call with this
        // exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

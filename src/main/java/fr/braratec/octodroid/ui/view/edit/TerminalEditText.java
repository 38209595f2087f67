/*
 * Edit text that always uses TypeFaceManager's TERMINAL face, whatever typeface or style is
 * requested.
 */
package fr.braratec.octodroid.ui.view.edit;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import fr.braratec.octodroid.ui.TypeFaceManager;

public class TerminalEditText extends AppCompatEditText {

   public TerminalEditText(final Context context) {
      super(context);
      initTypeface();
   }

   public TerminalEditText(final Context context, final AttributeSet attrs) {
      super(context, attrs);
      initTypeface();
   }

   public TerminalEditText(final Context context, final AttributeSet attrs, final int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      initTypeface();
   }

   // Custom typeface
   public final void initTypeface() {
      // Skipped in the layout editor preview; otherwise triggers the override below so the
      // terminal face replaces the inflated one.
      if (!isInEditMode()) {
         setTypeface(null, getTypeface().getStyle());
      }
   }

   @SuppressWarnings("all")
   @Override
   public void setTypeface(final Typeface tf, final int style) {
      // Both arguments are ignored, so bold or italic requests do not change the font chosen here.
      super.setTypeface(TypeFaceManager.get(getContext(), TypeFaceManager.TypeFace.TERMINAL));
   }
}

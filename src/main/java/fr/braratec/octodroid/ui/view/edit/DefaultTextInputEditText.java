/*
 * Material text input field that always draws with a typeface from TypeFaceManager chosen by the
 * requested style, ignoring any Typeface passed in.
 */
package fr.braratec.octodroid.ui.view.edit;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

import fr.braratec.octodroid.ui.TypeFaceManager;

public class DefaultTextInputEditText extends TextInputEditText {

   public DefaultTextInputEditText(Context context) {
      super(context);
      initTypeface();
   }

   public DefaultTextInputEditText(Context context, AttributeSet attrs) {
      super(context, attrs);
      initTypeface();
   }

   public DefaultTextInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      initTypeface();
   }

   // Custom typeface
   public final void initTypeface() {
      // Skipped in the layout editor preview; otherwise reapplies the current style so the
      // override below swaps in the managed font.
      if (!isInEditMode()) {
         setTypeface(null, getTypeface().getStyle());
      }
   }

   @Override
   public void setTypeface(Typeface tf, int style) {
      // tf is ignored; only style is passed to TypeFaceManager.get to pick the font.
      super.setTypeface(TypeFaceManager.get(getContext(), style));
   }
}

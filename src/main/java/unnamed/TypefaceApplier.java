/*
 * Defers a setTypeface(typeface, style) call until run is called. Because it touches a view, run
 * belongs on the UI thread.
 */
package unnamed;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Applies a typeface and style to a text view.
 */
public final class TypefaceApplier implements Runnable {
  public final TextView textView;
  public final Typeface typeface;
  public final int style;

  public TypefaceApplier(TextView textView, Typeface typeface, int style) {
    this.textView = textView;
    this.typeface = typeface;
    this.style = style;
  }

  @Override
  public final void run() {
    // style takes Typeface constants such as Typeface.BOLD. If the typeface lacks the requested
    // bold or italic, it is faked when the text is drawn.
    textView.setTypeface(typeface, style);
  }
}

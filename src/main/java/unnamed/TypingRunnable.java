package unnamed;

import fr.braratec.octodroid.ui.view.text.AutoTypeTextView;

/**
 * Types the next character of the text into the {@link AutoTypeTextView}, then comes back after
 * the view's character delay until the whole text is shown.
 */
public final class TypingRunnable implements Runnable {
    public final AutoTypeTextView view;
    public final String text;

    public TypingRunnable(AutoTypeTextView view, String text) {
        this.view = view;
        this.text = text;
    }

    @Override
    public void run() {
        if (!view.attached) {
            view.running = false;
            return;
        }
        view.charIndex = Math.min(view.charIndex + 1, text.length());
        view.setText(text.substring(0, view.charIndex));
        if (view.charIndex < text.length()) {
            view.handler.postDelayed(this, view.charDelay);
        } else {
            view.running = false;
        }
    }
}

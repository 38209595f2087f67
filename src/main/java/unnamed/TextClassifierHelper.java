/*
 * Supplies a TextClassifier for a TextView on API 26 and up. A classifier stored in the field is
 * returned as is; otherwise the system TextClassificationManager is asked on each call, and
 * TextClassifier.NO_OP is used when that service is unavailable.
 */
package unnamed;

import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.util.Preconditions;

public final class TextClassifierHelper {

  @NonNull public final TextView view;
  @Nullable public TextClassifier textClassifier;

  public TextClassifierHelper(@NonNull TextView view) {
    // A null view fails here at construction instead of later at lookup.
    this.view = Preconditions.checkNotNull(view);
  }

  @NonNull
  @RequiresApi(26)
  public final TextClassifier getTextClassifier() {
    TextClassifier textClassifier = this.textClassifier;
    if (textClassifier == null) {
      TextClassificationManager systemService =
          view.getContext().getSystemService(TextClassificationManager.class);
      if (systemService != null) {
        textClassifier = systemService.getTextClassifier();
      } else {
        // NO_OP keeps the NonNull return contract when the service is missing.
        textClassifier = TextClassifier.NO_OP;
      }
    }
    return textClassifier;
  }
}

/*
 * Implements two single-method interfaces by forwarding: length counting goes to TextInputLayout.b
 * and task continuation to Transaction.a, each with its argument unchanged.
 */
package unnamed;

import android.text.Editable;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.core.Transaction;

public final class TextLengthCounterContinuation implements TextInputLayout.LengthCounter, Continuation {
    @Override
    public final int countLength(Editable editable) {
        return TextInputLayout.b(editable);
    }

    @Override
    public final Object then(Task task) {
        return Transaction.a(task);
    }
}

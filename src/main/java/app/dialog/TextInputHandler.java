/*
 * Acts as a dialog button action that reads the text typed into an EditText at the moment the
 * button is pressed, then forwards the dialog, the button index and that text to a three-argument
 * handler and returns Unit.
 */
package app.dialog;

import android.content.DialogInterface;
import android.widget.EditText;

import app.ui.cover.FileOverwriteLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TextInputHandler extends Lambda implements Function2 {
    public final Function3 handler;
    public final EditText input;

    @Override
    public Object invoke(Object dialogObject, Object indexObject) {
        DialogInterface dialog = (DialogInterface) dialogObject;
        int index = ((Number) indexObject).intValue();
        // A null dialog is rejected with an exception before the handler runs or the text is read.
        if (dialog == null) {
            Intrinsics.checkParameterIsNotNull(dialog, "dialogInterface");
            throw null;
        }
        // The handler must be a FileOverwriteLambda, because the call below casts to that type;
        // any other Function3 fails with a ClassCastException.
        Function3 textHandler = this.handler;
        String content = this.input.getText().toString();
        ((FileOverwriteLambda) textHandler).invoke(dialog, Integer.valueOf(index), content);
        return Unit.INSTANCE;
    }

    public TextInputHandler(Function3 handler, EditText input) {
        super(2);
        this.handler = handler;
        this.input = input;
    }
}

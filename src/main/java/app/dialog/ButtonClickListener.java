/*
 * Adapts a Kotlin two-argument function into an Android dialog button listener, passing the dialog
 * and the clicked button's index; a null return from the function raises an exception.
 */
package app.dialog;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ButtonClickListener implements DialogInterface.OnClickListener {
    public final Function2 handler;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intrinsics.checkExpressionValueIsNotNull(this.handler.invoke(dialog, Integer.valueOf(which)), "invoke(...)");
    }

    public ButtonClickListener(Function2 handler) {
        this.handler = handler;
    }
}

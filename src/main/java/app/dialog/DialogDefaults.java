/*
 * Fills in default button texts and actions for the Dialogs calls, then forwards every argument to
 * the Dialogs implementation, which here is MainActivity. A caller passes null for a defaulted
 * argument and sets its bit. SaveCoverPromptLambda passes 32, so only the negative action becomes
 * NoAction. MainActivity's failure dialog passes 12, bits 2 and 3, which gives the system OK text
 * and NoAction.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Default arguments of {@link Dialogs}. Bit i of mask set means the i-th argument after the
 * context (the title is bit 0) takes its default: the system's OK or Cancel text for a button,
 * an action that does nothing. marker is unused.
 */
public final class DialogDefaults {

    public static void showMessageDialog(Dialogs dialogs, Context context, CharSequence title, CharSequence message, CharSequence positiveText, Function2 positiveAction, int mask, Object marker) {
        // The title and message bits, 1 and 2, are never tested here, so those two arguments
        // always pass through as given.
        if ((mask & 4) != 0) {
            positiveText = context.getString(android.R.string.ok);
        }
        if ((mask & 8) != 0) {
            positiveAction = NoAction.INSTANCE;
        }
        dialogs.showMessageDialog(context, title, message, positiveText, positiveAction);
    }

    public static void showConfirmDialog(Dialogs dialogs, Context context, CharSequence title, CharSequence message, CharSequence positiveText, Function2 positiveAction, CharSequence negativeText, Function2 negativeAction, int mask, Object marker) {
        if ((mask & 4) != 0) {
            positiveText = context.getString(android.R.string.ok);
        }
        if ((mask & 8) != 0) {
            positiveAction = NoAction.INSTANCE;
        }
        if ((mask & 16) != 0) {
            negativeText = context.getString(android.R.string.cancel);
        }
        if ((mask & 32) != 0) {
            negativeAction = NoAction.INSTANCE;
        }
        dialogs.showConfirmDialog(context, title, message, positiveText, positiveAction, negativeText, negativeAction);
    }

    /** The default action: does nothing. */
    public static final class NoAction extends Lambda<Unit> implements Function2<DialogInterface, Integer, Unit> {
        /**
         * One shared instance serves every defaulted button, since it holds no state.
         */
        public static final NoAction INSTANCE = new NoAction();

        public NoAction() {
            // Arity 2 matches Function2's dialog and button arguments.
            super(2);
        }

        @Override
        public Unit invoke(DialogInterface dialog, Integer which) {
            return Unit.INSTANCE;
        }
    }
}

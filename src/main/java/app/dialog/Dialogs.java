package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Every action receives the dialog and an Integer index, the same shape ButtonClickListener adapts
 * to DialogInterface.OnClickListener. Only showChoiceDialog's handler also takes a String, the
 * shape TextInputHandler supplies from an EditText's text. Labels are CharSequence, so styled text
 * is accepted as well as plain strings. showConfirmDialog and showViewDialog pair a positive
 * action with a negative one. showMessageDialog has only a positive action.
 */
public interface Dialogs {

    /**
     * Shows a dialog whose onItemSelected action receives the dialog, an index and a string.
     *
     * @param context Used to create a dialog.
     * @param title Title of the dialog.
     */
    public void showChoiceDialog(Context context, CharSequence title, CharSequence message, CharSequence positiveText, int checkedItem, CharSequence negativeText, Function3<? super DialogInterface, ? super Integer, ? super String, Unit> onItemSelected, CharSequence neutralText, Function2<? super DialogInterface, ? super Integer, Unit> neutralAction);

    /**
     * Shows a dialog with a confirmation before performing an action.
     *
     * @param context Used to create a dialog.
     * @param title Title of the dialog.
     * @param message Message to show in the dialog.
     * @param positiveText Label of the "positive" button.
     * @param positiveAction Action perform when the "positive" button is clicked.
     * @param negativeText Label of the "negative" button.
     * @param negativeAction Action perform when the "negative" button is clicked.
     */
    public void showConfirmDialog(Context context, CharSequence title, CharSequence message, CharSequence positiveText, Function2<? super DialogInterface, ? super Integer, Unit> positiveAction, CharSequence negativeText, Function2<? super DialogInterface, ? super Integer, Unit> negativeAction);

    /**
     * Shows a dialog with a message.
     *
     * @param context Used to create a dialog.
     * @param title Title of the dialog.
     * @param message Message to show in the dialog.
     * @param positiveText Label of the "positive" button.
     * @param positiveAction Action perform when the "positive" button is clicked.
     */
    public void showMessageDialog(Context context, CharSequence title, CharSequence message, CharSequence positiveText, Function2<? super DialogInterface, ? super Integer, Unit> positiveAction);

    /**
     * Shows a dialog with the specified view in it.
     *
     * @param context Used to create a dialog.
     * @param title Title of the dialog.
     * @param view Custom view to be displayed on the dialog.
     * @param positiveText Label of the "positive" button.
     * @param positiveAction Action perform when the "positive" button is clicked.
     * @param negativeText Label of the "negative" button.
     * @param negativeAction Action perform when the "negative" button is clicked.
     */
    public void showViewDialog(Context context, CharSequence title, View view, CharSequence positiveText, Function2<? super DialogInterface, ? super Integer, Unit> positiveAction, CharSequence negativeText, Function2<? super DialogInterface, ? super Integer, Unit> negativeAction);

}

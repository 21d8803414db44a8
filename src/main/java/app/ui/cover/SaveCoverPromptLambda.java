/*
 * Save action held by MainActivity. It shows a confirm dialog, with MainActivity as both the
 * Dialogs implementation and the Context, whose positive button runs SaveCoverLambda. Mask 32
 * defaults only the negative action to NoAction, so that button just closes the dialog; both
 * button texts are given explicitly.
 */
package app.ui.cover;

import app.dialog.DialogDefaults;

import com.Florastudio.ganechobi.ui.view.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lambda function that asks before saving the cover to the gallery and calls
 * {@link SaveCoverLambda} upon positive button click.
 */
public final class SaveCoverPromptLambda extends Lambda<Unit> implements Function0<Unit> {

  public final MainActivity activity;

  public SaveCoverPromptLambda(MainActivity activity) {
    super(0);
    this.activity = activity;
  }

  @Override
  public Unit invoke() {
    DialogDefaults.showConfirmDialog(
        this.activity,
        this.activity,
        "\u099b\u09ac\u09bf",
        "\u099b\u09ac\u09bf\u099f\u09bf \u0997\u09cd\u09af\u09be\u09b2\u09be\u09b0\u09bf\u09a4\u09c7 \u09b8\u09c7\u09ad \u0995\u09b0\u09ac\u09c7\u09a8?",
        "\u09b8\u09c7\u09ad",
        new SaveCoverLambda(this),
        "\u0995\u09cd\u09af\u09be\u09a8\u09cd\u09b8\u09c7\u09b2",
        null,
        32,
        null);
    return Unit.INSTANCE;
  }
}

/*
 * Click handler that asks for confirmation in a two-button dialog with fixed text. On the positive
 * button it runs RemoveCoverDialogLambda, which resets the activity's MetadataLoader. The negative
 * button is given a null handler.
 */
package app.ui.cover;

import android.view.View;

import app.dialog.DialogDefaults;

import com.Florastudio.ganechobi.ui.view.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Lambda function that prompts the user and calls {@link RemoveCoverDialogLambda} upon positive
 * button click.
 */
public final class RemoveCoverPromptLambda extends Lambda<Unit> implements Function1<View, Unit> {

  public final MainActivity activity;

  public RemoveCoverPromptLambda(MainActivity activity) {
    super(1);
    this.activity = activity;
  }

  @Override
  public Unit invoke(View view) {
    if (view == null) {
      Intrinsics.checkParameterIsNotNull(view, "it");
      throw null;
    }
    // The activity fills both of the first two parameters; FileOverwriteLambda's overwrite prompt
    // uses the same argument pattern, ending in 32 and null.
    DialogDefaults.showConfirmDialog(
        this.activity,
        this.activity,
        "\u09b0\u09bf\u09b8\u09c7\u099f \u09ab\u09be\u0987\u09b2",
        "\u0986\u09aa\u09a8\u09bf \u0995\u09bf \u0986\u0997\u09c7\u09b0 \u0985\u09ac\u09b8\u09cd\u09a5\u09be\u09a8\u09c7 \u09ab\u09bf\u09b0\u09c7 \u09af\u09c7\u09a4\u09c7 \u099a\u09be\u099a\u09cd\u099b\u09c7\u09a8?",
        "\u09b0\u09bf\u09b8\u09c7\u099f",
        new RemoveCoverDialogLambda(this),
        "\u0995\u09cd\u09af\u09be\u09a8\u09cd\u09b8\u09c7\u09b2",
        null,
        32,
        null);
    return Unit.INSTANCE;
  }
}

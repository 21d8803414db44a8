/*
 * Positive-button handler for the reset dialog built by RemoveCoverPromptLambda; it reaches the
 * activity through that owner and resets its MetadataLoader.
 */
package app.ui.cover;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Dialog button click lambda that resets the activity's MetadataLoader. */
public final class RemoveCoverDialogLambda extends Lambda<Unit>
    implements Function2<DialogInterface, Integer, Unit> {

  public final RemoveCoverPromptLambda owner;

  public RemoveCoverDialogLambda(RemoveCoverPromptLambda owner) {
    super(2);
    this.owner = owner;
  }

  @Override
  public Unit invoke(DialogInterface dialogInterface, Integer integer) {
    // The button index is ignored; a null dialog is rejected by the Kotlin null check below, which
    // throws before anything is reset.
    if (dialogInterface != null) {
      this.owner.activity.getMetadataLoader().reset();
      return Unit.INSTANCE;
    }
    Intrinsics.checkParameterIsNotNull(dialogInterface, "<anonymous parameter 0>");
    throw null;
  }
}

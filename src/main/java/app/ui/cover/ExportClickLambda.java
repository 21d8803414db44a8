/*
 * One-argument Kotlin function run on the export click. It opens a choice dialog given the loaded
 * file's path. The dialog's confirm handler, FileOverwriteLambda, receives the entered text as the
 * target path, checks for an existing file there and then saves through SaveTagsAction.
 */
package app.ui.cover;

import com.Florastudio.ganechobi.ui.view.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Lambda function that triggers the action.
 */
public final class ExportClickLambda extends Lambda implements Function1 {

  public final MainActivity activity;

  public ExportClickLambda(MainActivity mainActivity) {
    super(1);
    this.activity = mainActivity;
  }

  @Override
  public Object invoke(Object view) {
    if (view == null) {
      Intrinsics.checkParameterIsNotNull(view, "it");
      throw null;
    }

    // Built once per click and handed to the overwrite flow, so both the direct save and the
    // rename path write through this same action.
    SaveTagsAction saveCoverToMetaAndSave = new SaveTagsAction(this);
    MainActivity mainActivity = this.activity;
    mainActivity.showChoiceDialog(mainActivity,
        "\u0985\u09a1\u09bf\u0993 \u09ab\u09be\u0987\u09b2 \u09a8\u09c7\u09ae",
        this.activity.getMetadataLoader().getPath(), "", 5, "\u09b8\u09c7\u09ad",
        new FileOverwriteLambda(this, saveCoverToMetaAndSave),
        "\u0995\u09cd\u09af\u09be\u09a8\u09cd\u09b8\u09c7\u09b2", null);
    return Unit.INSTANCE;
  }
}

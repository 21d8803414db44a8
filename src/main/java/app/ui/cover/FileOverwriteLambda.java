/*
 * Confirm handler for the export name dialog; it receives the entered path as text. If a file
 * already exists there, it asks for confirmation and passes the confirmed case to
 * RenameFileLambda. Otherwise it saves straight to that path through SaveTagsAction. The integer
 * argument is ignored, and the dialog argument is only checked for null.
 */
package app.ui.cover;

import android.content.DialogInterface;

import app.dialog.DialogDefaults;

import com.Florastudio.ganechobi.ui.view.MainActivity;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Lambda function that prompts for file overwrite and calls {@link SaveTagsAction} */
public final class FileOverwriteLambda extends Lambda<Unit>
    implements Function3<DialogInterface, Integer, String, Unit> {

  public final SaveTagsAction saveAction;
  public final ExportClickLambda owner;

  public FileOverwriteLambda(ExportClickLambda owner, SaveTagsAction saveTagsAction) {
    super(3);
    this.owner = owner;
    this.saveAction = saveTagsAction;
  }

  public Unit invoke(DialogInterface dialogInterface, Integer num, String name) {

    if (dialogInterface == null) {
      Intrinsics.checkParameterIsNotNull(dialogInterface, "<anonymous parameter 0>");
      throw null;
    }
    if (name == null) {
      Intrinsics.checkParameterIsNotNull(name, "text");
      throw null;
    }

    File file = new File(name);

    // An existing target is not saved over directly: on confirmation, RenameFileLambda first saves
    // to a timestamped name and then moves that file into the target's place.
    if (file.exists()) {
      MainActivity mainActivity = this.owner.activity;
      DialogDefaults.showConfirmDialog(mainActivity, mainActivity, "\u09b8\u09c7\u09ad \u0985\u09a1\u09bf\u0993",
              "\u098f\u0987 \u09a8\u09be\u09ae\u09c7 \u098f\u0995\u099f\u09be \u0985\u09a1\u09bf\u0993 \u09b8\u09c7\u09ad \u0995\u09b0\u09be \u0986\u099b\u09c7, \u0993\u09ad\u09be\u09b0\u09b0\u09be\u0987\u09a1 \u0995\u09b0\u09ac\u09c7\u09a8?",
              "\u0993\u09ad\u09be\u09b0\u09b0\u09be\u0987\u09a1",
              new RenameFileLambda(this, name, file),
              "\u0995\u09cd\u09af\u09be\u09a8\u09cd\u09b8\u09c7\u09b2", null, 32, null);
    } else {
      // The same string serves as the write path and as the name shown in the result message.
      this.saveAction.saveTags(name, name);
    }
    return Unit.INSTANCE;
  }
}

/*
 * Overwrite-confirm handler: it saves the tags to a temporary file beside the target, deletes the
 * existing target and renames the temporary file into its place. If the rename does not succeed,
 * it shows a failure dialog naming both paths.
 */
package app.ui.cover;

import android.content.DialogInterface;

import app.dialog.DialogDefaults;
import app.util.FileUtils;

import com.Florastudio.ganechobi.ui.view.MainActivity;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Lambda function that renames and saves a just edited file.
 */
public final class RenameFileLambda extends Lambda<Unit>
    implements Function2<DialogInterface, Integer, Unit> {

  public final File file;
  public final FileOverwriteLambda owner;
  public final String fileName;

  public RenameFileLambda(FileOverwriteLambda owner, String str, File file) {
    super(2);
    this.owner = owner;
    this.fileName = str;
    this.file = file;
  }

  @Override
  public Unit invoke(DialogInterface dialogInterface, Integer num) {
    if (dialogInterface == null) {
      Intrinsics.checkParameterIsNotNull(dialogInterface, "<anonymous parameter 0>");
      throw null;
    }
    // For a target /music/a.mp3 the temporary name is /music/a.mp3- followed by the timestamp, so
    // it lies in the same directory as the target.
    String newName = this.fileName + '-' + FileUtils.INSTANCE.getCurrentTimestamp();
    // The final name is passed as the display name, so SaveTagsAction's message names the target,
    // not the temporary file.
    this.owner.saveAction.saveTags(newName, this.fileName);
    // Deleting first frees the name for renameTo; the delete result is not checked, and only the
    // rename result decides whether the dialog below appears.
    this.file.delete();
    if (!new File(newName).renameTo(new File(this.fileName))) {
      MainActivity mainActivity = this.owner.owner.activity;
      DialogDefaults.showMessageDialog(mainActivity, mainActivity, "\u09ab\u09c7\u0987\u09b2\u09a1!",
          "\u0985\u09a1\u09bf\u0993 \u09b8\u09c7\u09ad \u0995\u09b0\u09a4\u09c7 \u09b8\u09ae\u09b8\u09cd\u09af\u09be \u09b9\u099a\u09cd\u099b\u09c7 "
              + this.fileName
              + ", temp file \u09b8\u09c7\u09ad \u09b9\u09df\u09c7\u099b\u09c7 \u098f\u0987 \u09b2\u09cb\u0995\u09c7\u09b6\u09a8\u09c7 "
              + newName + '.', null, null, 12, null);
    }
    return Unit.INSTANCE;
  }
}

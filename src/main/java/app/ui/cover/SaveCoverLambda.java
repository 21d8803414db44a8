/*
 * Positive-button handler of the save-cover dialog. It writes the bitmap shown in iv_cover into
 * the media store, broadcasts a media scan for the stored file and reports where the file was
 * stored. A missing bitmap and any exception during storing each end in the same failure dialog,
 * each with its own fixed message. It reaches the activity through its SaveCoverPromptLambda
 * owner.
 */
package app.ui.cover;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import app.ViewIds;
import app.dialog.DialogDefaults;
import app.util.FileUtils;

import com.Florastudio.ganechobi.ui.view.MainActivity;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Dialog button click lambda that saves the shown cover image to the device's media store.
 */
public final class SaveCoverLambda extends Lambda<Unit>
    implements Function2<DialogInterface, Integer, Unit> {

  public final SaveCoverPromptLambda owner;

  public SaveCoverLambda(SaveCoverPromptLambda owner) {
    super(2);
    this.owner = owner;
  }

  @Override
  public Unit invoke(DialogInterface dialogInterface, Integer num) {

    String message;

    if (dialogInterface != null) {
      Drawable drawable =
          ((ImageView) owner.activity.findCachedViewById(ViewIds.iv_cover)).getDrawable();
      // Only a BitmapDrawable yields a bitmap; the transparent color set by ClearCoverLambda, or
      // an empty view, leads to the no-image message.
      BitmapDrawable bitmapDrawable = (BitmapDrawable) (!(
          drawable instanceof BitmapDrawable) ? null : drawable);
      Bitmap bitmap = bitmapDrawable != null ? bitmapDrawable.getBitmap() : null;

      if (bitmap != null) {
        // The media store title and description both use the loaded file's normalized path
        // followed by _cover.
        String fileName = owner.activity.getMetadataLoader()
            .getNormalizedPath() + "_cover";
        try {
          ContentResolver contentResolver = owner.activity.getContentResolver();
          Intrinsics.checkExpressionValueIsNotNull(contentResolver, "contentResolver");

          // insertImage returns the new image's content Uri as a string, or null if storing fails;
          // every exception thrown from here through the broadcast lands in the catch below.
          String inserted = MediaStore.Images.Media.insertImage(contentResolver, bitmap, fileName, fileName);

          FileUtils fileUtils = FileUtils.INSTANCE;
          Uri uri = Uri.parse(inserted);
          Intrinsics.checkExpressionValueIsNotNull(uri, "Uri.parse(inserted)");

          // The content Uri is turned into a file path because the scan broadcast is sent with a
          // file Uri.
          File file = new File(fileUtils.getPathFromUri(this.owner.activity, uri));

          Intent intent = new Intent();
          intent.setAction("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
          intent.setData(Uri.fromFile(file));
          this.owner.activity.sendBroadcast(intent);
          MainActivity mainActivity = owner.activity;
          mainActivity.showMessage(mainActivity,
              "\u099b\u09ac\u09bf \u09a1\u09be\u0989\u09a8\u09b2\u09cb\u09a1 \u09b9\u09df\u09c7\u099b\u09c7 \u098f\u0987 \u09b2\u09cb\u0995\u09c7\u09b6\u09a8\u09c7 "
                  + inserted);
          return Unit.INSTANCE;
        } catch (Exception exception) {
          exception.printStackTrace();
          message = "\u099b\u09ac\u09bf \u09a1\u09be\u0989\u09a8\u09b2\u09cb\u09a1 \u0995\u09b0\u09be \u09af\u09be\u09df\u09a8\u09bf";
        }
      } else {
        message = "\u0995\u09cb\u09a8\u09cb \u099b\u09ac\u09bf \u09aa\u09be\u0993\u09df\u09be \u09af\u09be\u09df\u09a8\u09bf";
      }
      MainActivity mainActivity2 = owner.activity;
      DialogDefaults.showMessageDialog(mainActivity2, mainActivity2, "\u09ab\u09c7\u0987\u09b2\u09a1!", message, null, null, 12, null);

      return Unit.INSTANCE;
    }
    Intrinsics.checkParameterIsNotNull(dialogInterface, "<anonymous parameter 0>");
    throw null;
  }
}

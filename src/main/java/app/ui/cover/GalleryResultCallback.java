/*
 * Consumer for the gallery picker's result that decodes the chosen image into a Bitmap and hands
 * it to MainActivity.onImagePicked. PickCoverLambda creates it and supplies the activity through
 * its owner field.
 */
package app.ui.cover;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import f.j;

import io.reactivex.functions.Consumer;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

/** Gallery result callback container. */
public final class GalleryResultCallback<T> implements Consumer<j> {

  public final PickCoverLambda owner;

  public GalleryResultCallback(PickCoverLambda owner) {
    this.owner = owner;
  }

  @Override
  public void accept(j r) throws IOException {
    Intent intent;

    // Only when a equals -1 and b's Intent carries a data Uri is anything loaded; any other value
    // of a, or a missing Uri, is ignored without a message.
    if (r.a == -1) {
      Intrinsics.checkExpressionValueIsNotNull(r.b, "r.data()");
      intent = r.b;

      Uri uri;
      uri = intent.getData();
      if (uri != null) {
        ContentResolver contentResolver = this.owner.activity.getContentResolver();
        Intrinsics.checkExpressionValueIsNotNull(contentResolver, "contentResolver");
        Intrinsics.checkExpressionValueIsNotNull(uri, "it");
        // An IOException from reading the Uri propagates out of accept, which declares it.
        Bitmap bitmap = MediaStore.Images.Media.getBitmap(contentResolver, uri);
        this.owner.activity.onImagePicked(bitmap);
      }
    }
  }
}

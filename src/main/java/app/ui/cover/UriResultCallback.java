/*
 * Consumer for the file picker's result, created by ImportCoverLambda, that passes the chosen Uri
 * and the owner's activity to the static MainActivity.onFilePicked.
 */
package app.ui.cover;

import android.content.Intent;
import android.net.Uri;

import com.Florastudio.ganechobi.ui.view.MainActivity;

import f.j;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

/** Picker result callback that passes the picked {@link Uri} to the activity. */
public final class UriResultCallback<T> implements Consumer<j> {

  public final ImportCoverLambda owner;

  public UriResultCallback(ImportCoverLambda owner) {
    this.owner = owner;
  }

  @Override
  public void accept(j r) {
    Intent intent;

    // Proceeds only when a is -1 and b's Intent carries a data Uri; otherwise the result is
    // dropped without feedback.
    if (r.a == -1) {
      Intrinsics.checkExpressionValueIsNotNull(r.b, "r.data()");
      intent = r.b;

      Uri uri;
      uri = intent.getData();

      if (uri != null) {
        MainActivity mainActivity = this.owner.activity;
        Intrinsics.checkExpressionValueIsNotNull(uri, "it");
        MainActivity.onFilePicked(mainActivity, uri);
      }
    }
  }
}

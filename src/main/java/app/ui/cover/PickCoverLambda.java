package app.ui.cover;

import android.view.View;

import com.Florastudio.ganechobi.ui.view.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Lambda function that opens the image picker and hands the result to
 * {@link GalleryResultCallback}.
 */
public final class PickCoverLambda extends Lambda<Unit> implements Function1<View, Unit> {

  public final MainActivity activity;

  public PickCoverLambda(MainActivity activity) {
    super(1);
    this.activity = activity;
  }

  @Override
  public Unit invoke(View view) {
    // A null view fails fast with the Kotlin null-parameter error.
    if (view == null) {
      Intrinsics.checkParameterIsNotNull(view, "it");
      throw null;
    }
    // Opens the picker. GalleryResultCallback decodes the result and passes the bitmap to
    // onImagePicked.
    new f.n.a_2<>(this.activity)
        .a(this.activity.createImagePickerIntent(this.activity))
        .a(new GalleryResultCallback<>(this));
    return Unit.INSTANCE;
  }
}

/*
 * Crop action held by MainActivity. It takes the bitmap from the cover view, saves it as a PNG
 * with CropActivity.writeToCache, and starts CropActivity with that file Uri as its data. A crop
 * that comes back is handled like a picked image through PickCoverLambda. A cancelled crop leaves
 * the cover as it was, as CoverTest checks.
 */
package app.ui.cover;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import app.ViewIds;

import com.Florastudio.ganechobi.ui.view.CropActivity;
import com.Florastudio.ganechobi.ui.view.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lambda function that writes the shown cover to a file in the cache and opens
 * {@link CropActivity} on it. The cropped image comes back through {@link GalleryResultCallback}.
 */
public final class CropCoverLambda extends Lambda<Unit> implements Function0<Unit> {

  public final MainActivity activity;

  public CropCoverLambda(MainActivity activity) {
    super(0);
    this.activity = activity;
  }

  @Override
  public Unit invoke() {
    // The menu is only enabled while a cover bitmap is shown.
    Bitmap cover = ((BitmapDrawable) ((ImageView) this.activity.findCachedViewById(ViewIds.iv_cover)).getDrawable()).getBitmap();
    new f.n.a_2<>(this.activity)
        .a(new Intent(this.activity, CropActivity.class).setData(CropActivity.writeToCache(this.activity, cover)))
        .a(new GalleryResultCallback<>(new PickCoverLambda(this.activity)));
    return Unit.INSTANCE;
  }
}

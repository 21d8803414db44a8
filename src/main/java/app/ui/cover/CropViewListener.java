/*
 * Bridges the cropper view's completion callback to CropActivity.onCropComplete, passing on only
 * the cropped bitmap and dropping the view argument.
 */
package app.ui.cover;

import android.graphics.Bitmap;

import com.Florastudio.ganechobi.ui.view.CropActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

/** Crop view listener. */
public final class CropViewListener implements CropImageView.OnCropCompleteListener {

  public final CropActivity activity;

  public CropViewListener(CropActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onCropComplete(CropImageView view, Bitmap cropped) {
    this.activity.onCropComplete(cropped);
  }
}

/*
 * Click listener that forwards any click to CropActivity.onBackPressed, so the bound view acts
 * like the system back key.
 */
package app.ui.cover;

import android.view.View;

import com.Florastudio.ganechobi.ui.view.CropActivity;

/** OnCropBackClick. */
public final class CropBackClickListener implements View.OnClickListener {

  public final CropActivity activity;

  public CropBackClickListener(CropActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View it) {
    this.activity.onBackPressed();
  }
}

package app.ui.cover;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.Florastudio.ganechobi.ui.view.CropActivity;

/** Toolbar listener bound to a {@link CropActivity}. */
public final class CropToolbarListener implements Toolbar.OnMenuItemClickListener {

  /**
   * Activity this listener is bound to; it is fixed at construction.
   */
  public final CropActivity activity;

  public CropToolbarListener(CropActivity activity) {
    this.activity = activity;
  }

  /** The toolbar's only item crops the image to the crop window. */
  @Override
  public final boolean onMenuItemClick(MenuItem item) {
    this.activity.cropImageView.crop();
    return true;
  }
}

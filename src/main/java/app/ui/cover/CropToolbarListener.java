package app.ui.cover;

import androidx.appcompat.widget.Toolbar;

import com.Florastudio.ganechobi.ui.view.CropActivity;

/** Toolbar listener bound to a {@link CropActivity}. */
public final class CropToolbarListener implements Toolbar.c_2 {

  /**
   * Activity this listener is bound to; it is fixed at construction.
   */
  public final CropActivity activity;

  public CropToolbarListener(CropActivity activity) {
    this.activity = activity;
  }
}

package app.ui.cover;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/** A callback that ignores all of its events. */
public final class NoOpBottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {

  /**
   * Both overrides are empty, so events reaching this callback have no effect.
   */
  @Override
  public void onStateChanged(View bottomSheet, int newState) {}

  @Override
  public void onSlide(View bottomSheet, float slideOffset) {}
}

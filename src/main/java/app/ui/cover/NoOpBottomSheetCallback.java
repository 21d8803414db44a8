package app.ui.cover;

/** A callback that ignores all of its events. */
public final class NoOpBottomSheetCallback extends c.c.b.a.a.b_2 {

  /**
   * Both overrides are empty, so events reaching this callback have no effect.
   */
  @Override
  public void a(int i) {}

  @Override
  public void d() {}
}

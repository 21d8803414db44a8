/*
 * Click listener that shows the popup menu given at construction, so a view can open a prepared
 * PopupMenu on each click.
 */
package app.ui.cover;

import android.view.View;
import android.widget.PopupMenu;

/** Shows the popup menu on click. */
public final class PopupMenuShowListener implements View.OnClickListener {

  public final PopupMenu menu;

  public PopupMenuShowListener(PopupMenu menu) {
    this.menu = menu;
  }

  @Override
  public final void onClick(View it) {
    this.menu.show();
  }
}

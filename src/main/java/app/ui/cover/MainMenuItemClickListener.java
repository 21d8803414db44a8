/*
 * Popup menu listener that maps the crop, remove and save items to the matching actions fetched
 * from MainActivity and runs the chosen one.
 */
package app.ui.cover;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.Florastudio.ganechobi.R;
import com.Florastudio.ganechobi.ui.view.MainActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/** Main menu item click listener. */
public final class MainMenuItemClickListener
    implements PopupMenu.OnMenuItemClickListener {

  public final MainActivity activity;

  public MainMenuItemClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final boolean onMenuItemClick(MenuItem it) {
    Function0 action;

    Intrinsics.checkExpressionValueIsNotNull(it, "it");
    switch (it.getItemId()) {
      case R.id.menu_crop:
        action = MainActivity.getCropAction(this.activity);
        break;
      case R.id.menu_remove:
        action = MainActivity.getRemoveAction(this.activity);
        break;
      case R.id.menu_save:
        action = MainActivity.getSaveAction(this.activity);
        break;
      // Unknown item ids run nothing but still report the click as handled.
      default:
        return true;
    }

    // The action is fetched from MainActivity on every click, so the activity decides what runs at
    // that moment.
    action.invoke();
    return true;
  }
}

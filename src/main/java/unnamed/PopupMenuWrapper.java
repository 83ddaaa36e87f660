/*
 * Common popup menu contract implemented by HoneycombPopupMenu and LegacyPopupMenu.
 */
package unnamed;

import android.view.Menu;

public interface PopupMenuWrapper {

	public void setOnMenuItemClickListener(MenuItemSelectListener listener);

	public Menu getMenu();

	public void show();
}

/*
 * Forwards PopupMenu item clicks to HoneycombPopupMenu's current listener, reading it at click
 * time, and returns false (not handled) when no listener is set.
 */
package unnamed;

import android.view.MenuItem;
import android.widget.PopupMenu;

class PopupMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
	
	final HoneycombPopupMenu owner;

	PopupMenuItemClickListener(HoneycombPopupMenu owner) {
	    this.owner = owner;
	}
	
	@Override
	public boolean onMenuItemClick(MenuItem item)
	{
	    return owner.listener == null ? false : owner.listener.onMenuItemSelected(item);
	}
}

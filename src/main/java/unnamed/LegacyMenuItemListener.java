/*
 * Forwards popup item clicks to LegacyPopupMenu's current listener and reports the click as
 * unhandled when no listener is set.
 */
package unnamed;

import android.view.MenuItem;
import android.widget.PopupMenu;

class LegacyMenuItemListener implements PopupMenu.OnMenuItemClickListener {
	
	final LegacyPopupMenu owner;
	
	LegacyMenuItemListener(LegacyPopupMenu owner) {
		this.owner = owner;
	}
	
	@Override
	public boolean onMenuItemClick(MenuItem item)
	{
	    return owner.listener == null ? false : owner.listener.onMenuItemSelected(item);
	}
}

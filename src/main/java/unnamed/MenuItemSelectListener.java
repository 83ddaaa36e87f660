package unnamed;

import android.view.MenuItem;

/*
 * Wrapper to simply the OnMenuItemClickListener from Honeycomb
 */
public interface MenuItemSelectListener {
	
    /**
     * Called when a menu item is selected.
     *
     */
    boolean onMenuItemSelected(MenuItem item);
    
}

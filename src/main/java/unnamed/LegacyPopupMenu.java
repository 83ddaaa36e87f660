/*
 * Follows the same wrapper contract as HoneycombPopupMenu, except that show posts ShowMenuRunnable
 * to a Handler, so the menu appears on a later pass of the creating thread's looper rather than at
 * once.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

/*
 * Legacy menu implementation.
 */
class LegacyPopupMenu implements PopupMenuWrapper {
    /**
     * Wraps PopupMenu for devices below API level 11.
     */
    final PopupMenu menuHelper;
    MenuItemSelectListener listener;
    private final Handler handler;

    protected LegacyPopupMenu(Context context, View anchorView) {
        menuHelper = new PopupMenu(context, anchorView);
        // Created in the constructor, so it binds to that thread's looper; constructing this menu
        // on a thread without a looper fails.
        handler = new Handler();
    }

    @Override
    public void setOnMenuItemClickListener(MenuItemSelectListener listener) {
        this.listener = listener;
        menuHelper.setOnMenuItemClickListener(new LegacyMenuItemListener(this));
    }

    @Override
    public Menu getMenu() {
        return menuHelper.getMenu();
    }

    @Override
    public void show() {        
        handler.post(new ShowMenuRunnable(this));
        
    }
}

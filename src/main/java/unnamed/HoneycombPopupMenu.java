/*
 * Passes menu access and show straight through to a platform PopupMenu, and routes item clicks
 * through PopupMenuItemClickListener to the stored MenuItemSelectListener.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

/*
 * Thin wrapper of PopupMenu available from Honeycomb
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
class HoneycombPopupMenu implements PopupMenuWrapper {
    /**
     * Package-visible so PopupMenuItemClickListener can read it at click time; replacing it
     * changes which listener later clicks reach.
     */
    MenuItemSelectListener listener;
    private PopupMenu popupMenu;

    protected HoneycombPopupMenu(Context context, View anchorView) {
        popupMenu = new PopupMenu(context, anchorView);
    }

    @Override
    public void setOnMenuItemClickListener(MenuItemSelectListener listener) {
        this.listener = listener;        
        popupMenu.setOnMenuItemClickListener(new PopupMenuItemClickListener(this));
    }

    @Override
    public Menu getMenu() {
        return popupMenu.getMenu();
    }

    @Override
    public void show() {
        popupMenu.show();
    }
}

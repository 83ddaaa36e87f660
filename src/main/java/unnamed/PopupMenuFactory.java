package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.View;

/*
 * Utility class to create a wrapper for popup menu that works cross different platform
 */
public abstract class PopupMenuFactory {

    /**
     * PopupMenu exists from API level 11 on; older devices get the legacy implementation.
     */
    public static PopupMenuWrapper create(Context context, final View anchorView) {
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
    		return new HoneycombPopupMenu(context, anchorView);
    	}
    	else
    	{
    		return new LegacyPopupMenu(context, anchorView);
    	}
    }

}

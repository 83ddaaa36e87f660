/*
 * Caches one main-list row's check, icon and name views, which are found once in newView.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class MainListHolder {
    ImageView checkView;
    ImageView iconView;
    TextView nameView;

    final MainListAdapter adapter;

    MainListHolder(MainListAdapter adapter) {
        this.adapter = adapter;
    }
}

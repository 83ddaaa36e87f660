/*
 * Caches one select-list row's check, icon and name views, which are found once in newView.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class SelectListHolder {
    ImageView checkView;
    ImageView iconView;
    TextView nameView;

    final SelectListAdapter adapter;

    SelectListHolder(SelectListAdapter adapter) {
        this.adapter = adapter;
    }
}

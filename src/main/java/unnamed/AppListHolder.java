package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of a list item.
 */
final class AppListHolder {
    ImageView iconView;
    TextView nameView;

    /**
     * Owning adapter, set once in the constructor and never reassigned.
     */
    final AppAdapter adapter;

    AppListHolder(AppAdapter adapter) {
        this.adapter = adapter;
    }
}

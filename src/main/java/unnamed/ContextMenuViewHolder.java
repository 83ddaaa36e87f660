/*
 * Caches a row's label view so that rebinding a recycled row needs no findViewById.
 */
package unnamed;

import android.widget.TextView;

final class ContextMenuViewHolder {
    TextView label;

    final ContextMenuAdapter adapter;

    ContextMenuViewHolder(ContextMenuAdapter adapter) {
        this.adapter = adapter;
    }
}

package unnamed;

import android.view.View;

/**
 * The view a shared-element transition starts from; null until it is known.
 */
final class SharedElementState {
    /**
     * Set once the start view is found; readers must handle null until then.
     */
    View view;
}

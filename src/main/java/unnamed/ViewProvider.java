package unnamed;

import android.view.View;

/**
 * Gives the root view of the screen that a transition enters, or null while it has none.
 */
interface ViewProvider {
    View getView();
}

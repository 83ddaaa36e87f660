/*
 * Gives a transition its epicenter as the bounds of the view held in the shared state. While that
 * view is still null, the method returns null and tries again on the next request; after a
 * success, later requests get the same Rect.
 */
package unnamed;

import android.graphics.Rect;
import android.transition.Transition;
import android.view.View;

final class TransitionEpicenterCallback extends Transition.EpicenterCallback {
    private Rect epicenter;
    final SharedElementState state;

    TransitionEpicenterCallback(SharedElementState state) {
        this.state = state;
    }

    @Override
    public Rect onGetEpicenter(Transition transition) {
        // computed once and cached
        if (epicenter == null) {
            View viewToUse = state.view;

            if (viewToUse != null) {
                epicenter = TransitionUtils.getViewBounds(viewToUse);
            }

        }
        return epicenter;
    }
}

package unnamed;

import android.graphics.Rect;
import android.transition.Transition;

/**
 * An {@link android.transition.Transition.EpicenterCallback} where
 * {@link android.transition.Transition.EpicenterCallback#onGetEpicenter(android.transition.Transition)}
 * returns the bounds provided in the constructor.
 */
final class FixedEpicenterCallback extends Transition.EpicenterCallback {

    /**
     * Returned as is on every call; transitions receive this same Rect instance.
     */
    final Rect epicenter;

    /**
     * @param epicenter The fixed epicenter bounds to use.
     */
    FixedEpicenterCallback(Rect epicenter) {
        this.epicenter = epicenter;
    }

    @Override
    public Rect onGetEpicenter(Transition transition) {
        // The transition argument is ignored; every transition gets the same bounds.
        return epicenter;
    }

}

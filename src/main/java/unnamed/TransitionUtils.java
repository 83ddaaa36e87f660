package unnamed;

import android.graphics.Rect;
import android.transition.Transition;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

/**
 * Helpers of the shared-element transition listeners and epicenter callbacks.
 */
final class TransitionUtils {

    /**
     * The view's bounds on screen.
     */
    static Rect getViewBounds(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Screen coordinates, e.g. a 50x30 view at (100, 200) gives Rect(100, 200, 150, 230).
        return new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }

    /**
     * Maps each transition name in the tree under view to its view.
     */
    static void collectNamedViews(Map<String, View> namedViews, View view) {
        // A view that is not visible hides its whole subtree, named descendants included.
        if (view.getVisibility() != View.VISIBLE)
            return;
        String name = view.getTransitionName();
        // When two views share a name, the later one in depth-first order wins.
        if (name != null)
            namedViews.put(name, view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++)
                collectNamedViews(namedViews, group.getChildAt(i));
        }
    }

    /**
     * Adds the visible leaves and transition groups of the tree under view.
     */
    static void collectViews(List<View> views, View view) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        // A transition group is added as one view and its children are not visited.
        if (view instanceof ViewGroup && !((ViewGroup) view).isTransitionGroup()) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++)
                collectViews(views, group.getChildAt(i));
        } else {
            views.add(view);
        }
    }

    /**
     * Makes views the transition's only targets.
     */
    static void setTargets(Transition transition, List<View> views) {
        // Copied to an array first, so removing targets does not change the list being iterated.
        for (View target : transition.getTargets().toArray(new View[0]))
            transition.removeTarget(target);
        addTargets(transition, views);
    }

    /**
     * Keeps the existing targets; views are added in list order.
     */
    static void addTargets(Transition transition, List<View> views) {
        for (View view : views)
            transition.addTarget(view);
    }
}

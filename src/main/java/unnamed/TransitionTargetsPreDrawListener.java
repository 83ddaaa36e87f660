/*
 * One-shot pre-draw hook on the root view. Before the first draw after it is registered, it adds
 * the collected target views to the enter, exit and shared transitions, and assigns transition
 * names from sharedNames. It also stops excluding the listed views from excludeTransition. It
 * removes itself on that first call, so this work runs only once.
 */
package unnamed;

import android.transition.Transition;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

final class TransitionTargetsPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final Transition sharedTransition;
    final Map sharedNames;
    final Transition excludeTransition;
    final View excludedView;
    final Transition enterTransition;
    final ArrayList enterTargets;
    final Transition exitTransition;
    final ArrayList exitTargets;
    final ArrayList sharedTargets;
    final ArrayList excludedViews;
    final View rootView;

    TransitionTargetsPreDrawListener(View rootView, Transition enterTransition, ArrayList enterTargets, 
            Transition exitTransition, ArrayList exitTargets, Transition sharedTransition,
            ArrayList sharedTargets, Map sharedNames, ArrayList excludedViews, 
            Transition excludeTransition, View excludedView) {
        this.rootView = rootView;
        this.enterTransition = enterTransition;
        this.enterTargets = enterTargets;
        this.exitTransition = exitTransition;
        this.exitTargets = exitTargets;
        this.sharedTransition = sharedTransition;
        this.sharedTargets = sharedTargets;
        this.sharedNames = sharedNames;
        this.excludedViews = excludedViews;
        this.excludeTransition = excludeTransition;
        this.excludedView = excludedView;
    }

    @Override
    public boolean onPreDraw() {
        // Removed first so that later frames do not repeat the target setup.
        rootView.getViewTreeObserver().removeOnPreDrawListener(this);

        if (enterTransition != null) {
            TransitionUtils.addTargets(enterTransition, enterTargets);
        }
        if (exitTransition != null) {
            TransitionUtils.addTargets(exitTransition, exitTargets);
        }
        if (sharedTransition != null) {
            TransitionUtils.addTargets(sharedTransition, sharedTargets);
        }
        
        // Each key becomes the transition name of its view, e.g. an entry "photo" mapped to an
        // image view gives that view the transition name "photo".
        for (Map.Entry<String, View> entry : ((Set<Map.Entry<String, View>>)sharedNames.entrySet())) {
            View view = entry.getValue();
            String name = entry.getKey();
            view.setTransitionName(name);
        }
        
        // excludeTransition and excludedViews must be non-null here; each listed view, and
        // excludedView, is re-included by passing false to excludeTarget.
        int n = excludedViews.size();
        for (int i = 0; i < n; ++i) {
            excludeTransition.excludeTarget((View)excludedViews.get(i), false);
        }
        excludeTransition.excludeTarget(excludedView, false);
        
        // Returning true lets the current frame go ahead and draw.
        return true;
    }
}

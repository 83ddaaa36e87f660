/*
 * Runs once, just before fromView next draws, to set up a shared-element transition on the view
 * that the callback supplies. It renames views in that tree so that each shared name (a key) lands
 * on the view now carrying its mapped name (the value). It then targets the transition at the
 * other views collected from the tree plus toView, leaving out the renamed shared views.
 */
package unnamed;

import android.transition.Transition;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.Map;

final class SharedElementPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	final Transition transition;
	final View fromView;
	final View toView;
	final ViewProvider callback;
	final Map<String, String> sharedNames;
	final Map<String, View> nameViews;
	final ArrayList<View> transitionViews;

	SharedElementPreDrawListener(View fromView, Transition transition, View toView, ViewProvider callback,
			Map<String, String> sharedNames, Map<String, View> nameViews, ArrayList<View> transitionViews) {
		this.fromView = fromView;
		this.transition = transition;
		this.toView = toView;
		this.callback = callback;
		this.sharedNames = sharedNames;
		this.nameViews = nameViews;
		this.transitionViews = transitionViews;
	}

	@Override
	public boolean onPreDraw() {
		// Removing itself first makes the setup run only once.
		fromView.getViewTreeObserver().removeOnPreDrawListener(this);
		if (transition != null) {
			// toView is dropped here and added back at the end of the target list below, or stays
			// off if the callback returns no view.
			transition.removeTarget(toView);
		}
		View view = callback.getView();
		if (view != null) {
			if (!sharedNames.isEmpty()) {
				TransitionUtils.collectNamedViews(nameViews, view);
				// Only views named by a mapped value remain. For example, with sharedNames {"hero"
				// -> "img_3"}, only the view named img_3 is kept, and it is renamed "hero".
				nameViews.keySet().retainAll(sharedNames.values());
				for (Map.Entry<String, String> entry : sharedNames.entrySet()) {
					String name = entry.getValue();
					View v = nameViews.get(name);
					if (v != null) {
						v.setTransitionName(entry.getKey());
					}
				}
			}
			if (transition != null) {
				TransitionUtils.collectViews(transitionViews, view);
				// Shared views are excluded so the transition does not also animate them as
				// ordinary targets.
				transitionViews.removeAll(nameViews.values());
				transitionViews.add(toView);
				TransitionUtils.setTargets(transition, transitionViews);
			}
		}
		// Returning true lets this frame draw.
		return true;
	}
}

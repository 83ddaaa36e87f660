/*
 * Orders entries alphabetically by label, ignoring case. Both labels are lower-cased first, so
 * "apple" sorts before "Banana".
 */
package unnamed;

import java.util.Comparator;

class LabelComparator implements Comparator<AppEntry> {
    final TaskLoader loader;

    LabelComparator(TaskLoader loader) {
        this.loader = loader;
    }

    @Override
    public int compare(AppEntry lhs, AppEntry rhs) {
        return compareLabels(lhs, rhs);
    }

    public int compareLabels(AppEntry ai1, AppEntry ai2) {
        return ai1.label.toLowerCase().compareTo(ai2.label.toLowerCase());
    }
}

package unnamed;

import android.content.Context;

import java.util.Comparator;

/**
 * Orders apps by label, ignoring case, as LabelComparator does for the main list.
 */
public class AppEntryComparator implements Comparator<AppEntry> {
    final Context context;

    public AppEntryComparator(Context context) {
        this.context = context;
    }

    @Override
    public int compare(AppEntry lhs, AppEntry rhs) {
        // Uses the default locale, so "camera" sorts before "Notes"; a null label throws.
        return lhs.label.toLowerCase().compareTo(rhs.label.toLowerCase());
    }
}

package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Holds one app's package name, label, icon and process ids, plus a mutable selected flag.
 */
public class AppEntry {
    public AppEntry(String packageName, String label, Drawable icon) {
        this(packageName, label, icon, EMPTY_LIST);
    }

    public AppEntry(String packageName, String label, Drawable icon, IntList pids) {
        this.packageName = packageName;
        this.label = label;
        this.icon = icon;
        this.pids = pids;
    }

    /**
     * Every entry built with the three-argument constructor shares this list, so adding pids to
     * one such entry's list affects all of them.
     */
    private static final IntList EMPTY_LIST = new IntList();
    public final Drawable icon;
    public final String label;
    public final String packageName;
    public final IntList pids;
    public boolean selected;
}

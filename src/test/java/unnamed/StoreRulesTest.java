/*
 * Tests the two package lists stored through AppDatabaseHelper. AutoKillList adds each package
 * once, keeps insertion order and supports removal. IgnoreList starts with four default packages.
 * getIgnoredPackages appends two more packages unless show_system_task is true, while getPackages
 * returns only the stored rows.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The stored ignore and auto-kill lists.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final AppDatabaseHelper helper = new AppDatabaseHelper(context);

    /**
     * These are the rows a fresh ignore list holds, in the order getPackages returns them.
     */
    private static final List<String> DEFAULTS = Arrays.asList("com.google.android.gms",
            "com.android.alarmclock", "com.android.deskclock", "com.htc.android.worldclock");

    @Test
    public void tablesAddOncePerPackageAndRemove() {
        AutoKillList autoKill = new AutoKillList(helper);
        autoKill.add("org.example.notes");
        // A second add of the same package leaves a single row.
        autoKill.add("org.example.notes");
        autoKill.add("org.example.camera");
        assertEquals(Arrays.asList("org.example.notes", "org.example.camera"), autoKill.getPackages());

        autoKill.remove("org.example.notes");
        assertEquals(Collections.singletonList("org.example.camera"), autoKill.getPackages());
    }

    @Test
    public void ignoreListStartsWithTheDefaultsAndHidesPhoneAndMailUnlessSystemTasksShow() {
        IgnoreList ignore = new IgnoreList(helper);
        assertEquals(DEFAULTS, ignore.getPackages());

        List<String> hidden = new ArrayList<>(DEFAULTS);
        hidden.add("com.android.htccontacts");
        hidden.add("com.android.email");
        // With show_system_task unset, the contacts and email packages are appended after the
        // stored defaults, but they are not stored themselves.
        assertEquals(hidden, ignore.getIgnoredPackages(context));

        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("show_system_task", true).commit();
        assertEquals(DEFAULTS, ignore.getIgnoredPackages(context));
        // The preference changes only what getIgnoredPackages returns; the stored rows stay the
        // four defaults.
        assertEquals(DEFAULTS, ignore.getPackages());
    }
}

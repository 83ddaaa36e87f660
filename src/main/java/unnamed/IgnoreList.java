/*
 * Reads and writes the ignore-list table, and builds a list of ignored packages that also depends
 * on the show_system_task preference.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;

import java.util.List;

public class IgnoreList extends PackageTable {
    public IgnoreList(SQLiteOpenHelper dbHelper) {
        super(dbHelper, AppDatabaseHelper.IgnoreList);
    }


    public List getIgnoredPackages(Context context) {

        // getPackages returns a new list, so the names added below change only this result, not
        // the stored table.
        List ignored = getPackages();

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // When the preference is unset or false, two more package names are treated as ignored.
        if (!preferences.getBoolean("show_system_task", false)) {
            // Does not kill htc phone and mail
            ignored.add("com.android.htccontacts");
            ignored.add("com.android.email");
        }

        return ignored;
    }
}

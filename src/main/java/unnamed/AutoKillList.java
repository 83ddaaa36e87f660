/*
 * Binds PackageTable to the auto-kill table that AppDatabaseHelper creates.
 */
package unnamed;

import android.database.sqlite.SQLiteOpenHelper;

public class AutoKillList extends PackageTable {
    public AutoKillList(SQLiteOpenHelper dbHelper) {
        super(dbHelper, AppDatabaseHelper.AutoKillList);
    }
}

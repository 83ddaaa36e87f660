/*
 * Keeps a SQLite database of two one-column tables of package names, an ignore list and an
 * auto-kill list. The table and column names are public so PackageTable and its subclasses can use
 * them. SQLiteOpenHelper calls onCreate for a new database, which builds both tables and seeds the
 * ignore list, and calls onUpgrade when the stored version is below VERSION.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class AppDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on existing installs, but onUpgrade only
     * acts when the new version is 2.
     */
    private final static int VERSION = 2;
    private final static String DATABASE_NAME = "hexise.task.db";
    public final static String IgnoreList = "ignoreList";
    public final static String AutoKillList = "autoKillList";
    public final static String Package = "package";

    public AppDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqliteDatabase) {

        //create
        sqliteDatabase.execSQL("CREATE TABLE IF NOT EXISTS " + IgnoreList + " (" + Package + " TEXT PRIMARY KEY)");

        //create
        sqliteDatabase.execSQL("CREATE TABLE IF NOT EXISTS " + AutoKillList + " (" + Package + " TEXT PRIMARY KEY)");

        // Seeding happens only on first creation, so an install upgraded from version 1 gets no
        // default ignored packages.
        insertDefaultIgnored(sqliteDatabase);

    }


    private void insertDefaultIgnored(SQLiteDatabase sqliteDatabase) {

        // Packages that are never killed by default
        insertIgnored(sqliteDatabase, "com.google.android.gms");
        insertIgnored(sqliteDatabase, "com.android.alarmclock");
        insertIgnored(sqliteDatabase, "com.android.deskclock");
        insertIgnored(sqliteDatabase, "com.htc.android.worldclock");

    }

    /**
     * Package is the primary key, so inserting a name that is already present fails;
     * SQLiteDatabase.insert reports that by returning -1 rather than throwing, and the row count
     * stays the same.
     */
    private void insertIgnored(SQLiteDatabase sqliteDatabase, String packageName) {
        ContentValues values = new ContentValues();
        values.put(Package, packageName);
        sqliteDatabase.insert(IgnoreList, Package, values);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqliteDatabase, int old, int newVersion) {

        Log.w("com.rhmsoft.task", "Upgrade database from version " + old + " to version " + newVersion);

        // A version 1 database lacks the auto-kill table; IF NOT EXISTS makes running this
        // harmless when the table is already there.
        if (newVersion == 2) {

            //create
            sqliteDatabase.execSQL("CREATE TABLE IF NOT EXISTS " + AutoKillList + " (" + Package + " TEXT PRIMARY KEY)");
        }

    }

}

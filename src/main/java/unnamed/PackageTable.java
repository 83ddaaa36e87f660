/*
 * Base class for a one-column table of unique package names, given an SQLiteOpenHelper and a table
 * name that subclasses fix. Each call opens the database through the helper; nothing is cached
 * between calls.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class PackageTable {

    protected SQLiteOpenHelper dbHelper;
    protected String tableName;

    public PackageTable(SQLiteOpenHelper dbHelper, String tableName) {
        this.dbHelper = dbHelper;
        this.tableName = tableName;
    }

    public void add(String packageName) {

        // Reads the whole table to check for the name, so each add costs a full scan; the primary
        // key would also reject a duplicate.
        List packages = getPackages();
        if (!packages.contains(packageName)) {

            ContentValues values = new ContentValues();
            values.put(AppDatabaseHelper.Package, packageName);
            dbHelper.getWritableDatabase().insert(tableName, AppDatabaseHelper.Package, values);
        }

    }


    public void remove(String packageName) {

        // The name is bound as a parameter rather than placed in the SQL text; deleting a name
        // that is not there changes nothing.
        dbHelper.getWritableDatabase().delete(tableName, AppDatabaseHelper.Package + "=?", new String[]{packageName});
    }

    public List getPackages() {

        Cursor cursor = null;
        List packages = new ArrayList();

        try {
            // Any failure while opening, querying or reading is swallowed, so the caller gets the
            // names read so far, possibly an empty list but never null.
            cursor = dbHelper.getReadableDatabase().query(tableName, null, null, null, null, null, null);

            while (cursor.moveToNext()) {

                String packageName = cursor.getString(cursor.getColumnIndex(AppDatabaseHelper.Package));
                packages.add(packageName);
            }

        } catch (Throwable t) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return packages;
    }
}

/*
 * Runs the wrapper over an in-memory database to check that execSql, rawQuery with bound
 * arguments, and rawQueryString all reach the wrapped database.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SqliteDatabaseWrapperTest {

    @Test
    public void queryRunsWithBoundArguments() {
        // create(null) makes an in-memory database, which is gone once it is closed.
        SqliteDatabaseWrapper db = new SqliteDatabaseWrapper(SQLiteDatabase.create(null));
        db.execSql("CREATE TABLE t (n INTEGER, s TEXT)");
        // Rows are inserted through the exposed database field, so only the reads go through the
        // wrapper.
        db.database.execSQL("INSERT INTO t VALUES (?, ?), (?, ?)", new Object[] {1, "one", 2, "two"});

        // The Long 2 matches the integer row and "none" matches nothing, so exactly one row,
        // "two", must come back. try-with-resources closes each cursor.
        try (Cursor c = db.rawQuery(new RawQuery("SELECT s FROM t WHERE n = ? OR s = ?", new Object[] {2L, "none"}))) {
            assertTrue(c.moveToFirst());
            assertEquals("two", c.getString(0));
            assertFalse(c.moveToNext());
        }
        try (Cursor c = db.rawQueryString("SELECT count(*) FROM t")) {
            assertTrue(c.moveToFirst());
            assertEquals(2, c.getInt(0));
        }
        db.close();
    }
}

/*
 * Cursor factory used by SqliteDatabaseWrapper.rawQuery. When SQLiteDatabase builds a cursor, it
 * first hands the SQLiteQuery, wrapped in a CursorRow, to the SqlQuery's bindRow, then returns a
 * plain SQLiteCursor over that query.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

public final class SqlCursorFactory implements SQLiteDatabase.CursorFactory {
   public final SqlQuery sqlQuery;

   public SqlCursorFactory(SqlQuery sqlQuery) {
      this.sqlQuery = sqlQuery;
   }

   @Override
   public final Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
      this.sqlQuery.bindRow(new CursorRow(query));
      return new SQLiteCursor(driver, editTable, query);
   }
}

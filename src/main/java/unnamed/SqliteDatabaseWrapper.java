/*
 * Thin DatabaseAccess adapter that forwards each call to one SQLiteDatabase. Queries go through
 * SqlCursorFactory so the SqlQuery binds its own arguments.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class SqliteDatabaseWrapper implements DatabaseAccess {
   public static final String[] NO_ARGS = new String[0];
   public final SQLiteDatabase database;

   public SqliteDatabaseWrapper(SQLiteDatabase database) {
      this.database = database;
   }

   @Override
   public final void close() {
      this.database.close();
   }

   public final void beginTransaction() {
      this.database.beginTransaction();
   }

   public final void endTransaction() {
      this.database.endTransaction();
   }

   public final void execSql(String sql) {
      this.database.execSQL(sql);
   }

   public final String getPath() {
      return this.database.getPath();
   }

   public final Cursor rawQuery(SqlQuery query) {
      // Selection args are empty because binding happens in the factory; the edit table is null.
      return this.database.rawQueryWithFactory(new SqlCursorFactory(query), query.getSql(), NO_ARGS, (String)null);
   }

   /**
    * Call this between beginTransaction and endTransaction; without it, endTransaction rolls the
    * changes back.
    */
   public final void setTransactionSuccessful() {
      this.database.setTransactionSuccessful();
   }

   public final Cursor rawQueryString(String sqlString) {
      return this.rawQuery(new RawQuery(sqlString, null));
   }
}

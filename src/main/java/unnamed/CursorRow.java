/*
 * Wraps a compiled SQLite statement and picks the bind method from each value's runtime type.
 */
package unnamed;

import android.database.sqlite.SQLiteProgram;

/** Binds arguments to a compiled query by their Java type. */
public final class CursorRow {

    public final SQLiteProgram program;

    public CursorRow(SQLiteProgram program) {
        this.program = program;
    }

    /** index is 1-based. */
    public void bind(int index, Object value) {
        if (value == null) {
            program.bindNull(index);
        } else if (value instanceof byte[]) {
            program.bindBlob(index, (byte[]) value);
        } else if (value instanceof Float || value instanceof Double) {
            // Float and Double are tested before the general Number case; otherwise longValue()
            // would truncate them.
            program.bindDouble(index, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            // Integer, Long, Short and other Number types such as BigDecimal go through
            // longValue(), so a BigDecimal 2.5 binds as 2.
            program.bindLong(index, ((Number) value).longValue());
        } else if (value instanceof Boolean) {
            // SQLite has no boolean type, so true is stored as 1 and false as 0.
            program.bindLong(index, (Boolean) value ? 1 : 0);
        } else {
            // Anything else, such as a String or an enum, is bound as its toString() text.
            program.bindString(index, value.toString());
        }
    }
}

/*
 * SqlQuery that holds SQL text together with its positional arguments.
 */
package unnamed;

/** SQL with its ? arguments in order (none when args is null). */
public final class RawQuery implements SqlQuery {

    public final String sql;
    public final Object[] args;

    public RawQuery(String sql, Object[] args) {
        this.sql = sql;
        this.args = args;
    }

    @Override
    public String getSql() {
        return sql;
    }

    @Override
    public void bindRow(CursorRow row) {
        // Bind indices are 1-based: args[0] goes to the first ?, args[1] to the second.
        if (args != null) {
            for (int i = 0; i < args.length; i++) {
                row.bind(i + 1, args[i]);
            }
        }
    }
}

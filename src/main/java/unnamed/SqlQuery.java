/*
 * Query contract: getSql gives the statement, and bindRow binds its arguments.
 */
package unnamed;

/** SQL text with the arguments it binds to a compiled query. */
public interface SqlQuery {

    String getSql();

    void bindRow(CursorRow row);
}

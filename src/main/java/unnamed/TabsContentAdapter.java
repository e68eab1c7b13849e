package unnamed;

/** The adapter of a tabs Div's pages. */
public interface TabsContentAdapter {
    /** Binds the pages again to the current values. */
    void refresh();
}

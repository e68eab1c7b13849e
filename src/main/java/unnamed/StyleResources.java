/*
 * Holds card view style resource IDs as int constants for lookup by name.
 */
package unnamed;

public final class StyleResources {
    public static final int Base_CardView =  2131820559;
    public static final int CardView = 2131820815;
    public static final int CardView_Dark = 2131820816;
    public static final int CardView_Light = 2131820817;
}

/*
 * Color getter bound to ColorType.GREEN that reports the name getColorGreen; INSTANCE holds a
 * shared instance created when the class loads.
 */
package unnamed;

public final class ColorGreenGetter extends ColorGetter {
    public static final ColorGreenGetter INSTANCE;
    public static final String GET_COLOR_GREEN_NAME = "getColorGreen";
    
    public ColorGreenGetter() {
        super(ColorType.GREEN);
    }
    
    static {
        INSTANCE = new ColorGreenGetter();
    }
    
    @Override
    public final String getName() {
        return GET_COLOR_GREEN_NAME;
    }
}

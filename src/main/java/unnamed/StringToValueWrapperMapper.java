/*
 * A stateless shared mapper that wraps a string in a ValueWrapper with second argument 1 and maps
 * null to null.
 */
package unnamed;

public final class StringToValueWrapperMapper implements Mapper {
    public static final StringToValueWrapperMapper INSTANCE = new StringToValueWrapperMapper();

    @Override
    public final Object apply(Object obj) {
        String url = (String) obj;
        if (url == null) {
            return null;
        }
        return new ValueWrapper(url, 1);
    }
}

/*
 * Holds a message's default instance, layout string and object array in final fields. The array is
 * stored as given, so later changes to it show through.
 */
package unnamed;

/** A message's schema: its default instance, the field layout and the field objects. */
public final class MessageSchemaInfo {
    public final Object defaultInstance;
    public final String info;
    public final Object[] objects;

    public MessageSchemaInfo(Object defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}

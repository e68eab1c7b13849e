package unnamed;

/** Marker. */
public interface ProtoMessageInterface {
}

package unnamed;

/** The response half of a pack whose answer carries no fields. */
public class EmptyResponse extends PackData {
}

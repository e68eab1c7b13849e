package unnamed;

/** The request half of a pack that only the server sends. */
public class RequestData extends PackData {
}

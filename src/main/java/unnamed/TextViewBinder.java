package unnamed;

/** Binds a text Div to its view. */
public final class TextViewBinder {
}

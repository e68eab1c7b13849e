package unnamed;

/** A template that resolves to a change transition. */
public interface ActionTemplate extends JsonTemplate<ActionEntity> {
}

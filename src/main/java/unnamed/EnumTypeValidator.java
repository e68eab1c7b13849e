/*
 * Singleton one-argument callback that returns whether its argument is an EnumValue.Kind;
 * EnumValueTemplate builds its validator from it.
 */
package unnamed;

public final class EnumTypeValidator extends LambdaBase implements Callback1 {
	public static final EnumTypeValidator INSTANCE;
	
	public EnumTypeValidator() {
		super(1);
	}
	
	@Override
	public final Object invoke(Object value) {
		return value instanceof EnumValue.Kind;
	}
	
	static {
		INSTANCE = new EnumTypeValidator();
	}
}

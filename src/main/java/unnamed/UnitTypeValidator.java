/*
 * Singleton one-argument callback that returns whether its argument is a SizeUnit;
 * UnitValueTemplate pairs it with the first SizeUnit constant.
 */
package unnamed;

public final class UnitTypeValidator extends LambdaBase implements Callback1 {
	public static final UnitTypeValidator INSTANCE;
	public UnitTypeValidator() {
		super(1);
	}
	
	@Override
	public final Object invoke(Object it) {
		return it instanceof SizeUnit;
	}
	
	static {
		INSTANCE = new UnitTypeValidator();
	}
}

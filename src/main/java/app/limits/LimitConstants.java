package app.limits;

public class LimitConstants {	
	
	/**
	 * Blank final set once by the static block, so not a compile-time constant.
	 */
	public static final int limit;

	static {
		limit = 55;
	}

}

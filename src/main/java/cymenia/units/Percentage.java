/*
 * Holds an immutable fraction where 1.0 is 100 %; Coordinate.getCoordinateByPercentage takes 0.5
 * as the midpoint, and values outside 0 to 1 are not rejected.
 */
package cymenia.units;

import java.io.Serializable;

/**
 * A percentage as a fraction: 1.0 is 100 %.
 */
public class Percentage implements Serializable {
	private final double value;
	private static final long serialVersionUID = 1L;

	public static Percentage fromDouble(double value) {
		return new Percentage(value);
	}

	public double getDouble() {
		return value;
	}

	private Percentage(double value) {
		this.value = value;
	}
}

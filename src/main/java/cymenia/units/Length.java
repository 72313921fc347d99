/*
 * Holds an immutable length in meters, ordered and compared by Double.compare, so NaN lengths from
 * asNull equal each other and sort after every number.
 */
package cymenia.units;

import java.io.Serializable;

/**
 * A length in meter.
 */
public class Length implements Serializable, Comparable<Length> {
	private final double meter;
	private static final long serialVersionUID = 1L;

	public static Length fromMeter(double meter) {
		return new Length(meter);
	}

	/**
	 * @return a length without value (NaN meter).
	 */
	public static Length asNull() {
		return new Length(Double.NaN);
	}

	public double getMeter() {
		return meter;
	}

	@Override
	public int compareTo(Length o) {
		return Double.compare(meter, o.meter);
	}

	@Override
	public boolean equals(Object obj) {
		// Unlike ==, Double.compare treats 0.0 and -0.0 as unequal, which matches Double.hashCode.
		return (obj instanceof Length) && Double.compare(meter, ((Length) obj).meter) == 0;
	}

	@Override
	public int hashCode() {
		return Double.hashCode(meter);
	}

	@Override
	public String toString() {
		return meter + "m";
	}

	private Length(double meter) {
		this.meter = meter;
	}
}

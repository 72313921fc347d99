/*
 * Holds an immutable speed in km/h; copy builds a new object with the same value, and AsNull gives
 * a NaN speed.
 */
package cymenia.units;

import java.io.Serializable;

/**
 * A velocity in kilometer per hour.
 */
public class Velocity implements Serializable {
	private final double kilometerPerHour;
	private static final long serialVersionUID = 1L;

	public static Velocity fromKilometerPerHour(double kilometerPerHour) {
		return new Velocity(kilometerPerHour);
	}

	public static Velocity copy(Velocity velocity) {
		return new Velocity(velocity.kilometerPerHour);
	}

	/**
	 * @return a velocity without value (NaN km/h).
	 */
	public static Velocity AsNull() {
		return new Velocity(Double.NaN);
	}

	public double getKilometerPerHour() {
		return kilometerPerHour;
	}

	@Override
	public boolean equals(Object obj) {
		// Double.compare makes two NaN velocities equal and treats 0.0 and -0.0 as unequal,
		// matching Double.hashCode, so equal velocities always share a hash code and work as hash
		// keys.
		return (obj instanceof Velocity) && Double.compare(kilometerPerHour, ((Velocity) obj).kilometerPerHour) == 0;
	}

	@Override
	public int hashCode() {
		return Double.hashCode(kilometerPerHour);
	}

	@Override
	public String toString() {
		return kilometerPerHour + "km/h";
	}

	private Velocity(double kilometerPerHour) {
		this.kilometerPerHour = kilometerPerHour;
	}
}

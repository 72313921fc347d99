/*
 * Holds an immutable length of time in seconds, as a double that may be fractional;
 * fromTotalSecond is the only way to create one.
 */
package cymenia.units;

import java.io.Serializable;

/**
 * A duration in seconds.
 */
public class Duration implements Serializable {
	private final double totalSeconds;
	private static final long serialVersionUID = 1L;

	public static Duration fromTotalSecond(double totalSeconds) {
		return new Duration(totalSeconds);
	}

	public double getTotalSeconds() {
		return totalSeconds;
	}

	private Duration(double totalSeconds) {
		this.totalSeconds = totalSeconds;
	}
}

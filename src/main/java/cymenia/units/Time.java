package cymenia.units;

import java.io.Serializable;

/**
 * A point of time, in seconds from the start of the day.
 */
public class Time implements Serializable {
	private final double totalSeconds;
	private static final long serialVersionUID = 1L;

	public static Time fromTotalSecond(double totalSeconds) {
		return new Time(totalSeconds);
	}

	public double getTotalSeconds() {
		return totalSeconds;
	}

	@Override
	public String toString() {
		return totalSeconds + "s";
	}

	private Time(double totalSeconds) {
		this.totalSeconds = totalSeconds;
	}
}

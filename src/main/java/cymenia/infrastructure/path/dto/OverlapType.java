/*
 * Enumerates overlap kinds, each paired with a fixed integer code from 0 to 6, returned by
 * getValue.
 */
package cymenia.infrastructure.path.dto;

public enum OverlapType {

	NONE(0), FOLLOWING(1), OPPOSING(2), MERGING(3), EXITING(4), CROSSING(5), UNKNOWN(6);

	private final int value;

	OverlapType(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

}

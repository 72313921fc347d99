/*
 * Maps each signal aspect to a distinct int: zero for NotDefined and a separate power of two for
 * each other aspect.
 */
package cymenia.infrastructure.signalling.dto;

public enum Aspect {
	NotDefined(0), Hp0(1), Hp1(2), Hp2(4), Vr0(8), Vr1(16), Vr2(32), Ks1(64), Ks2(128), Sh1(256);
	
	private int value;
	
	private Aspect(int aspect) {
		this.value = aspect; 
	}
	
	/**
	 * Linear search for an exact match; any other input, for example 3 (that is, 1 | 2), yields
	 * NotDefined rather than a combination.
	 */
	public static Aspect create(int value) {
		for (Aspect a : Aspect.values()) {
			if (a.getValue() == value) {
				return a;
			}
		}
		return Aspect.NotDefined;
	}
	
	public int getValue() {
		return value;
	}
}

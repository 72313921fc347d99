package cymenia.infrastructure.signalling.dto;

public enum Aspect {
	NotDefined(0b00000000_00000000_00000000_00000000), // 0x00 00 00 00
	Hp0(0b00000000_00000000_00000000_00000001), // 0x00 00 00 01
	Hp1(0b00000000_00000000_00000000_00000010), // 0x00 00 00 02
	Hp2(0b00000000_00000000_00000000_00000100), // 0x00 00 00 04
	Vr0(0b00000000_00000000_00000000_00001000), // 0x00 00 00 08
	Vr1(0b00000000_00000000_00000000_00010000), // 0x00 00 00 10
	Vr2(0b00000000_00000000_00000000_00100000), // 0x00 00 00 20
	Ks1(0b00000000_00000000_00000000_01000000), // 0x00 00 00 40
	Ks2(0b00000000_00000000_00000000_10000000), // 0x00 00 00 80
	Sh1(0b00000000_00000000_00000001_00000000); // 0x00 00 01 00

	Aspect(int aspect) {
		this.value = aspect;
	}

	/**
	 * Creates an aspect for a specific value. If the value is not defined, Aspect
	 * NotDefined will be returned.
	 * 
	 * @param value
	 * @return
	 */
	public static Aspect create(int value) {
		for (Aspect aspect : Aspect.values()) {
			if (aspect.getValue() == value) {
				return aspect;
			}
		}
		return Aspect.NotDefined;
	}

	/**
	 * @return the aspect value
	 */
	public int getValue() {
		return value;
	}

	private int value;
}

/*
 * Checks that the before and after durations are sums of the setting's steps, both for the
 * defaults and for eight given steps.
 */
package cymenia.infrastructure.interlocking.dto;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import cymenia.units.Duration;

class InterlockingSettingTest {
	private static Duration s(double seconds) {
		return Duration.fromTotalSecond(seconds);
	}

	@Test
	void beforeAndAfterDurationsAddTheirSteps() {
		InterlockingSetting defaults = new InterlockingSetting();
		assertEquals(10.5, defaults.getBeforeDuration().getTotalSeconds(), 1e-9);
		assertEquals(4.0, defaults.getAfterDuration().getTotalSeconds(), 1e-9);
		InterlockingSetting set = new InterlockingSetting(s(1), s(20), s(2), s(3), s(4), s(50), s(60), s(5));
		assertEquals(14, set.getBeforeDuration().getTotalSeconds(), 1e-9);
		assertEquals(8, set.getAfterDuration().getTotalSeconds(), 1e-9);
		// Together the two setters raise both sums by 10 s, from 14 to 24 and from 8 to 18.
		set.setRouteRelease(s(11));
		set.setOBU_Reaction(s(15));
		assertEquals(24, set.getBeforeDuration().getTotalSeconds(), 1e-9);
		assertEquals(18, set.getAfterDuration().getTotalSeconds(), 1e-9);
	}
}

/*
 * Checks the limits on creating a relative position, its reverse, the null position, ordering on
 * one link and the speed limit found at a position.
 */
package cymenia.infrastructure.element.dto;

import static cymenia.infrastructure.TestNetwork.pos;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import cymenia.infrastructure.TestNetwork;
import cymenia.units.Length;

class RelativePositionTest {
	private final TestNetwork net = new TestNetwork();

	@Test
	void createRefusesADistanceOutsideTheLinkOrNoLink() {
		// T1 is 100 m long, and 100 m itself is still accepted.
		assertThrows(IllegalArgumentException.class, () -> pos(net.t1(1, 2), 100.5));
		assertThrows(IllegalArgumentException.class, () -> pos(net.t1(1, 2), -1));
		assertThrows(IllegalArgumentException.class, () -> RelativePosition.create(null, Length.fromMeter(0)));
		assertEquals(Length.fromMeter(100), pos(net.t1(1, 2), 100).getDistance());
	}

	@Test
	void reverseIsOnTheReverseLinkFromItsStart() {
		// The reverse distance is the link length minus the distance: 100 - 30 = 70 on T1, and 30
		// - 0 = 30 on W1.
		assertEquals(pos(net.t1(2, 1), 70), pos(net.t1(1, 2), 30).getReverse());
		assertEquals(pos(net.w1(3, 1), 30), pos(net.w1(1, 3), 0).getReverse());
	}

	@Test
	void nullPositionsAreEqualAndStayNullReversed() {
		assertEquals(RelativePosition.asNull(), RelativePosition.asNull());
		assertEquals(RelativePosition.asNull(), RelativePosition.asNull().getReverse());
	}

	@Test
	void compareOrdersByDistanceOnTheSameLinkOnly() {
		// compareTo answers exactly -1, 0 or 1; positions on different links, even a link and its
		// reverse, are refused.
		assertEquals(-1, pos(net.t1(1, 2), 10).compareTo(pos(net.t1(1, 2), 20)));
		assertEquals(0, pos(net.t1(1, 2), 20).compareTo(pos(net.t1(1, 2), 20)));
		assertEquals(1, pos(net.t1(1, 2), 30).compareTo(pos(net.t1(1, 2), 20)));
		assertThrows(IllegalArgumentException.class, () -> pos(net.t1(1, 2), 10).compareTo(pos(net.t1(2, 1), 10)));
	}

	@Test
	void speedAtAPositionIsTheLinksLimitThere() {
		// TestNetwork gives T2 a single 200 m geometry at 80 km/h.
		assertEquals(80, pos(net.t2(1, 2), 120).getMaxVelocity().getKilometerPerHour());
	}
}

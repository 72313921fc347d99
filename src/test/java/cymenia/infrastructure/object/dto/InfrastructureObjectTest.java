/*
 * Checks how getPosition finds an object from a link: a stop from both directions, a station
 * border only in its own direction, and a route releasing point at each of its positions.
 */
package cymenia.infrastructure.object.dto;

import static cymenia.infrastructure.TestNetwork.pos;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import org.junit.jupiter.api.Test;

import cymenia.infrastructure.TestNetwork;
import cymenia.infrastructure.signalling.dto.RouteReleasingPoint;

class InfrastructureObjectTest {
	private final TestNetwork net = new TestNetwork();

	@Test
	void stopIsFoundFromBothDirections() {
		Stop stop = Stop.createStop(1, "3", pos(net.t2(1, 2), 120));
		assertEquals("Stop: Beta.3", stop.toString());
		assertEquals(pos(net.t2(1, 2), 120), stop.getPosition(net.t2(1, 2)));
		// On the reverse link the stop is at 200 - 120 = 80 m.
		assertEquals(pos(net.t2(2, 1), 80), stop.getPosition(net.t2(2, 1)));
		assertNull(stop.getPosition(net.t3(1, 2)));
	}

	@Test
	void stationBorderIsFoundInItsDirectionOnly() {
		StationBorder border = StationBorder.createStationBorder(1, net.beta, pos(net.t2(1, 2), 0));
		assertEquals(pos(net.t2(1, 2), 0), border.getPosition(net.t2(1, 2)));
		// The border is unidirectional, so the reverse link finds nothing.
		assertNull(border.getPosition(net.t2(2, 1)));
	}

	@Test
	void routeReleasingPointIsFoundFromBothDirectionsOfEachPosition() {
		RouteReleasingPoint point = RouteReleasingPoint.createRouteReleasingPoint(1,
				List.of(pos(net.w1(1, 2), 10), pos(net.w1(1, 3), 10)));
		// W1's links are 30 m long, so 10 m reverses to 20 m on each branch.
		assertEquals(pos(net.w1(2, 1), 20), point.getPosition(net.w1(2, 1)));
		assertEquals(pos(net.w1(3, 1), 20), point.getPosition(net.w1(3, 1)));
	}
}

/*
 * Checks StationRoute and AggregatedStationRoute over the shared TestNetwork, pinning which
 * neighbouring station a route's track comes from and leads to, when one route connects onto
 * another, when two aggregates count as equal, and which member route an aggregate picks for
 * reversing at a stop. The fields build two routes, alpha through station alpha and beta through
 * station beta. Each test adds further routes built from the same borders so that only the path or
 * the direction changes.
 */
package cymenia.infrastructure.path.dto;

import static cymenia.infrastructure.TestNetwork.edge;
import static cymenia.infrastructure.TestNetwork.path;
import static cymenia.infrastructure.TestNetwork.pos;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import cymenia.infrastructure.TestNetwork;
import cymenia.infrastructure.dto.Station;
import cymenia.infrastructure.object.dto.StationBorder;
import cymenia.infrastructure.object.dto.Stop;

class StationRouteTest {
	private final TestNetwork net = new TestNetwork();
	/**
	 * The borders sit where the two paths begin and end: alphaOut is 30 along the w1 1 to 3
	 * branch, the end of alpha's second edge, and betaOut is 200 along t2, the end of beta's
	 * single edge.
	 */
	private final StationBorder alphaIn = border(1, net.alpha, pos(net.t1(1, 2), 0));
	private final StationBorder alphaOut = border(2, net.alpha, pos(net.w1(1, 3), 30));
	private final StationBorder betaIn = border(3, net.beta, pos(net.t2(1, 2), 0));
	private final StationBorder betaOut = border(4, net.beta, pos(net.t2(1, 2), 200));
	/**
	 * Alpha runs t1 from 0 to 100 and then 30 along the w1 1 to 3 branch, so it ends where beta
	 * starts, at offset 0 of t2.
	 */
	private final StationRoute alpha = StationRoute.create(net.alpha, "A1", path(edge(net.t1(1, 2), 0, 100),
			edge(net.w1(1, 3), 0, 30)), alphaIn, alphaOut);
	private final StationRoute beta = StationRoute.create(net.beta, "B1", path(edge(net.t2(1, 2), 0, 200)), betaIn,
			betaOut);

	private static StationBorder border(int id, Station station, cymenia.infrastructure.element.dto.RelativePosition p) {
		return StationBorder.createStationBorder(id, station, p);
	}

	@Test
	void fromAndToStationFollowTheTrackToTheNextStation() {
		// Nothing lies before alpha and nothing after beta, so those lookups are expected to
		// return null rather than a station.
		assertNull(alpha.findFromStation());
		assertSame(net.beta, alpha.findToStation());
		assertSame(net.alpha, beta.findFromStation());
		assertNull(beta.findToStation());
		// A2 stops at 100 on t1, before the turnout, and its next station is expected to be alpha
		// itself, not beta.
		StationRoute toTurnout = StationRoute.create(net.alpha, "A2", path(edge(net.t1(1, 2), 0, 100)), alphaIn,
				alphaOut);
		assertSame(net.alpha, toTurnout.findToStation());
	}

	@Test
	void connectionToAnotherRoute() {
		// Connection is directional: alpha's end meets beta's start, but beta's end meets nothing
		// of alpha.
		assertTrue(alpha.isConnectToRoute(beta));
		assertFalse(beta.isConnectToRoute(alpha));
		// The siding lies on t3, which alpha's end on the w1 1 to 3 branch does not lead to.
		StationRoute siding = StationRoute.create(net.beta, "B2", path(edge(net.t3(1, 2), 0, 150)), betaIn, betaOut);
		assertFalse(alpha.isConnectToRoute(siding));
		StationRoute toTurnout = StationRoute.create(net.alpha, "A2", path(edge(net.t1(1, 2), 0, 100)), alphaIn,
				alphaOut);
		// A2, which ends before the turnout, is expected to connect both to alpha and to A3, a
		// route that starts on the other branch, w1 1 to 2.
		assertTrue(toTurnout.isConnectToRoute(alpha));
		assertTrue(toTurnout.isConnectToRoute(StationRoute.create(net.alpha, "A3", path(edge(net.w1(1, 2), 0, 30)),
				alphaIn, alphaOut)));
		// B3 runs t2 the other way (2 to 1) with its borders swapped; it connects to A4 on w1 3 to
		// 1 but not to A2, which runs the forward direction.
		StationRoute back = StationRoute.create(net.beta, "B3", path(edge(net.t2(2, 1), 0, 200)), betaOut, betaIn);
		assertTrue(back.isConnectToRoute(StationRoute.create(net.alpha, "A4", path(edge(net.w1(3, 1), 0, 30)),
				alphaOut, alphaIn)));
		assertFalse(back.isConnectToRoute(toTurnout));
	}

	@Test
	void aggregatedStationRoutes() {
		AggregatedStationRoute aggregatedAlpha = AggregatedStationRoute.create(alpha);
		assertTrue(aggregatedAlpha.isConnectTo(AggregatedStationRoute.create(beta)));
		assertSame(net.beta, aggregatedAlpha.findToStation());
		// A2 shares alpha's station and borders but has a different name and path, and its
		// aggregate is still expected to equal alpha's aggregate.
		assertEquals(aggregatedAlpha, AggregatedStationRoute.create(StationRoute.create(net.alpha, "A2",
				path(edge(net.t1(1, 2), 0, 100)), alphaIn, alphaOut)));
		assertNotEquals(aggregatedAlpha, AggregatedStationRoute.create(beta));
		// The stop at 10 on the w1 1 to 3 branch lies inside alpha's 0 to 30 edge, so alpha is
		// returned. The stop on t2 is on no member route, so the result is null.
		assertSame(alpha, aggregatedAlpha.findStationRouteForReverse(Stop.createStop(1, "1", pos(net.w1(1, 3), 10))));
		assertNull(aggregatedAlpha.findStationRouteForReverse(Stop.createStop(2, "2", pos(net.t2(1, 2), 10))));
	}
}

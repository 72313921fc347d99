/*
 * Checks a MovementAuthority over its path: creation from a route, extension only by a path that
 * continues its end, distances and head positions measured along it, and release of its start.
 * Each test gets fresh fixtures, which matters because extend and discardPath change the
 * authority.
 */
package cymenia.infrastructure.atp.dto;

import static cymenia.infrastructure.TestNetwork.edge;
import static cymenia.infrastructure.TestNetwork.path;
import static cymenia.infrastructure.TestNetwork.pos;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import cymenia.infrastructure.TestNetwork;
import cymenia.infrastructure.path.dto.LinkPath;
import cymenia.infrastructure.signalling.dto.AbstractSignal;
import cymenia.infrastructure.signalling.dto.MainSignal;
import cymenia.infrastructure.signalling.dto.Route;
import cymenia.units.Length;
import cymenia.units.Time;

class MovementAuthorityTest {
	private final TestNetwork net = new TestNetwork();
	// T1 50..100, W1 1-3, T2 0..100: 180 m
	private final MovementAuthority ma = MovementAuthority.create(Time.fromTotalSecond(10), Time.fromTotalSecond(12),
			path(edge(net.t1(1, 2), 50, 100), edge(net.w1(1, 3), 0, 30), edge(net.t2(1, 2), 0, 100)));

	private static Length m(double meter) {
		return Length.fromMeter(meter);
	}

	@Test
	void authorityFromARouteCoversItsPath() {
		LinkPath path = path(edge(net.t1(1, 2), 90, 100), edge(net.w1(1, 3), 0, 30));
		// The route's path starts at the signal's position, T1 at 90, and ends at the end of W1
		// 1-3, which becomes the authority's end position.
		Route route = Route.create((MainSignal) AbstractSignal.createSignal(1, pos(net.t1(1, 2), 90),
				AbstractSignal.MAINSIGNAL), null, path, null);
		MovementAuthority fromRoute = MovementAuthority.create(Time.fromTotalSecond(0), Time.fromTotalSecond(3), route);
		assertEquals(path, fromRoute.getMAPath());
		assertEquals(pos(net.w1(1, 3), 30), fromRoute.getEndPosition());
	}

	@Test
	void extendAppendsAConnectedPathOnly() {
		// T3 leaves W1 at port 2, not where the path ends at T2 100, so the extension is refused
		// and both the 12 s grant time and the 180 m stay.
		assertFalse(ma.extend(path(edge(net.t3(1, 2), 0, 50)), Time.fromTotalSecond(20)));
		assertEquals(12, ma.getLastGrantTime().getTotalSeconds());
		assertEquals(m(180), ma.getMAPath().getLength());
		assertTrue(ma.extend(path(edge(net.t2(1, 2), 100, 150)), Time.fromTotalSecond(30)));
		assertEquals(30, ma.getLastGrantTime().getTotalSeconds());
		assertEquals(pos(net.t2(1, 2), 150), ma.getEndPosition());
	}

	@Test
	void distancesAndHeadPositionAlongThePath() {
		// 50 m on T1 plus 10 m into W1 give 60 m; T2 at 150 lies past the path's end at T2 100, so
		// it has no distance.
		assertEquals(m(60), ma.findFirstDistance(pos(net.w1(1, 3), 10), null));
		assertEquals(m(60), ma.findLastDistance(pos(net.w1(1, 3), 10)));
		assertNull(ma.findLastDistance(pos(net.t2(1, 2), 150)));
		// From T1 60, 50 m runs 40 m to the end of T1 and 10 m into W1; 200 m is more than the 170
		// m that remain.
		assertEquals(pos(net.t1(1, 2), 80), ma.getForwardHeadPosition(pos(net.t1(1, 2), 60), m(20)));
		assertEquals(pos(net.w1(1, 3), 10), ma.getForwardHeadPosition(pos(net.t1(1, 2), 60), m(50)));
		assertNull(ma.getForwardHeadPosition(pos(net.t1(1, 2), 60), m(200)));
		assertEquals(path(edge(net.w1(1, 3), 10, 30), edge(net.t2(1, 2), 0, 100)), ma.getPartialPath(pos(net.w1(1, 3), 10)));
		assertEquals(path(edge(net.w1(1, 3), 10, 30), edge(net.t2(1, 2), 0, 40)),
				ma.getPartialPath(pos(net.w1(1, 3), 10), pos(net.t2(1, 2), 40)));
	}

	@Test
	void discardPathReleasesTheMatchingStartOnly() {
		// T2 0..50 is not the start of the path, so nothing is released; later, a zero-length edge
		// in front of W1 10..30 still matches the start.
		assertFalse(ma.discardPath(path(edge(net.t2(1, 2), 0, 50))));
		assertEquals(m(180), ma.getMAPath().getLength());
		assertTrue(ma.discardPath(path(edge(net.t1(1, 2), 50, 100), edge(net.w1(1, 3), 0, 10))));
		assertEquals(path(edge(net.w1(1, 3), 10, 30), edge(net.t2(1, 2), 0, 100)), ma.getMAPath());
		assertTrue(ma.discardPath(path(edge(net.w1(1, 3), 10, 10), edge(net.w1(1, 3), 10, 30))));
		assertEquals(path(edge(net.t2(1, 2), 0, 100)), ma.getMAPath());
	}
}

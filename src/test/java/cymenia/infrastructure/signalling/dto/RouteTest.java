/*
 * Checks Route, built from a start and an end MainSignal, a LinkPath between them and an optional
 * DistantSignal. With no distant signal, getDistantSignal gives null. toString names the route by
 * its signals' names, and the partial routes that are set come back equal but unmodifiable.
 */
package cymenia.infrastructure.signalling.dto;

import static cymenia.infrastructure.TestNetwork.edge;
import static cymenia.infrastructure.TestNetwork.path;
import static cymenia.infrastructure.TestNetwork.pos;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;

import org.junit.jupiter.api.Test;

import cymenia.infrastructure.TestNetwork;
import cymenia.infrastructure.path.dto.LinkPath;

class RouteTest {
	@Test
	void routeRunsBetweenItsSignalsWithItsPartialRoutes() {
		TestNetwork net = new TestNetwork();
		MainSignal start = (MainSignal) AbstractSignal.createSignal(1, pos(net.t1(1, 2), 90), AbstractSignal.MAINSIGNAL);
		MainSignal end = (MainSignal) AbstractSignal.createSignal(2, pos(net.t2(1, 2), 180), AbstractSignal.MAINSIGNAL);
		start.setName("A");
		end.setName("B");
		// The path runs from the start signal at 90 on t1, through 30 of the w1 1 to 3 branch, to
		// the end signal at 180 on t2.
		LinkPath path = path(edge(net.t1(1, 2), 90, 100), edge(net.w1(1, 3), 0, 30), edge(net.t2(1, 2), 0, 180));
		assertNull(Route.create(start, end, path, null).getDistantSignal());
		Route route = Route.create(start, end, path, (DistantSignal) AbstractSignal.createSignal(3,
				pos(net.t1(1, 2), 10), AbstractSignal.DISTANTSIGNAL), null);
		assertEquals("Route [startSignal=A, endSignal=B]", route.toString());
		// The two partial routes split the path at the end of the w1 branch. The second uses the
		// one-argument getPartialPath to take everything from the start of t2 onward.
		List<PartialRoute> parts = List.of(PartialRoute.create(path.getPartialPath(pos(net.t1(1, 2), 90),
				pos(net.w1(1, 3), 30))), PartialRoute.create(path.getPartialPath(pos(net.t2(1, 2), 0))));
		route.setPartialRoutes(parts);
		assertEquals(parts, route.getPartialRoutes());
		// The returned list rejects changes, so callers cannot alter a route's partial routes
		// through it.
		assertThrows(UnsupportedOperationException.class, () -> route.getPartialRoutes().clear());
	}
}

/*
 * Checks RouteSearcher on GraphObject nodes linked by directed relations. getRoutes lists the node
 * sequences from one object to another, optionally capped at a number of steps. It gives an empty
 * list when the target is unreachable or unknown, and no route passes through the same station
 * twice when the nodes are aggregated station routes.
 */
package cymenia.infrastructure.utilities;

import static cymenia.infrastructure.TestNetwork.edge;
import static cymenia.infrastructure.TestNetwork.path;
import static cymenia.infrastructure.TestNetwork.pos;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import cymenia.infrastructure.TestNetwork;
import cymenia.infrastructure.dto.Station;
import cymenia.infrastructure.element.dto.Link;
import cymenia.infrastructure.object.dto.StationBorder;
import cymenia.infrastructure.path.dto.AggregatedStationRoute;
import cymenia.infrastructure.path.dto.StationRoute;

class RouteSearcherTest {
	/**
	 * Each node is identified only by the id set here.
	 */
	private static GraphObject node(int id) {
		GraphObject node = new GraphObject();
		node.setId(id);
		return node;
	}

	/**
	 * Node d gets no relations, so nothing can reach it.
	 */
	private final GraphObject a = node(1), b = node(2), c = node(3), d = node(4);

	/** a to b, b to c, a to c and c back to a. */
	private RouteSearcher searcher() {
		// Each call builds a new searcher, so no test sees relations added by another.
		RouteSearcher searcher = new RouteSearcher(List.of(a, b, c, d));
		searcher.addRelation(a, b);
		searcher.addRelation(b, c);
		searcher.addRelation(a, c);
		searcher.addRelation(c, a);
		return searcher;
	}

	@Test
	void routesBetweenObjectsWithAndWithoutAMaximumLength() {
		// Both routes from a to c are found, the one through b first and the direct relation
		// second.
		assertEquals(List.of(List.of(a, b, c), List.of(a, c)), searcher().getRoutes(a, c));
		// A maximum length of 1 keeps only routes of a single relation, here the direct a to c.
		assertEquals(List.of(List.of(a, c)), searcher().getRoutes(a, c, 1));
		// The only route back to a uses the c to a relation, after b to c.
		assertEquals(List.of(List.of(b, c, a)), searcher().getRoutes(b, a));
	}

	@Test
	void cycleAndUnknownObjectsEndTheSearch() {
		// Both an unreachable node and an id the searcher was never given produce an empty list
		// rather than null.
		assertEquals(List.of(), searcher().getRoutes(a, d));
		assertEquals(List.of(), searcher().getRoutes(a, node(9)));
	}

	/**
	 * The route covers 0 to 30 on the given link. Its borders get ids id and id + 10, and the
	 * aggregate takes id, so each route built here is distinct.
	 */
	private static AggregatedStationRoute route(int id, Station station, Link link) {
		StationBorder start = StationBorder.createStationBorder(id, station, pos(link, 0));
		StationBorder end = StationBorder.createStationBorder(id + 10, station, pos(link, 30));
		AggregatedStationRoute route = AggregatedStationRoute
				.create(StationRoute.create(station, "R" + id, path(edge(link, 0, 30)), start, end));
		route.setId(id);
		return route;
	}

	@Test
	void aggregatedStationRoutesVisitEachStationOnce() {
		TestNetwork net = new TestNetwork();
		AggregatedStationRoute alpha1 = route(1, net.alpha, net.t1(1, 2));
		AggregatedStationRoute alpha2 = route(2, net.alpha, net.w1(1, 3));
		AggregatedStationRoute beta = route(3, net.beta, net.t2(1, 2));
		RouteSearcher searcher = new RouteSearcher(List.of(alpha1, alpha2, beta));
		searcher.addRelation(alpha1, alpha2);
		searcher.addRelation(alpha2, beta);
		searcher.addRelation(alpha1, beta);
		// alpha1 to alpha2 to beta is left out because it visits station alpha twice. Only the
		// direct alpha1 to beta route remains.
		assertEquals(List.of(List.of(alpha1, beta)), searcher.getRoutes(alpha1, beta));
	}
}

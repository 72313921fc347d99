/*
 * Checks NetworkPathSearcher over the four TestNetwork links. It finds the shortest directed path
 * between two positions, either on one link or through the w1 turnout in either direction. An
 * empty path means no target is reachable going forward.
 */
package cymenia.infrastructure.utilities;

import static cymenia.infrastructure.TestNetwork.edge;
import static cymenia.infrastructure.TestNetwork.path;
import static cymenia.infrastructure.TestNetwork.pos;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import cymenia.infrastructure.TestNetwork;

class NetworkPathSearcherTest {
	private final TestNetwork net = new TestNetwork();
	/**
	 * The searcher is built only from these links, so they are all a search can pass through.
	 */
	private final NetworkPathSearcher searcher = NetworkPathSearcher.getInstance(List.of(net.t1, net.w1, net.t2, net.t3));

	@Test
	void shortestPathOnTheSameLink() {
		assertEquals(path(edge(net.t2(1, 2), 20, 150)),
				searcher.searchShortestPath(pos(net.t2(1, 2), 20), pos(net.t2(1, 2), 150)));
	}

	@Test
	void shortestPathThroughTheTurnout() {
		// From t1, the w1 1 to 2 branch leads on to t3, and every edge after the first begins at
		// offset 0.
		assertEquals(path(edge(net.t1(1, 2), 20, 100), edge(net.w1(1, 2), 0, 30), edge(net.t3(1, 2), 0, 40)),
				searcher.searchShortestPath(pos(net.t1(1, 2), 20), pos(net.t3(1, 2), 40)));
		// In the reverse direction, the path leaves t2 at 200, takes the w1 3 to 1 branch, and
		// enters t1 running 2 to 1.
		assertEquals(path(edge(net.t2(2, 1), 150, 200), edge(net.w1(3, 1), 0, 30), edge(net.t1(2, 1), 0, 60)),
				searcher.searchShortestPath(pos(net.t2(2, 1), 150), pos(net.t1(2, 1), 60)));
	}

	@Test
	void unreachablePositionGivesAnEmptyPath() {
		// Running forward, t2 does not lead to t3, so the result is empty rather than null.
		assertTrue(searcher.searchShortestPath(pos(net.t2(1, 2), 20), pos(net.t3(1, 2), 40)).isEmpty());
	}

	@Test
	void positionBehindOnTheSameLinkGivesAnEmptyPath() {
		// The target lies behind the start on the same directed link, so no path reaches it and
		// the result is empty.
		assertTrue(searcher.searchShortestPath(pos(net.t2(1, 2), 50), pos(net.t2(1, 2), 30)).isEmpty());
	}
}

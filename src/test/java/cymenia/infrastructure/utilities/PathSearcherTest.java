/*
 * Checks the generic PathSearcher on small string graphs given as weighted adjacency maps.
 * Dijkstra must return the cheapest node list, and depth-first search must list every path with
 * its summed length. Active-matrix changes last until resetActiveMatrix restores the static
 * weights. Under JUnit's default lifecycle each test gets a fresh instance, so the field graph
 * starts unchanged in every test.
 */
package cymenia.infrastructure.utilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class PathSearcherTest {
	/**
	 * A-B is the shortest first step, but A-C-D (4) is shorter than A-B-D (11); B
	 * leads back to A and E is reached from nowhere.
	 */
	private final PathSearcher<String> searcher = new PathSearcher<>(matrix("A>B:1", "A>C:2", "B>D:10", "B>A:1",
			"C>D:2", "D", "E>A:1"));

	/**
	 * Each row has the form "from>to:weight" and is split on either > or :. A bare name such as
	 * "D" only registers a node with no outgoing edges, and computeIfAbsent keeps the edges
	 * already added for the same source.
	 */
	private static Map<String, Map<String, Double>> matrix(String... rows) {
		Map<String, Map<String, Double>> matrix = new HashMap<>();
		for (String row : rows) {
			String[] parts = row.split("[>:]");
			matrix.computeIfAbsent(parts[0], k -> new HashMap<>());
			if (parts.length > 1)
				matrix.get(parts[0]).put(parts[1], Double.valueOf(parts[2]));
		}
		return matrix;
	}

	@Test
	void dijkstraFindsTheShortestPathNotTheGreedyOne() {
		assertEquals(List.of("A", "C", "D"), searcher.dijkstra("A", "D"));
		// When start and target are the same node, the path is that single node.
		assertEquals(List.of("B"), searcher.dijkstra("B", "B"));
		// No edge leads into E, so Dijkstra gives null rather than an empty list.
		assertNull(searcher.dijkstra("A", "E"));
		// The A to B and B to A cycle must not stop the search from taking the direct A to C edge,
		// weight 3.
		assertEquals(List.of("A", "C"), new PathSearcher<>(matrix("A>B:1", "B>A:1", "A>C:3", "C")).dijkstra("A", "C"));
	}

	@Test
	void depthFirstSearchFindsAllPathsWithTheirLengths() {
		Map<String, Double> lengths = new HashMap<>();
		// Each DFS path comes as an array, and getPathLength sums its edge weights: A-B-D is 1 +
		// 10 = 11 and A-C-D is 2 + 2 = 4.
		for (String[] path : searcher.searchAllPathsWithDFS("A", "D"))
			lengths.put(List.of(path).toString(), searcher.getPathLength(path));
		assertEquals(Map.of("[A, B, D]", 11.0, "[A, C, D]", 4.0), lengths);
	}

	@Test
	void blockedEdgeAndDisabledNodeHoldUntilReset() {
		// Setting A to C to Double.MAX_VALUE in the active matrix blocks that edge, so the 11-long
		// route through B wins.
		searcher.updateActiveMatrix("A", "C", Double.MAX_VALUE);
		assertEquals(List.of("A", "B", "D"), searcher.dijkstra("A", "D"));
		searcher.resetActiveMatrix();
		// The reset restores A to C. Disabling C's outbound edges again leaves only the route
		// through B.
		searcher.disableOutboundConnection("C");
		assertEquals(List.of("A", "B", "D"), searcher.dijkstra("A", "D"));
		// The static change to B to D takes effect once the active matrix is reset: A-B-D then
		// costs 1 + 1 = 2.
		searcher.updateStaticMatrix("B", "D", 1);
		searcher.resetActiveMatrix();
		assertEquals(List.of("A", "B", "D"), searcher.dijkstra("A", "D"));
		// With B to D raised to 5, A-B-D costs 6 and A-C-D costs 4, so C's route comes back. This
		// shows the reset also cleared C's disabled outbound edges.
		searcher.updateActiveMatrix("B", "D", 5);
		assertEquals(List.of("A", "C", "D"), searcher.dijkstra("A", "D"));
	}
}

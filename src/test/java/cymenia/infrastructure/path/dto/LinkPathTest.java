/*
 * Checks LinkPath on the TestNetwork: appending edges and whole paths, cutting partial paths
 * forwards and backwards, also beyond the path's own ends, finding distances and positions,
 * coverage, equality, coordinates and overlap types. The shared path through runs T1 50..100, W1
 * 1-3 and T2 0..200.
 */
package cymenia.infrastructure.path.dto;

import static cymenia.infrastructure.TestNetwork.edge;
import static cymenia.infrastructure.TestNetwork.path;
import static cymenia.infrastructure.TestNetwork.pos;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import cymenia.infrastructure.TestNetwork;
import cymenia.infrastructure.object.dto.StationBorder;
import cymenia.infrastructure.object.dto.Stop;
import cymenia.units.Coordinate;
import cymenia.units.Length;

class LinkPathTest {
	private final TestNetwork net = new TestNetwork();
	// T1 50..100, W1 1-3, T2 0..200: 280 m
	private final LinkPath through = path(edge(net.t1(1, 2), 50, 100), edge(net.w1(1, 3), 0, 30),
			edge(net.t2(1, 2), 0, 200));

	private static Length m(double meter) {
		return Length.fromMeter(meter);
	}

	/** The edges of a path, with edges that join on the same link merged. */
	private static String covered(LinkPath path) {
		LinkPath merged = LinkPath.createEmpty();
		path.getEdges().forEach(merged::append);
		return merged.getEdges().stream()
				.map(e -> e.getLink() + " " + e.getStartLength().getMeter() + ".." + e.getEndLength().getMeter())
				.toList().toString();
	}

	@Test
	void appendEdgesJoinsConnectedOnesAndRefusesOthers() {
		LinkPath path = LinkPath.createEmpty();
		// The second edge continues the first on the same link, so the two merge into one edge.
		assertTrue(path.append(edge(net.t1(1, 2), 0, 50)));
		assertTrue(path.append(edge(net.t1(1, 2), 50, 100)));
		assertEquals(List.of(edge(net.t1(1, 2), 0, 100)), path.getEdges());
		assertTrue(path.append(edge(net.w1(1, 3), 0, 30)));
		// T3 leaves W1 at port 2 while the path ends at port 3, so it is refused; W1 3-1 turns
		// back on the same element and is accepted.
		assertFalse(path.append(edge(net.t3(1, 2), 0, 150)));
		assertTrue(path.append(edge(net.w1(3, 1), 0, 30)));
		// The zero-length T3 edge is accepted although the path now ends at W1 port 1, and it adds
		// nothing: 100 + 30 + 30 = 160 m.
		assertTrue(path.append(edge(net.t3(1, 2), 20, 20)));
		assertEquals(m(160), path.getLength());
		LinkPath reversing = path(edge(net.t1(1, 2), 0, 50));
		assertTrue(reversing.append(edge(net.t1(2, 1), 50, 100)));
		assertEquals(List.of(net.t1), reversing.getReverseTracks());
	}

	@Test
	void appendPathRollsBackWhenAnEdgeIsRefused() {
		LinkPath path = path(edge(net.t1(1, 2), 0, 100));
		// W1 fits but T3 does not, and the refused append leaves the path as it was, without the
		// W1 edge.
		assertFalse(path.append(path(edge(net.w1(1, 3), 0, 30), edge(net.t3(1, 2), 0, 150))));
		assertEquals(path(edge(net.t1(1, 2), 0, 100)), path);
		assertTrue(path.append(path(edge(net.w1(1, 3), 0, 30), edge(net.t2(1, 2), 0, 150))));
		assertEquals(m(280), path.getLength());
		assertEquals(pos(net.t2(1, 2), 150), path.getEndPosition());
	}

	@Test
	void partialPathFromAPositionAndBetweenTwo() {
		assertEquals(path(edge(net.w1(1, 3), 10, 30), edge(net.t2(1, 2), 0, 200)),
				through.getPartialPath(pos(net.w1(1, 3), 10)));
		assertEquals(path(edge(net.t1(1, 2), 60, 100), edge(net.w1(1, 3), 0, 30), edge(net.t2(1, 2), 0, 20)),
				through.getPartialPath(pos(net.t1(1, 2), 60), pos(net.t2(1, 2), 20)));
		assertEquals(path(edge(net.t2(1, 2), 20, 60)), through.getPartialPath(pos(net.t2(1, 2), 20), pos(net.t2(1, 2), 60)));
	}

	@Test
	void forwardPartialPathInsideThePath() {
		assertEquals(path(edge(net.t1(1, 2), 60, 90)), through.getForwardPartialPath(pos(net.t1(1, 2), 60), m(30)));
		// 80 m from T1 60 are 40 m on T1, 30 m on W1 and 10 m on T2.
		assertEquals(path(edge(net.t1(1, 2), 60, 100), edge(net.w1(1, 3), 0, 30), edge(net.t2(1, 2), 0, 10)),
				through.getForwardPartialPath(pos(net.t1(1, 2), 60), m(80)));
		assertEquals(LinkPath.createEmpty(), through.getForwardPartialPath(pos(net.t3(1, 2), 60), m(80)));
	}

	@Test
	void forwardPartialPathPastTheEndGoesOnUntilTheLengthOrADivergingPoint() {
		LinkPath turnout = path(edge(net.w1(1, 3), 0, 30));
		// From W1 10 the path has 20 m left, and the rest of the 120 m follows T2, where W1 port 3
		// leads, for 100 m; with true the result stops at the path's end.
		assertEquals("[W1.Link:1-3 10.0..30.0, T2.Link:1-2 0.0..100.0]",
				covered(turnout.getForwardPartialPath(pos(net.w1(1, 3), 10), m(120))));
		assertEquals(path(edge(net.w1(1, 3), 10, 30)), turnout.getForwardPartialPath(pos(net.w1(1, 3), 10), m(120), true));
		LinkPath track = path(edge(net.t1(1, 2), 0, 100));
		// The result ends at T1 100 although 120 m are asked for, since the way divides at W1.
		assertEquals(path(edge(net.t1(1, 2), 50, 100)), track.getForwardPartialPath(pos(net.t1(1, 2), 50), m(120)));
	}

	@Test
	void forwardPartialPathPastAMidLinkEndCoversTheRestOfThatLinkFirst() {
		// The rest of W1 1-3 beyond the path's end at 10 comes first, 25 m up to 30, then 25 m on
		// T2; with 15 m the result ends inside W1 at 20.
		assertEquals("[W1.Link:1-3 5.0..30.0, T2.Link:1-2 0.0..25.0]",
				covered(path(edge(net.w1(1, 3), 0, 10)).getForwardPartialPath(pos(net.w1(1, 3), 5), m(50))));
		assertEquals("[W1.Link:1-3 5.0..20.0]",
				covered(path(edge(net.w1(1, 3), 0, 10)).getForwardPartialPath(pos(net.w1(1, 3), 5), m(15))));
		assertEquals("[T1.Link:1-2 50.0..100.0]",
				covered(path(edge(net.t1(1, 2), 0, 60)).getForwardPartialPath(pos(net.t1(1, 2), 50), m(100))));
	}

	@Test
	void backwardPartialPathInsideThePath() {
		assertEquals(path(edge(net.w1(1, 3), 10, 30), edge(net.t2(1, 2), 0, 20)),
				through.getBackwardPartialPath(pos(net.t2(1, 2), 20), m(40), false));
		assertEquals(path(edge(net.t2(1, 2), 100, 150)), through.getBackwardPartialPath(pos(net.t2(1, 2), 150), m(50), false));
	}

	@Test
	void backwardPartialPathPastTheStartGoesBackInOrder() {
		// 20 + 30 + 100 = 150 m are all there is before T1's unconnected port 1, so 200 m end at
		// T1 0.
		assertEquals("[T1.Link:1-2 0.0..100.0, W1.Link:1-3 0.0..30.0, T2.Link:1-2 0.0..20.0]",
				covered(through.getBackwardPartialPath(pos(net.t2(1, 2), 20), m(200), false)));
		LinkPath t2 = path(edge(net.t2(1, 2), 50, 200));
		// 60 m on T2, 30 m on W1 and 10 m on T1 from 90; with true, only T2 50..60 inside the path
		// remains.
		assertEquals("[T1.Link:1-2 90.0..100.0, W1.Link:1-3 0.0..30.0, T2.Link:1-2 0.0..60.0]",
				covered(t2.getBackwardPartialPath(pos(net.t2(1, 2), 60), m(100), false)));
		assertEquals(path(edge(net.t2(1, 2), 50, 60)), t2.getBackwardPartialPath(pos(net.t2(1, 2), 60), m(100), true));
		LinkPath shorter = path(edge(net.t1(1, 2), 50, 100), edge(net.w1(1, 3), 0, 30));
		// From W1 20, 20 m on W1 and 100 m on T1 reach T1's free end; with true the path's start
		// at T1 50 bounds the result.
		assertEquals("[T1.Link:1-2 0.0..100.0, W1.Link:1-3 0.0..20.0]",
				covered(shorter.getBackwardPartialPath(pos(net.w1(1, 3), 20), m(200), false)));
		assertEquals(path(edge(net.t1(1, 2), 50, 100), edge(net.w1(1, 3), 0, 20)),
				shorter.getBackwardPartialPath(pos(net.w1(1, 3), 20), m(200), true));
	}

	@Test
	void findFirstDistanceAndPositionOfPositionsAndObjects() {
		// 50 m on T1 plus 10 m on W1 give 60 m; the result is expected with a second argument of
		// 60 m but not of 70 m, and T1 20 lies before the start.
		assertEquals(m(60), through.findFirstDistance(pos(net.w1(1, 3), 10), null));
		assertEquals(m(60), through.findFirstDistance(pos(net.w1(1, 3), 10), m(60)));
		assertNull(through.findFirstDistance(pos(net.w1(1, 3), 10), m(70)));
		assertNull(through.findFirstDistance(pos(net.t1(1, 2), 20), null));
		// The stop at T2 2-1 180 sits at T2 1-2 20, which is 50 + 30 + 20 = 100 m along; searching
		// from T2 50, past it, finds nothing.
		Stop stop = Stop.createStop(1, "1", pos(net.t2(2, 1), 180));
		assertEquals(m(100), through.findFirstDistance(stop));
		assertEquals(pos(net.t2(1, 2), 20), through.findFirstPosition(stop));
		assertNull(through.findFirstPosition(stop, pos(net.t2(1, 2), 50)));
		assertNull(through.findFirstDistance(Stop.createStop(2, "2", pos(net.t3(1, 2), 10))));
		LinkPath split = path(edge(net.t1(1, 2), 0, 40), edge(net.t1(1, 2), 40, 100), edge(net.w1(1, 3), 0, 30));
		assertEquals(m(60), split.findFirstDistance(pos(net.t1(1, 2), 60), null));
		assertEquals(m(60), split.findFirstDistance(Stop.createStop(3, "3", pos(net.t1(1, 2), 60))));
	}

	@Test
	void includeAndCoverage() {
		// The path's start at T1 50 is included but 40 is not; the stop is found from the reverse
		// link, but the unidirectional border is not.
		assertTrue(through.include(pos(net.t1(1, 2), 50)));
		assertFalse(through.include(pos(net.t1(1, 2), 40)));
		assertTrue(through.include(Stop.createStop(1, "1", pos(net.t2(2, 1), 180))));
		assertFalse(through.include(StationBorder.createStationBorder(1, net.beta, pos(net.t2(2, 1), 180))));
		// Covered edges may run the other way: T1 2-1 10..40 is T1 60..90, while 10..60 reaches
		// 40, before the start at 50.
		assertTrue(through.isFullCovered(path(edge(net.w1(1, 3), 5, 25), edge(net.t1(2, 1), 10, 40))));
		assertFalse(through.isFullCovered(path(edge(net.t1(2, 1), 10, 60))));
		assertFalse(through.isFullCovered(path(edge(net.t3(1, 2), 0, 10))));
	}

	@Test
	void equalPathsIgnoreEmptyEdges() {
		// A zero-length edge changes neither equals nor hashCode, which keeps the two consistent.
		assertEquals(path(edge(net.t1(1, 2), 0, 100), edge(net.w1(1, 3), 0, 0)), path(edge(net.t1(1, 2), 0, 100)));
		assertEquals(path(edge(net.t1(1, 2), 0, 100), edge(net.w1(1, 3), 0, 0)).hashCode(),
				path(edge(net.t1(1, 2), 0, 100)).hashCode());
		assertNotEquals(path(edge(net.t1(1, 2), 0, 100)), path(edge(net.t1(1, 2), 0, 90)));
	}

	@Test
	void coordinateAtADistanceAlongThePath() {
		// 20 m from T1 50 is x 70; 100 m is 50 + 30 + 20, which is 20 m into T2 from x 130; 300 m
		// lies past the 280 m path.
		Coordinate coordinate = through.getCoordinate(m(20));
		assertEquals(70, coordinate.getX(), 1e-9);
		coordinate = through.getCoordinate(m(100));
		assertEquals(150, coordinate.getX(), 1e-9);
		assertNull(through.getCoordinate(m(300)));
	}

	@Test
	void overlapTypesOfPaths() {
		LinkPath fromT3 = path(edge(net.t3(2, 1), 0, 150), edge(net.w1(2, 1), 0, 30), edge(net.t1(2, 1), 0, 100));
		LinkPath fromT2 = path(edge(net.t2(2, 1), 0, 200), edge(net.w1(3, 1), 0, 30), edge(net.t1(2, 1), 0, 100));
		assertEquals(OverlapType.NONE, through.getOverlapType(path(edge(net.t3(1, 2), 0, 150))));
		assertEquals(OverlapType.FOLLOWING, through.getOverlapType(path(edge(net.t1(1, 2), 0, 100), edge(net.w1(1, 3), 0, 30))));
		// Taking T1 and W1 1-3 the same way is FOLLOWING, taking W1 1-2 after T1 instead is
		// EXITING, and running T1 the other way is OPPOSING.
		assertEquals(OverlapType.EXITING, through.getOverlapType(path(edge(net.t1(1, 2), 0, 100), edge(net.w1(1, 2), 0, 30))));
		assertEquals(OverlapType.OPPOSING, through.getOverlapType(fromT3));
		// Two paths that join at W1 towards T1 are MERGING; W1 1-3 alone against fromT2's W1 3-1
		// is expected to be CROSSING.
		assertEquals(OverlapType.MERGING, fromT2.getOverlapType(fromT3));
		assertEquals(OverlapType.CROSSING, path(edge(net.w1(1, 3), 0, 30)).getOverlapType(fromT2));
	}
}

package cymenia.infrastructure.path.dto;

import static cymenia.infrastructure.TestNetwork.edge;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import cymenia.infrastructure.TestNetwork;
import cymenia.infrastructure.element.dto.InfrastructureElement;
import cymenia.infrastructure.element.dto.Link;
import cymenia.infrastructure.element.geometry.dto.SimpleGeometry;
import cymenia.units.Length;
import cymenia.units.Velocity;

class LinkEdgeTest {
	private final TestNetwork net = new TestNetwork();

	private static Length m(double meter) {
		return Length.fromMeter(meter);
	}

	@Test
	void createFormsCoverTheirPartOfTheLink() {
		Link link = net.t1(1, 2);
		assertEquals(edge(link, 0, 100), LinkEdge.create(link));
		assertEquals(edge(link, 20, 70), LinkEdge.create(edge(link, 20, 70)));
		assertEquals(edge(link, 30, 100), LinkEdge.createFromStart(link, m(30)));
		assertEquals(edge(link, 0, 30), LinkEdge.createToEnd(link, m(30)));
		// Lengths within 1e-7 m outside the link are accepted and give the full edge.
		assertEquals(edge(link, 0, 100), LinkEdge.create(link, m(-1e-7), m(100 + 1e-7)));
		assertEquals(m(50), edge(link, 20, 70).getLength());
	}

	@Test
	void createRefusesLengthsOutsideTheLinkOrInTheWrongOrder() {
		Link link = net.t1(1, 2);
		// The start must not lie after the end, and both must stay within 0..100 m. A zero-length
		// edge such as 20..20 is used elsewhere.
		assertThrows(IllegalArgumentException.class, () -> edge(link, 70, 20));
		assertThrows(IllegalArgumentException.class, () -> edge(link, -5, 20));
		assertThrows(IllegalArgumentException.class, () -> edge(link, 20, 120));
		assertThrows(IllegalArgumentException.class, () -> LinkEdge.createFromStart(link, m(120)));
		assertThrows(IllegalArgumentException.class, () -> LinkEdge.createToEnd(link, m(-5)));
	}

	private Link threeGeometries() {
		Link link = net.t2(1, 2);
		// Curvature and gradient differ per geometry, so the end values below show which geometry
		// holds the end.
		link.setGeometries(new ArrayList<>(List.of(
				new SimpleGeometry(m(50), 0.01, 2, Velocity.fromKilometerPerHour(80)),
				new SimpleGeometry(m(50), 0.02, -1, Velocity.fromKilometerPerHour(40)),
				new SimpleGeometry(m(100), 0, 0, Velocity.fromKilometerPerHour(60)))));
		return link;
	}

	@Test
	void splitByGeometryCutsAtEachGeometryBorder() {
		Link link = threeGeometries();
		// 20..120 is cut at the borders 50 and 100. 60..90 lies within one geometry and stays
		// whole.
		assertEquals(List.of(edge(link, 20, 50), edge(link, 50, 100), edge(link, 100, 120)),
				edge(link, 20, 120).splitByGeometry());
		assertEquals(List.of(edge(link, 60, 90)), edge(link, 60, 90).splitByGeometry());
	}

	@Test
	void speedCurvatureAndGradientAtTheEnd() {
		Link link = threeGeometries();
		// The end at 30 m lies in the first geometry. The end at 70 m, below, lies in the second.
		assertEquals(80, edge(link, 0, 30).getMaxVelocityAtEnd().getKilometerPerHour());
		assertEquals(0.01, edge(link, 0, 30).getCurvatureAtEnd());
		assertEquals(2, edge(link, 0, 30).getGradientAtEnd());
		assertEquals(40, edge(link, 10, 70).getMaxVelocityAtEnd().getKilometerPerHour());
		assertEquals(0.02, edge(link, 10, 70).getCurvatureAtEnd());
		assertEquals(-1, edge(link, 10, 70).getGradientAtEnd());
	}

	@Test
	void reverseCoversTheSameTrackOnTheReverseLink() {
		// 20..70 on 1-2 becomes 100 - 70 .. 100 - 20 = 30..80 on 2-1.
		assertEquals(edge(net.t1(2, 1), 30, 80), edge(net.t1(1, 2), 20, 70).getReverse());
	}

	@Test
	void removeOverlapCutsTheEndOnTheSameOrReverseLink() {
		LinkEdge edge = edge(net.t1(1, 2), 0, 80);
		assertEquals(edge(net.t1(1, 2), 0, 50), edge.removeOverlap(edge(net.t1(1, 2), 50, 100)));
		// 0..40 on link 2-1 covers 60..100 on link 1-2, so the end is cut to 60.
		assertEquals(edge(net.t1(1, 2), 0, 60), edge.removeOverlap(edge(net.t1(2, 1), 0, 40)));
		// 90..100 lies beyond 0..80, so the edge stays equal.
		assertEquals(edge, edge.removeOverlap(edge(net.t1(1, 2), 90, 100)));
		// An edge on another element returns the same instance.
		assertSame(edge, edge.removeOverlap(edge(net.t2(1, 2), 0, 50)));
		// Here W1 1-3 ends at the port where T2 0..50 begins. The expected result is null, unlike
		// the T1 case above.
		assertNull(edge(net.w1(1, 3), 0, 30).removeOverlap(edge(net.t2(1, 2), 0, 50)));
	}

	@Test
	void directConnectionAtTheSamePositionItsReverseOrANeighbourPort() {
		assertTrue(edge(net.t1(1, 2), 0, 50).isDirectConnectedTo(edge(net.t1(1, 2), 50, 100)));
		// T1 2-1 at 50 m is the same point as T1 1-2 at 50 m.
		assertTrue(edge(net.t1(1, 2), 0, 50).isDirectConnectedTo(edge(net.t1(2, 1), 50, 100)));
		// T1 port 2 is the neighbour of W1 port 1. T3 is joined elsewhere, and an edge ending at
		// 90 m is not at a port.
		assertTrue(edge(net.t1(1, 2), 0, 100).isDirectConnectedTo(edge(net.w1(1, 3), 0, 30)));
		assertFalse(edge(net.t1(1, 2), 0, 100).isDirectConnectedTo(edge(net.t3(1, 2), 0, 30)));
		assertFalse(edge(net.t1(1, 2), 0, 90).isDirectConnectedTo(edge(net.w1(1, 3), 0, 30)));
	}

	@Test
	void overlapTypesOfEdgesOnTheSameElement() {
		// On a track the ranges must share length: 50..60 counts, while touching at 50 does not.
		assertEquals(OverlapType.FOLLOWING, edge(net.t1(1, 2), 0, 60).getOverlapType(edge(net.t1(1, 2), 50, 100)));
		assertEquals(OverlapType.NONE, edge(net.t1(1, 2), 0, 50).getOverlapType(edge(net.t1(1, 2), 50, 100)));
		// T1 2-1 0..50 is 50..100 forward, so it shares 50..60 with 0..60 but only the point 50
		// with 0..50.
		assertEquals(OverlapType.OPPOSING, edge(net.t1(1, 2), 0, 60).getOverlapType(edge(net.t1(2, 1), 0, 50)));
		assertEquals(OverlapType.NONE, edge(net.t1(1, 2), 0, 50).getOverlapType(edge(net.t1(2, 1), 0, 50)));
		// A zero-length edge overlaps nothing.
		assertEquals(OverlapType.NONE, edge(net.t1(1, 2), 20, 20).getOverlapType(edge(net.t1(1, 2), 0, 100)));
		// On the same link of W1, disjoint ranges still give FOLLOWING.
		assertEquals(OverlapType.FOLLOWING, edge(net.w1(1, 3), 0, 10).getOverlapType(edge(net.w1(1, 3), 20, 30)));
		assertEquals(OverlapType.OPPOSING, edge(net.w1(1, 3), 0, 30).getOverlapType(edge(net.w1(3, 1), 0, 30)));
		// 1-3 and 1-2 both leave port 1, which gives EXITING. Both 3-1 and 2-1 end at port 1,
		// which gives MERGING.
		assertEquals(OverlapType.EXITING, edge(net.w1(1, 3), 0, 30).getOverlapType(edge(net.w1(1, 2), 0, 30)));
		assertEquals(OverlapType.MERGING, edge(net.w1(3, 1), 0, 30).getOverlapType(edge(net.w1(2, 1), 0, 30)));
		// No coordinates are given, and each crossing link is 20 m long.
		InfrastructureElement crossing = TestNetwork.element(5, InfrastructureElement.CROSSING, "X1", net.alpha, 20);
		assertEquals(OverlapType.CROSSING,
				LinkEdge.create(crossing.findLink(1, 3)).getOverlapType(LinkEdge.create(crossing.findLink(2, 4))));
		// Edges on different elements give NONE, even where they join.
		assertEquals(OverlapType.NONE, edge(net.t1(1, 2), 0, 100).getOverlapType(edge(net.w1(1, 3), 0, 30)));
	}
}

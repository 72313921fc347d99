/*
 * Checks how a link's geometries give its total length and speed limits, how updateGeometries
 * splices a new geometry in, how reverse links pair up, and which coordinates lie along links and
 * edges.
 */
package cymenia.infrastructure.element.dto;

import static cymenia.infrastructure.TestNetwork.edge;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;

import org.junit.jupiter.api.Test;

import cymenia.infrastructure.TestNetwork;
import cymenia.infrastructure.element.geometry.dto.IGeometry;
import cymenia.infrastructure.element.geometry.dto.SimpleGeometry;
import cymenia.units.Coordinate;
import cymenia.units.Length;
import cymenia.units.Velocity;

class LinkTest {
	private final TestNetwork net = new TestNetwork();

	private static IGeometry geometry(double meter, double kmph) {
		return new SimpleGeometry(Length.fromMeter(meter), Velocity.fromKilometerPerHour(kmph));
	}

	private Link threeGeometries() {
		Link link = net.t2(1, 2);
		// Replaces T2 1-2's single geometry with 50 m at 80 km/h, 50 m at 40 km/h and 100.0004 m
		// at 60 km/h.
		link.setGeometries(new java.util.ArrayList<>(List.of(geometry(50, 80), geometry(50, 40), geometry(100.0004, 60))));
		return link;
	}

	private static double kmph(Velocity velocity) {
		return velocity.getKilometerPerHour();
	}

	@Test
	void totalLengthAndSpeedLimitsFollowTheGeometries() {
		Link link = threeGeometries();
		// The total with its 0.0004 m surplus is still expected to equal 200 m. At exactly 50 m
		// the first geometry's limit applies, and past the end the last geometry's limit applies.
		assertEquals(Length.fromMeter(200.0), link.getTotalLength());
		assertEquals(80, kmph(link.getMaxVelocityAt(Length.fromMeter(20))));
		assertEquals(80, kmph(link.getMaxVelocityAt(Length.fromMeter(50))));
		assertEquals(40, kmph(link.getMaxVelocityAt(Length.fromMeter(70))));
		assertEquals(60, kmph(link.getMaxVelocityAt(Length.fromMeter(300))));
		assertEquals(40, kmph(link.getMaxVelocityAfter(Length.fromMeter(60))));
		assertEquals(60, kmph(link.getMaxVelocityAfter(Length.fromMeter(120))));
	}

	@Test
	void updateGeometriesSplitsAroundTheInputOrKeepsThemIfItDoesNotFit() {
		Link link = threeGeometries();
		// A 20 m piece inserted at 40 m replaces the stretch 40..60: the first geometry keeps 40 m
		// and the second keeps its last 40 m.
		link.updateGeometries(List.of(geometry(20, 30)), Length.fromMeter(40));
		assertEquals(List.of(40.0, 20.0, 40.0, 100.0004), link.getGeometries().stream().map(g -> g.getLength().getMeter()).toList());
		assertEquals(30, kmph(link.getMaxVelocityAt(Length.fromMeter(50))));
		assertEquals(40, kmph(link.getMaxVelocityAt(Length.fromMeter(70))));
		List<IGeometry> before = List.copyOf(link.getGeometries());
		// At 190 m the 20 m piece would run past the end of the 200.0004 m link, so the geometries
		// stay as they were.
		link.updateGeometries(List.of(geometry(20, 30)), Length.fromMeter(190));
		assertEquals(before, link.getGeometries());
	}

	@Test
	void reverseLinkRunsBetweenTheSamePortsTheOtherWay() {
		assertSame(net.t1(2, 1), net.t1(1, 2).getReverse());
		assertSame(net.w1(1, 3), net.w1(3, 1).getReverse());
		assertSame(net.w1, net.w1(3, 1).getInfrastructureElement());
	}

	private static String xs(List<Coordinate> coordinates) {
		return coordinates.stream().map(c -> c.getX() + "/" + c.getY()).toList().toString();
	}

	@Test
	void coordinatesOfLinksInBothDirectionsAndOfEdges() {
		// The middle point is the centre, here the midpoint of T1's ports; the reverse link lists
		// the same points backwards.
		assertEquals("[0.0/0.0, 50.0/0.0, 100.0/0.0]", xs(net.t1(1, 2).getCoordinates()));
		assertEquals("[100.0/0.0, 50.0/0.0, 0.0/0.0]", xs(net.t1(2, 1).getCoordinates()));
		net.w1.setCentreCoordinate(Coordinate.fromXY(115, 0));
		assertEquals("[130.0/10.0, 115.0/0.0, 100.0/0.0]", xs(net.w1(2, 1).getCoordinates()));
		// On link 2-1, 25 m are counted from port 2 at x 100, which gives x 75.
		assertEquals("[25.0/0.0]", xs(List.of(net.t1(1, 2).getCoordinate(Length.fromMeter(25)))));
		assertEquals("[75.0/0.0]", xs(List.of(net.t1(2, 1).getCoordinate(Length.fromMeter(25)))));
		// The centre at x 50 appears only when it lies inside the edge; the edge 30..40 on link
		// 2-1 runs from x 70 to x 60.
		assertEquals("[20.0/0.0, 50.0/0.0, 70.0/0.0]", xs(edge(net.t1(1, 2), 20, 70).getCoordinates()));
		assertEquals("[70.0/0.0, 60.0/0.0]", xs(edge(net.t1(2, 1), 30, 40).getCoordinates()));
	}
}

package cymenia.infrastructure;

import java.util.ArrayList;
import java.util.Arrays;

import cymenia.infrastructure.dto.Station;
import cymenia.infrastructure.element.dto.InfrastructureElement;
import cymenia.infrastructure.element.dto.Link;
import cymenia.infrastructure.element.dto.RelativePosition;
import cymenia.infrastructure.element.geometry.dto.SimpleGeometry;
import cymenia.infrastructure.path.dto.LinkEdge;
import cymenia.infrastructure.path.dto.LinkPath;
import cymenia.units.Coordinate;
import cymenia.units.Length;
import cymenia.units.Velocity;

/**
 * The network of the tests, joined as a caller joins it:
 * 
 * <pre>
 *                         (2)- T3 150 m -
 *  (1)- T1 100 m -(2)(1) W1
 *                         (3)- T2 200 m -
 * </pre>
 * 
 * T1 and W1 are in station Alpha, T2 and T3 in Beta. W1's links are 30 m.
 */
public class TestNetwork {
	public final Station alpha = Station.create(1, "Alpha");
	public final Station beta = Station.create(2, "Beta");
	/**
	 * Ports lie on a line in order of their numbers: T1 runs from (0,0) to (100,0). W1 has port 1
	 * at (100,0), port 2 at (130,10) and port 3 at (130,0).
	 */
	public final InfrastructureElement t1 = element(1, InfrastructureElement.TRACK, "T1", alpha, 100, 0, 0, 100, 0);
	public final InfrastructureElement w1 = element(2, InfrastructureElement.TURNOUT, "W1", alpha, 30, 100, 0, 130, 10,
			130, 0);
	public final InfrastructureElement t2 = element(3, InfrastructureElement.TRACK, "T2", beta, 200, 130, 0, 330, 0);
	public final InfrastructureElement t3 = element(4, InfrastructureElement.TRACK, "T3", beta, 150, 130, 10, 280, 10);

	/**
	 * T2 joins W1 port 3 and T3 joins port 2, so straight on from T1 over W1 1-3 leads to T2.
	 */
	public TestNetwork() {
		InfrastructureElement.connect(t1.findPort(2), w1.findPort(1));
		InfrastructureElement.connect(w1.findPort(3), t2.findPort(1));
		InfrastructureElement.connect(w1.findPort(2), t3.findPort(1));
	}

	/**
	 * @return an element whose links have one geometry of the length at 80 km/h,
	 *         with its ports at the coordinates x, y in the order of their numbers.
	 */
	public static InfrastructureElement element(int id, int type, String name, Station station, double meter,
			double... xy) {
		// Every link gets the same single geometry, so both directions of an element are equally
		// long and limited to 80 km/h.
		InfrastructureElement element = InfrastructureElement.createElement(id, type, name, null, station);
		for (Link link : element.getLinks())
			link.addGeometry(new SimpleGeometry(Length.fromMeter(meter), Velocity.fromKilometerPerHour(80)));
		// xy is read in x, y pairs, so an odd last value is ignored. Ports without a pair, or all
		// ports when xy is empty, get no coordinate here.
		for (int i = 0; i < xy.length / 2; i++)
			element.findPort(i + 1).setCoordinate(Coordinate.fromXY(xy[2 * i], xy[2 * i + 1]));
		return element;
	}

	public static RelativePosition pos(Link link, double meter) {
		return RelativePosition.create(link, Length.fromMeter(meter));
	}

	public static LinkEdge edge(Link link, double from, double to) {
		return LinkEdge.create(link, Length.fromMeter(from), Length.fromMeter(to));
	}

	public static LinkPath path(LinkEdge... edges) {
		// The edges are copied into a resizable list, since the list from Arrays.asList cannot
		// grow.
		return LinkPath.create(new ArrayList<>(Arrays.asList(edges)));
	}

	public Link t1(int from, int to) {
		return t1.findLink(from, to);
	}

	public Link w1(int from, int to) {
		return w1.findLink(from, to);
	}

	public Link t2(int from, int to) {
		return t2.findLink(from, to);
	}

	public Link t3(int from, int to) {
		return t3.findLink(from, to);
	}
}

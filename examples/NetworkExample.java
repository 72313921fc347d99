/*
 * Walks through the public API in one fixed order. Four elements are created and connected, then
 * given geometry and coordinates, before the searcher is built over them. The shortest path from
 * T1 to T2 then gets two main signals at its ends and a distant signal ahead of the start, and
 * these make up the route for a movement authority. The authority is then extended over the rest
 * of T2 and has its first stretch on T1 discarded, and its path length is printed after each step.
 */
import java.util.Arrays;
import java.util.List;

import cymenia.infrastructure.atp.dto.MovementAuthority;
import cymenia.infrastructure.dto.Station;
import cymenia.infrastructure.element.dto.InfrastructureElement;
import cymenia.infrastructure.element.dto.Link;
import cymenia.infrastructure.element.dto.RelativePosition;
import cymenia.infrastructure.element.geometry.dto.SimpleGeometry;
import cymenia.infrastructure.path.dto.LinkEdge;
import cymenia.infrastructure.path.dto.LinkPath;
import cymenia.infrastructure.signalling.dto.AbstractSignal;
import cymenia.infrastructure.signalling.dto.Aspect;
import cymenia.infrastructure.signalling.dto.DistantSignal;
import cymenia.infrastructure.signalling.dto.MainSignal;
import cymenia.infrastructure.signalling.dto.Route;
import cymenia.infrastructure.utilities.NetworkPathSearcher;
import cymenia.units.Coordinate;
import cymenia.units.Length;
import cymenia.units.Time;
import cymenia.units.Velocity;

/**
 * Plays the caller's part: builds a small network of two stations, searches a
 * path, places signals, and grants, extends and releases a movement authority.
 */
public class NetworkExample {
	public static void main(String[] args) {
		Station alpha = Station.create(1, "Alpha");
		Station beta = Station.create(2, "Beta");
		InfrastructureElement t1 = InfrastructureElement.createElement(1, InfrastructureElement.TRACK, "T1", "approach", alpha);
		InfrastructureElement w1 = InfrastructureElement.createElement(2, InfrastructureElement.TURNOUT, "W1", "entry", alpha);
		InfrastructureElement t2 = InfrastructureElement.createElement(3, InfrastructureElement.TRACK, "T2", "main line", beta);
		InfrastructureElement t3 = InfrastructureElement.createElement(4, InfrastructureElement.TRACK, "T3", "siding", beta);
		// Each connect makes the two ports neighbours of each other: T1's end port 2 meets W1 port
		// 1, W1 port 3 leads to T2 port 1, and W1 port 2 leads to T3 port 1.
		InfrastructureElement.connect(t1.findPort(2), w1.findPort(1));
		InfrastructureElement.connect(w1.findPort(3), t2.findPort(1));
		InfrastructureElement.connect(w1.findPort(2), t3.findPort(1));

		// The arguments are length in meters, limit in km/h, then x and y for each port; T1 is 100
		// m at 80 km/h, from (0, 0) to (100, 0).
		place(t1, 100, 80, 0, 0, 100, 0);
		// W1 has three ports, so six numbers: port 1 at (100, 0) where T1 ends, port 2 at (130,
		// 10) where T3 starts, and port 3 at (130, 0) where T2 starts.
		place(w1, 30, 60, 100, 0, 130, 10, 130, 0);
		// Sets 40 km/h on the first geometry of both directions between W1 ports 1 and 2, the
		// branch toward T3. This runs after place so that W1's links already carry a geometry, and
		// it lowers them from the 60 km/h given there.
		w1.findLink(1, 2).getGeometries().get(0).setMaxVelocity(Velocity.fromKilometerPerHour(40));
		w1.findLink(2, 1).getGeometries().get(0).setMaxVelocity(Velocity.fromKilometerPerHour(40));
		place(t2, 200, 120, 130, 0, 330, 0);
		place(t3, 150, 40, 130, 10, 280, 10);

		// The positions below are given on the port 1 to port 2 link of each track.
		Link t1Link = t1.findLink(1, 2);
		Link t2Link = t2.findLink(1, 2);
		NetworkPathSearcher searcher = NetworkPathSearcher.getInstance(Arrays.asList(t1, w1, t2, t3));
		// The path starts 90 m along T1, 10 m before its end, and ends 180 m along T2. By the
		// connections above, the only way between them passes W1 from port 1 to port 3.
		LinkPath path = searcher.searchShortestPath(RelativePosition.create(t1Link, Length.fromMeter(90)),
				RelativePosition.create(t2Link, Length.fromMeter(180)));
		System.out.println("Shortest path, " + path.getLength() + ":");
		for (LinkEdge edge : path.getEdges())
			System.out.println("  " + edge.getLink() + " " + edge.getStartLength() + " .. " + edge.getEndLength()
					+ ", max " + edge.getMaxVelocityAtEnd() + " at its end");

		MainSignal start = (MainSignal) AbstractSignal.createSignal(1, path.getStartPosition(), AbstractSignal.MAINSIGNAL);
		MainSignal end = (MainSignal) AbstractSignal.createSignal(2, path.getEndPosition(), AbstractSignal.MAINSIGNAL);
		// It sits 10 m along the same T1 link, so it is 80 m before the start signal at 90 m.
		DistantSignal distant = (DistantSignal) AbstractSignal.createSignal(3,
				RelativePosition.create(t1Link, Length.fromMeter(10)), AbstractSignal.DISTANTSIGNAL);
		start.setName("A");
		end.setName("B");
		distant.setName("a");
		// Pairs the distant signal with the start signal; the print below reads this pairing from
		// both signals.
		distant.insertMainSignal(start);
		// The end signal gets no aspect here and keeps whatever createSignal gave it.
		start.setAspect(Aspect.Hp1);
		distant.setAspect(Aspect.Vr1);
		System.out.println("Signals: " + start + " " + start.getAspect() + " (distant signals " + start.getDistantSignals()
				+ "), " + distant + " " + distant.getAspect() + " (main signals " + distant.getMainSignals() + "), " + end
				+ " " + end.getAspect());
		System.out.println("Along the path: " + start + " at " + path.findFirstDistance(start) + ", " + end + " at "
				+ path.findFirstDistance(end));

		Route route = Route.create(start, end, path, distant, null);
		MovementAuthority ma = MovementAuthority.create(Time.fromTotalSecond(0), Time.fromTotalSecond(5), route);
		System.out.println("Granted " + route + ":" + ma + ", " + ma.getMAPath().getLength());
		// Covers T2 from 180 m, where the path ends, to 200 m, the length given by place, so it is
		// a 20 m stretch right after the path's end.
		LinkPath extension = LinkPath.create(List.of(LinkEdge.create(t2Link, Length.fromMeter(180), Length.fromMeter(200))));
		System.out.println("Extended at " + Time.fromTotalSecond(30) + ": " + ma.extend(extension, Time.fromTotalSecond(30))
				+ "," + ma + ", " + ma.getMAPath().getLength());
		// Covers T1 from 90 m, the path's start, to 100 m, the end of T1, so it is the first 10 m
		// of the path.
		LinkPath released = LinkPath.create(List.of(LinkEdge.create(t1Link, Length.fromMeter(90), Length.fromMeter(100))));
		System.out.println("Released " + released + ": " + ma.discardPath(released) + "," + ma + ", "
				+ ma.getMAPath().getLength());
	}

	/**
	 * Gives each link of the element one geometry and its ports coordinates,
	 * given as x and y in the order of the port numbers.
	 */
	private static void place(InfrastructureElement element, double meter, double kmph, double... xy) {
		// Every link of the element gets its own new geometry with the same length and limit.
		for (Link link : element.getLinks())
			link.addGeometry(new SimpleGeometry(Length.fromMeter(meter), Velocity.fromKilometerPerHour(kmph)));
		// Integer division pairs the numbers, so port i + 1 takes xy[2i] and xy[2i + 1], and a
		// trailing odd number is ignored.
		for (int i = 0; i < xy.length / 2; i++)
			element.findPort(i + 1).setCoordinate(Coordinate.fromXY(xy[2 * i], xy[2 * i + 1]));
	}
}

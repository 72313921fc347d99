/*
 * Builds a two-port track with links 1 to 2 and 2 to 1, and supplies its centre point. Until
 * setCentreCoordinate stores a centre, the centre is the midpoint of the two port coordinates.
 * getCoordinateAtLink12 joins port 1, that centre and port 2.
 */
package cymenia.infrastructure.element.dto;

import java.util.ArrayList;
import java.util.List;

import cymenia.infrastructure.dto.Station;
import cymenia.units.Coordinate;

/**
 * A plain track between two ports.
 * 
 *       1 - - - - - 2
 *
 */
public class Track extends InfrastructureElement {
	private Coordinate centreCoordinate;
	private static final long serialVersionUID = 1L;

	static Track create(Integer id, String name, String description, Station station) {
		Track track = new Track(id, name, description, station);
		// The ports must exist before addLink runs, because addLink looks them up by number
		// through findPort.
		for (int i = 1; i <= 2; i++)
			track.addPort(i); // should be in the order
		track.addLink(1, 2);
		track.addLink(2, 1);
		return track;
	}

	/**
	 * @return the coordinates from port 1 over the centre to port 2.
	 */
	public List<Coordinate> getCoordinateAtLink12() {
		List<Coordinate> coordinates = new ArrayList<>();
		coordinates.add(findPort(1).getCoordinate());
		coordinates.add(getCentreCoordinate());
		coordinates.add(findPort(2).getCoordinate());
		return coordinates;
	}

	@Override
	public void setCentreCoordinate(Coordinate centre) {
		centreCoordinate = centre;
	}

	@Override
	public Coordinate getCentreCoordinate() {
		// The midpoint is worked out on each call, so it follows the current port coordinates;
		// ports at (0, 0) and (100, 0) give (50, 0).
		return ((centreCoordinate == null)
				? Coordinate.fromXY(0.5 * (findPort(1).getCoordinate().getX() + findPort(2).getCoordinate().getX()),
						0.5 * (findPort(1).getCoordinate().getY() + findPort(2).getCoordinate().getY()))
				: centreCoordinate);
	}

	private Track(Integer id, String name, String description, Station station) {
		super(id, TRACK, name, description, station);
	}
}

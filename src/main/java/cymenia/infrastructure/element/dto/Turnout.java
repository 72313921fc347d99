/*
 * Builds a three-port turnout in which port 1 links to both port 2 and port 3, each link in both
 * directions. Ports 2 and 3 are never linked to each other. The centre coordinate is the one set
 * explicitly, or otherwise derived from the ports.
 */
package cymenia.infrastructure.element.dto;

import cymenia.infrastructure.dto.Station;
import cymenia.units.Coordinate;

/**
 * A turnout where one track branches into two.
 *       2
 *        \
 *         \
 *         /
 *        /
 *       1 - - - - - 3
 *
 */
public class Turnout extends InfrastructureElement {
	private Coordinate centreCoordinate;
	private static final long serialVersionUID = 1L;

	static Turnout create(Integer id, String name, String description, Station station) {
		Turnout turnout = new Turnout(id, name, description, station);
		for (int i = 1; i <= 3; i++)
			turnout.addPort(i); // should be in the order
		turnout.addLink(1, 2);
		turnout.addLink(2, 1);
		turnout.addLink(1, 3);
		turnout.addLink(3, 1);
		return turnout;
	}

	@Override
	public void setCentreCoordinate(Coordinate centre) {
		centreCoordinate = centre;
	}

	@Override
	public Coordinate getCentreCoordinate() {
		// With no centre set, the centre is the midpoint of ports 1 and 2, ignoring port 3. For
		// example, ports at (0,0) and (2,4) give (1,2).
		return ((centreCoordinate == null) 
				? Coordinate.fromXY(
						0.5 * (findPort(1).getCoordinate().getX() + findPort(2).getCoordinate().getX()),
						0.5 * (findPort(1).getCoordinate().getY() + findPort(2).getCoordinate().getY()))
				: centreCoordinate);
	}

	private Turnout(Integer id, String name, String description, Station station) {
		super(id, TURNOUT, name, description, station);
	}
}

/*
 * Builds a four-port crossing in which ports 1 and 3 form one path and ports 2 and 4 the other.
 * Each path is linked in both directions, and no link joins the two paths. The centre coordinate
 * is the one set explicitly, or otherwise derived from the ports.
 */
package cymenia.infrastructure.element.dto;

import cymenia.infrastructure.dto.Station;
import cymenia.units.Coordinate;

/**
 * Sometime it is also called double-crossing. Two tracks cross each other.
 *       2      4
 *        \   /
 *         \ /
 *          X
 *         / \
 *        /   \
 *       1      3
 *
 */
public class Crossing extends InfrastructureElement {
	private Coordinate centreCoordinate;
	private static final long serialVersionUID = 1L;

	static Crossing create(Integer id, String name, String description, Station station) {
		Crossing crossing = new Crossing(id, name, description, station);
		for (int i = 1; i <= 4; i++)
			crossing.addPort(i); // should be in the order
		crossing.addLink(1, 3);
		crossing.addLink(3, 1);
		crossing.addLink(2, 4);
		crossing.addLink(4, 2);
		return crossing;
	}

	@Override
	public void setCentreCoordinate(Coordinate centre) {
		centreCoordinate = centre;
	}

	@Override
	public Coordinate getCentreCoordinate() {
		// With no centre set, the centre is the midpoint of ports 1 and 3. For example, ports at
		// (0,0) and (4,2) give (2,1).
		return ((centreCoordinate == null)
				? Coordinate.fromXY(0.5 * (findPort(1).getCoordinate().getX() + findPort(3).getCoordinate().getX()),
						0.5 * (findPort(1).getCoordinate().getY() + findPort(3).getCoordinate().getY()))
				: centreCoordinate);
	}

	private Crossing(Integer id, String name, String description, Station station) {
		super(id, CROSSING, name, description, station);
	}
}

package cymenia.units;

import java.io.Serializable;

/**
 * A point in the plane.
 */
public class Coordinate implements Serializable {
	private final double x;
	private final double y;
	private static final long serialVersionUID = 1L;

	public static Coordinate fromXY(double x, double y) {
		return new Coordinate(x, y);
	}

	public static Coordinate fromCoordinate(Coordinate coordinate) {
		return new Coordinate(coordinate.x, coordinate.y);
	}

	/**
	 * @return the straight distance between two coordinates.
	 */
	public static double getDistance(Coordinate from, Coordinate to) {
		return Math.hypot(to.x - from.x, to.y - from.y);
	}

	/**
	 * @return the coordinate at the percentage of the way from one coordinate to
	 *         another.
	 */
	public static Coordinate getCoordinateByPercentage(Coordinate from, Coordinate to, Percentage percentage) {
		double p = percentage.getDouble();
		return new Coordinate(from.x + (to.x - from.x) * p, from.y + (to.y - from.y) * p);
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	@Override
	public String toString() {
		return "(" + x + ", " + y + ")";
	}

	private Coordinate(double x, double y) {
		this.x = x;
		this.y = y;
	}
}

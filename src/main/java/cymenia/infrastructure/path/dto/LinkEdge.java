package cymenia.infrastructure.path.dto;

import java.util.ArrayList;
import java.util.List;

import cymenia.infrastructure.element.dto.Link;
import cymenia.infrastructure.element.dto.RelativePosition;
import cymenia.infrastructure.element.dto.Track;
import cymenia.infrastructure.element.geometry.dto.IGeometry;
import cymenia.infrastructure.utilities.GraphObject;
import cymenia.units.Coordinate;
import cymenia.units.Length;
import cymenia.units.Velocity;

/**
 * Link edge is the DTO representing a engineering informations on a actual
 * link.
 */
public class LinkEdge extends GraphObject implements IEdge {

	static final long serialVersionUID = 1L;

	/**
	 * Distances are measured from the link start. The factory methods keep 0 <= startLength <=
	 * endLength <= link total length.
	 */
	private Length startLength;
	private Length endLength;
	private Link link;

	/**
	 * Wrapper function to create from whole link.
	 * 
	 * @param link is the major link.
	 * @return the representing object.
	 */
	public static LinkEdge create(final Link link) {
		return new LinkEdge(link, Length.fromMeter(0.0), link.getTotalLength());
	}

	/**
	 * Wrapper function to create a copy of another edge.
	 * 
	 * @param edge is the edge to copy.
	 * @return the representing object.
	 */
	public static LinkEdge create(final LinkEdge edge) {
		// The copy goes straight to the constructor, so its bounds are not snapped or validated
		// again.
		return new LinkEdge(edge.getLink(), edge.getStartLength(), edge.getEndLength());
	}

	/**
	 * Core of this class to creates object.
	 * 
	 * @param link        is the major link.
	 * @param startLength is the positive distance from the link start. It can't
	 *                    more long than the link. It can't more long than
	 *                    end-distance. It can't be a negative value.
	 * @param endLength   is the positive distance from the link start. It can't
	 *                    more long than the link. It can't be shorter than
	 *                    start-distance. It can't be a negative value.
	 * @return newly instantiated LinkEdge.
	 * @throws IllegalArgumentException if value is illegal.
	 */
	public static LinkEdge create(final Link link, final Length startLength, final Length endLength) {

		// Each bound within 1e-6 m of 0 or of the link's total length is snapped onto it, so
		// rounding drift is not rejected. For example, 99.9999995 on a 100 m link becomes 100.
		double startMeter = startLength.getMeter();
		double endMeter = endLength.getMeter();

		if (Math.abs(startMeter) < 0.000001) {
			startMeter = 0d;
		}
		if (Math.abs(startMeter - link.getTotalLength().getMeter()) < 0.000001) {
			startMeter = link.getTotalLength().getMeter();
		}

		if (Math.abs(endMeter) < 0.000001) {
			endMeter = 0d;
		}
		if (Math.abs(endMeter - link.getTotalLength().getMeter()) < 0.000001) {
			endMeter = link.getTotalLength().getMeter();
		}

		// If start exceeds end by less than 1e-6 m, the edge collapses to zero length at start
		// instead of throwing.
		if ((startMeter > endMeter) && (Math.abs(endMeter - startMeter) < 0.000001)) {
			endMeter = startMeter;
		}

		if (endMeter < startMeter) {
			throw new IllegalArgumentException("The end length is not allow to be shorter than start length.");
		}

		if (startMeter < 0 || startMeter > link.getTotalLength().getMeter()) {
			throw new IllegalArgumentException("Invalid start length.");
		}

		if (endMeter < 0 || endMeter > link.getTotalLength().getMeter()) {
			throw new IllegalArgumentException("Invalid end length.");
		}

		return new LinkEdge(link, Length.fromMeter(startMeter), Length.fromMeter(endMeter));
	}

	/**
	 * Creates the object from a start until the link end.
	 * 
	 * @param link        is the link to represent.
	 * @param startLength is the positive distance from the link start. It can't
	 *                    more long than the link. It can't be a negative value.
	 * @return the instantiated object.
	 */
	public static LinkEdge createFromStart(final Link link, final Length startLength) {

		double startMeter = startLength.getMeter();

		if (Math.abs(startMeter) < 0.000001) {
			startMeter = 0d;
		}
		if (Math.abs(startMeter - link.getTotalLength().getMeter()) < 0.000001) {
			startMeter = link.getTotalLength().getMeter();
		}

		if (startMeter < 0 || startMeter > link.getTotalLength().getMeter()) {
			throw new IllegalArgumentException("Invalid start length.");
		}

		return new LinkEdge(link, Length.fromMeter(startMeter), link.getTotalLength());

	}

	/**
	 * Creates the object from beginning of the link till the end .
	 * 
	 * @param link      is the link to represent.
	 * @param endLength is the positive distance from the link start. It can't more
	 *                  long than the link. It can't be a negative value.
	 * @return the instantiated object.
	 */
	public static LinkEdge createToEnd(final Link link, final Length endLength) {

		double endMeter = endLength.getMeter();

		if (Math.abs(endMeter) < 0.000001) {
			endMeter = 0d;
		}

		if (Math.abs(endMeter - link.getTotalLength().getMeter()) < 0.000001) {
			endMeter = link.getTotalLength().getMeter();
		}

		if (endMeter < 0 || endMeter > link.getTotalLength().getMeter()) {
			throw new IllegalArgumentException("Invalid end length.");
		}

		// The edge always begins at 0, whatever the method name suggests.
		return new LinkEdge(link, Length.fromMeter(0d), Length.fromMeter(endMeter));
	}

	/**
	 * @return the link.
	 */
	@Override
	public Link getLink() {
		return link;
	}

	/**
	 * Gets the maximum speed at end position. The end geometry is the latest
	 * geometry contains the end length (include the geometry that start at end
	 * length).
	 * 
	 * @return maximum speed at end position.
	 */
	public Velocity getMaxVelocityAtEnd() {

		double currentMeter = 0d;
		for (IGeometry g : this.getLink().getGeometries()) {
			currentMeter += g.getLength().getMeter();

			// With >=, an end lying exactly on a geometry boundary selects the geometry that ends
			// there, not the one starting there.
			if (currentMeter >= this.getEndLength().getMeter()) {
				return g.getMaxVelocity();
			}
		}

		// This is reached only when endLength exceeds the summed geometry lengths. An empty
		// geometry list throws IndexOutOfBoundsException here.
		return this.getLink().getGeometries().get(this.getLink().getGeometries().size() - 1).getMaxVelocity();
	}

	/**
	 * Gets the curvature at end position. The end geometry is the latest geometry
	 * contains the end length (include the geometry that start at end lengnth).
	 * 
	 * @return curvature at end position. It can be -1 off the position is not
	 *         found at any geometry.
	 */
	public double getCurvatureAtEnd() {

		double currentMeter = 0d;
		for (IGeometry g : this.getLink().getGeometries()) {

			if ((currentMeter + g.getLength().getMeter()) >= this.getEndLength().getMeter()) {
				return g.getCurvature();
			} else {
				currentMeter += g.getLength().getMeter();
			}
		}

		// This -1 is returned for an empty geometry list, or when endLength lies beyond the summed
		// geometry lengths.
		return -1d;
	}

	/**
	 * Gets the gradient at end position. The end geometry is the latest geometry
	 * contains the end length (include the geometry that start at end lengnth).
	 * 
	 * @return gradient at end position.
	 */
	public double getGradientAtEnd() {

		double currentMeter = 0d;
		for (IGeometry g : this.getLink().getGeometries()) {

			if ((currentMeter + g.getLength().getMeter()) >= this.getEndLength().getMeter()) {
				return g.getGradient();
			} else {
				currentMeter += g.getLength().getMeter();
			}
		}

		// A gradient of 0 is returned when no geometry reaches endLength.
		return 0d;
	}

	/**
	 * Splits the edge if there are more than 1 geometry inside.
	 * 
	 * @return geometry split edges if link is composed.
	 */
	public List<LinkEdge> splitByGeometry() {

		// Pieces are emitted only from the geometry holding the start onward. Example: geometries
		// of 40 m and 60 m and edge 10..70 give 10..40 and 40..70. A start outside every geometry
		// gives an empty list.
		List<LinkEdge> list = new ArrayList<>();

		double currentGeometryMeter = 0d;
		double currentStartMeter = this.getStartLength().getMeter();

		for (IGeometry g : this.getLink().getGeometries()) {

			// Add as new geometry if at the start geometry.
			if (currentStartMeter >= currentGeometryMeter
					&& currentStartMeter <= (currentGeometryMeter + g.getLength().getMeter())) {

				// Also finish at the geometry.
				if (this.getEndLength().getMeter() <= (currentGeometryMeter + g.getLength().getMeter())) {
					LinkEdge newEdge = LinkEdge.create(this.link, Length.fromMeter(currentStartMeter),
							Length.fromMeter(this.getEndLength().getMeter()));
					list.add(newEdge);

					return list;
				}

				// Not full part of the geometry.
				if (currentStartMeter < currentGeometryMeter + g.getLength().getMeter())
					list.add(LinkEdge.create(this.link, Length.fromMeter(currentStartMeter),
							Length.fromMeter(currentGeometryMeter + g.getLength().getMeter())));

				// Moving the start to this geometry's end lets the next geometry match through
				// equality. When the start sits exactly on this boundary, the check above skips a
				// zero-length piece.
				currentStartMeter = currentGeometryMeter + g.getLength().getMeter();
			}

			currentGeometryMeter += g.getLength().getMeter();
		}

		return list;
	}

	/**
	 * Gets the reversed link edge.
	 * 
	 * @return the reversed edge.
	 */
	public LinkEdge getReverse() {
		Length linkLength = this.link.getTotalLength();
		// The bounds are mirrored onto the reversed link. For example, 10..30 on a 100 m link
		// becomes 70..90.
		return LinkEdge.create(link.getReverse(), Length.fromMeter(linkLength.getMeter() - this.endLength.getMeter()),
				Length.fromMeter(linkLength.getMeter() - this.startLength.getMeter()));
	}

	/**
	 * Cuts off the end part of this edge that overlaps with another edge.
	 * 
	 * @param another is the edge to compare to.
	 * @return new edge without overlap.
	 */
	public LinkEdge removeOverlap(LinkEdge another) {
		// On elements with more than two ports, only an edge on the same element is compared.
		// Otherwise null is returned, so callers must handle null.
		if ((this.getLink().getInfrastructureElement().getPorts().size() > 2)) {
			if (another.getLink().getInfrastructureElement().equals(this.getLink().getInfrastructureElement())) {
			} else {
				return null; // not overlap
			}
		}

		double startMeter = this.getStartLength().getMeter();
		double endMeter = this.getEndLength().getMeter();

		if (this.getLink().equals(another.getLink())) {

			// The end is cut back to where the other edge begins. For example, 20..80 against
			// 50..90 gives 20..50. The start is clamped so the result never has negative length;
			// 20..80 against 10..90 gives 10..10.
			if (another.getStartLength().getMeter() < endMeter && another.getEndLength().getMeter() >= startMeter) {
				endMeter = another.getStartLength().getMeter();
				if (startMeter > endMeter) {
					startMeter = endMeter;
				}
			}

			// The constructor is used directly, so the cut bounds are not snapped to the link
			// ends.
			return new LinkEdge(this.getLink(), Length.fromMeter(startMeter), Length.fromMeter(endMeter));
		} else if (this.getLink().equals(another.getLink().getReverse())) {

			double totalMeter = this.link.getTotalLength().getMeter();

			// The other edge's range is mirrored into this link's distances first: [s, e] on the
			// reversed link covers [total - e, total - s] here.
			if (totalMeter - another.getEndLength().getMeter() < endMeter
					&& totalMeter - another.getStartLength().getMeter() >= startMeter) {

				endMeter = totalMeter - another.getEndLength().getMeter();
				if (startMeter > endMeter) {
					startMeter = endMeter;
				}
			}

			return new LinkEdge(this.getLink(), Length.fromMeter(startMeter), Length.fromMeter(endMeter));
		}

		// Edges on unrelated links leave this edge unchanged.
		return this;
	}

	@Override
	public RelativePosition getStartPosition() {
		return RelativePosition.create(this.link, this.startLength);
	}

	@Override
	public RelativePosition getEndPosition() {
		return RelativePosition.create(this.link, this.endLength);
	}

	@Override
	public Length getLength() {
		return Length.fromMeter(this.endLength.getMeter() - this.startLength.getMeter());
	}

	/**
	 * @return the startLength
	 */
	public Length getStartLength() {
		return startLength;
	}

	/**
	 * @return the endLength
	 */
	public Length getEndLength() {
		return endLength;
	}

	/**
	 * @param anotherEdge is the edge to compared to.
	 * @return true if the same start and end position applied.
	 */
	public boolean isDirectConnectedTo(LinkEdge anotherEdge) {
		// End of this edge should be the same with start of that edge.
		if (this.getEndPosition().equals(anotherEdge.getStartPosition())
				|| this.getEndPosition().getReverse().equals(anotherEdge.getStartPosition())) {
			return true;
		} else if (this.getLink().getEndPort().getNeighbour() != null) {
			if (this.getEndPosition().getDistance().equals(this.getLink().getTotalLength())
					&& anotherEdge.getStartPosition().getDistance().equals(Length.fromMeter(0d))) {
				if (this.getLink().getEndPort().getNeighbour().equals(anotherEdge.getLink().getStartPort())) {
					return true;
				}
			}
		}

		return false;
	}

	@Override
	public OverlapType getOverlapType(IEdge edge) {
		if (edge instanceof LinkEdge) {
			LinkEdge linkEdge = (LinkEdge) edge;

			// A zero-length edge on the same or reversed link never overlaps, even when it lies
			// inside the other edge.
			if ((link.equals(linkEdge.link) || link.equals(linkEdge.link.getReverse()))
					&& (this.getLength().getMeter() == 0d || edge.getLength().getMeter() == 0d)) {
				return OverlapType.NONE;
			}

			if (this.getLink().getInfrastructureElement().equals(linkEdge.getLink().getInfrastructureElement())) {

				// Fixed track.
				if ((this.getLink().getInfrastructureElement() instanceof Track)) {

					if (this.getLink().equals(linkEdge.getLink())) {
						// Strict comparisons mean edges that only touch, such as 0..50 and
						// 50..100, do not overlap.
						if (linkEdge.getStartPosition().getDistance().getMeter() < this.getEndPosition().getDistance()
								.getMeter()) {
							if (linkEdge.getEndPosition().getDistance()
									.getMeter() > this.getStartPosition().getDistance().getMeter()) {

								return OverlapType.FOLLOWING;
							}
						}
					} else {
						double totalMeter = this.getLink().getTotalLength().getMeter();

						// The other edge's distances are mirrored as total minus distance before
						// the same strict interval test.
						if (totalMeter - linkEdge.getEndPosition().getDistance().getMeter() < this.getEndPosition()
								.getDistance().getMeter()) {
							if (totalMeter - linkEdge.getStartPosition().getDistance().getMeter() > this
									.getStartPosition().getDistance().getMeter()) {

								return OverlapType.OPPOSING;
							}
						}
					}
				} else {
					// Following
					if (link.equals(linkEdge.getLink())) {
						return OverlapType.FOLLOWING;
					} else if (link.getStartPort().equals(linkEdge.getLink().getEndPort())
							|| link.getEndPort().equals(linkEdge.getLink().getStartPort())) {
						return OverlapType.OPPOSING;
					} else if ((link.getStartPort().equals(linkEdge.getLink().getStartPort()))) {
						return OverlapType.EXITING;
					} else if ((link.getEndPort().equals(linkEdge.getLink().getEndPort()))) {
						return OverlapType.MERGING;
					} else {
						// Otherwise, they are neithor same direction, not opposite.
						return OverlapType.CROSSING;
					}
				}
			}
		}

		return OverlapType.NONE;
	}

	public Coordinate getCoordinate(Length distance) {
		return link.getCoordinate(distance);
	}

	/**
	 * Gets all available coordinates within the edge.
	 * 
	 * @return list of all coordinates.
	 */
	@Override
	public List<Coordinate> getCoordinates() {
		List<Coordinate> coordinates = new ArrayList<>();

		List<Coordinate> linkCoordinates = this.getLink().getCoordinates();

		// An empty coordinate list makes this size -1 and throws NegativeArraySizeException. A
		// single coordinate falls through to the zero-total branch.
		Double[] distances = new Double[linkCoordinates.size() - 1];
		double totalDistance = 0d;
		for (int i = 0; i < linkCoordinates.size() - 1; i++) {

			distances[i] = Coordinate.getDistance(linkCoordinates.get(i), linkCoordinates.get(i + 1));
			totalDistance += distances[i];
		}

		// When all points coincide, no scaling is possible, so the link's coordinates are returned
		// as they are.
		if (totalDistance == 0d) {
			coordinates.addAll(linkCoordinates);
			return coordinates;
		}

		// Conversion value.
		double convertUnit = this.link.getTotalLength().getMeter() / totalDistance;

		boolean isFirstPointFound = false;
		double currentDistance = 0d;
		for (int j = 0; j < distances.length; j++) {

			if (!isFirstPointFound) {

				// The -1e-6 tolerance lets a start lying on a vertex still match despite rounding.
				if ((((currentDistance + distances[j]) * convertUnit) - this.getStartPosition().getDistance().getMeter()) >= -0.000001) {
					isFirstPointFound = true;
					coordinates.add(Link.calculateCoordinate(this.getLink(), this.getStartPosition().getDistance(),
							currentDistance, convertUnit, distances[j], totalDistance, linkCoordinates.get(j),
							linkCoordinates.get(j + 1)));
				}
			}

			// Finish if end is here.
			if ((((currentDistance + distances[j]) * convertUnit) - this.getEndPosition().getDistance().getMeter()) >= -0.000001) {
				coordinates.add(Link.calculateCoordinate(this.getLink(), this.getEndPosition().getDistance(),
						currentDistance, convertUnit, distances[j], totalDistance, linkCoordinates.get(j),
						linkCoordinates.get(j + 1)));
				return coordinates;
			}

			// Intermediate vertices are added only between the start point and the segment holding
			// the end point.
			if (isFirstPointFound) {
				coordinates.add(linkCoordinates.get(j + 1));
			}

			currentDistance += distances[j];
		}

		return coordinates;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((endLength == null) ? 0 : endLength.hashCode());
		result = prime * result + ((link == null) ? 0 : link.hashCode());
		result = prime * result + ((startLength == null) ? 0 : startLength.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		LinkEdge other = (LinkEdge) obj;
		if (endLength == null) {
			if (other.endLength != null)
				return false;
		} else if (!endLength.equals(other.endLength))
			return false;
		if (link == null) {
			if (other.link != null)
				return false;
		} else if (!link.equals(other.link))
			return false;
		if (startLength == null) {
			if (other.startLength != null)
				return false;
		} else if (!startLength.equals(other.startLength))
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "LinkEdge [startLength=" + startLength + ", endLength=" + endLength + ", link=" + link + "]";
	}

	private LinkEdge(final Link link, final Length startLength, final Length endLength) {
		this.link = link;
		this.startLength = startLength;
		this.endLength = endLength;
	}
}

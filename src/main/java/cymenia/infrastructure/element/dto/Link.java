package cymenia.infrastructure.element.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import cymenia.infrastructure.element.geometry.dto.IGeometry;
import cymenia.infrastructure.element.geometry.dto.SimpleGeometry;
import cymenia.units.Coordinate;
import cymenia.units.Length;
import cymenia.units.Percentage;
import cymenia.units.Velocity;

/**
 * The class represents a link which is between a start and an end port.
 */
public class Link implements Serializable {
	private Port startPort;
	private Port endPort;
	private List<IGeometry> geometries;
	private static final long serialVersionUID = 1L;

	/**
	 * Create a null Link.
	 * 
	 * @return
	 */
	public static Link asNull() {
		return new Link(Port.asNull(), Port.asNull());
	}

	/**
	 * Create a link for two ports.
	 * 
	 * @param startPort
	 * @param endPort
	 * @return
	 */
	static Link create(Port startPort, Port endPort) {
		if (startPort == null) {
			throw new IllegalArgumentException("Start Port should not be Null");
		}
		if (endPort == null) {
			throw new IllegalArgumentException("End Port should not be Null");
		}
		return new Link(startPort, endPort);
	}

	public void addGeometry(IGeometry geometry) {
		geometries.add(geometry);
	}

	/**
	 * update the geometry of the link by inputting a list of geometry and its start
	 * distance from the link. We will calculate from the start distance to the
	 * input geometry length, and add the new geometries.
	 * 
	 * @param inputGeometries
	 * @param start
	 */
	public void updateGeometries(List<IGeometry> inputGeometries, Length start) {
		// Replaces the stretch from start to start plus the input length with the input list. With
		// one 100 m geometry, start 30 m and 20 m of input, the result is 30 m, then the input,
		// then 50 m.
		double startMeter = start.getMeter();
		double inputMeter = 0.0;
		// calculate total length of the input geometry list;
		for (IGeometry geometry : inputGeometries) {
			inputMeter += geometry.getLength().getMeter();
		}
		// update the geometries only if the input fits within the total length of the link.
		if (geometries != null && (startMeter + inputMeter) <= this.getTotalLength().getMeter()) {
			// create geometry List until to the start distance, so we need to split the
			// geometry;
			double totalMeter = 0.0;
			List<IGeometry> newGeometries = new ArrayList<IGeometry>();
			// Geometries wholly before start are kept as they are. The one containing start is cut
			// to the part before start, keeping its curvature, gradient and speed.
			for (IGeometry geometry : this.getGeometries()) {
				if (totalMeter + geometry.getLength().getMeter() <= startMeter) {
					// in the lower range, keep the geometry in the list;
					newGeometries.add(geometry);
					totalMeter += geometry.getLength().getMeter();
				} else {
					// in the upper range, split the geometry, and exit the loop;
					newGeometries.add(new SimpleGeometry(Length.fromMeter(startMeter - totalMeter),
							geometry.getCurvature(), geometry.getGradient(), geometry.getMaxVelocity()));
					break;
				}
			}

			newGeometries.addAll(inputGeometries);

			// search from the start distance to the end distance, split the geometries at
			// the end;
			totalMeter = 0;
			boolean isReached = false;
			for (IGeometry geometry : this.getGeometries()) {
				if (isReached) {
					newGeometries.add(geometry);
				} else {
					// The comparison is strict, so a geometry ending exactly where the input ends
					// adds no tail piece. The remainder of the first geometry that crosses that
					// point is kept.
					if (totalMeter + geometry.getLength().getMeter() > startMeter + inputMeter) {
						newGeometries.add(new SimpleGeometry(
								Length.fromMeter(totalMeter + geometry.getLength().getMeter() - startMeter - inputMeter),
								geometry.getCurvature(), geometry.getGradient(), geometry.getMaxVelocity()));
						isReached = true;
					}
				}
				totalMeter += geometry.getLength().getMeter();
			}
			geometries = newGeometries;
		}
	}

	public void setGeometries(List<IGeometry> geometries) {
		this.geometries = geometries;
	}

	/**
	 * @return the startPort
	 */
	public Port getStartPort() {
		return startPort;
	}

	/**
	 * @return the endPort
	 */
	public Port getEndPort() {
		return endPort;
	}

	/**
	 * @return the geometries
	 */
	public List<IGeometry> getGeometries() {
		return geometries;
	}

	/**
	 * get the max velocity at a distance from the start point
	 * 
	 * @param distance distance from start point
	 * @return
	 */
	public Velocity getMaxVelocityAt(Length distance) {
		double meter = 0.0;
		for (IGeometry geometry : geometries) {
			// A distance on a boundary between two geometries takes the earlier one's speed.
			if ((meter + geometry.getLength().getMeter()) >= distance.getMeter()) {
				if (meter <= distance.getMeter()) {
					return Velocity.copy(geometry.getMaxVelocity());
				}
			}
			meter += geometry.getLength().getMeter();
		}
		// Reached only when the distance lies past the end. An empty list throws here.
		return geometries.get(geometries.size()-1).getMaxVelocity();
	}

	/**
	 * get the minimum max velocity after a distance from the start point.
	 * 
	 * @param distance
	 * @return
	 */
	public Velocity getMaxVelocityAfter(Length distance) {
		// Takes the minimum over every geometry that ends at or after the distance, including the
		// one containing it. If there is none, the result is Double.MAX_VALUE km/h.
		double kmph = Double.MAX_VALUE;
		double meter = 0.0;
		for (IGeometry geometry : geometries) {
			if ((meter + geometry.getLength().getMeter()) >= distance.getMeter()) {
				if (geometry.getMaxVelocity().getKilometerPerHour() < kmph)
					kmph = geometry.getMaxVelocity().getKilometerPerHour();
			}
			meter += geometry.getLength().getMeter();
		}
		return Velocity.fromKilometerPerHour(kmph);
	}

	/**
	 * Get the total length of the link. Rounding the length to decimals.
	 * 
	 * @return
	 */
	public Length getTotalLength() {
		double lengthInMeter = 0.0;
		for (IGeometry geometry : geometries) {
			lengthInMeter += geometry.getLength().getMeter();
		}
		// Rounded to the millimetre: 12.34567 m becomes 12.346 m.
		return Length.fromMeter(Math.round(lengthInMeter * 1000.0) / 1000.0);
	}

	public LinkKey getLinkKey() {
		return new LinkKey(startPort.getInfrastructureElement().getId(),
				startPort.getNumber(), endPort.getNumber());
	}

	/**
	 * Get the reverse link of the current link.
	 * 
	 * @return
	 */
	public Link getReverse() {
		// Only works if the element also registered the opposite direction, as Crossing and
		// Turnout do.
		return this.getStartPort().getInfrastructureElement().findLink(endPort.getNumber(), startPort.getNumber());
	}

	/**
	 * @return the infrastructureElement of the link
	 */
	public InfrastructureElement getInfrastructureElement() {
		return this.getStartPort().getInfrastructureElement();
	}

	/**
	 * get the coordinates of the link
	 * 
	 * @return
	 */
	public List<Coordinate> getCoordinates() {
		List<Coordinate> coordinates = new ArrayList<>();
		if (getInfrastructureElement() instanceof Track) {
			// Track coordinates are stored in the 1-to-2 direction. Any other start port gets them
			// reversed.
			if (startPort.getNumber() == 1) {
				return ((Track) getInfrastructureElement()).getCoordinateAtLink12();
			} else {
				for (Coordinate coordinate : ((Track) getInfrastructureElement()).getCoordinateAtLink12()) {
					coordinates.add(0, coordinate);
				}
				return coordinates;
			}
		} else {
			// Non-track elements are drawn as start port, centre, end port.
			coordinates.add(getStartPort().getCoordinate());
			coordinates.add(getInfrastructureElement().getCentreCoordinate());
			coordinates.add(getEndPort().getCoordinate());
		}
		return coordinates;
	}

	/**
	 * get the coordinate of a position on this link.
	 * 
	 * @param distance
	 * @return
	 */
	public Coordinate getCoordinate(Length distance) {
		List<Coordinate> linkCoordinates = this.getCoordinates();
		Double[] distances = new Double[linkCoordinates.size() - 1];
		double currentDistance = 0.0;
		double totalDistance = 0.0;// coordinate based distance
		for (int i = 0; i < linkCoordinates.size() - 1; i++) {
			distances[i] = Coordinate.getDistance(linkCoordinates.get(i), linkCoordinates.get(i + 1));
			totalDistance += distances[i];
		}
		if (totalDistance == 0.0)
			return linkCoordinates.get(linkCoordinates.size() - 1);
		// Drawn and measured lengths differ, so metres are scaled per drawing unit. A 50-unit
		// polyline on a 100 m link gives 2, putting 30 m at 15 units.
		double convertUnit = this.getTotalLength().getMeter() / totalDistance;
		for (int j = 0; j < distances.length; j++) {
			// The tolerance lets a distance equal to a segment end, after rounding, still match
			// that segment.
			if ((currentDistance + distances[j]) * convertUnit - distance.getMeter() >= -1.0E-6) {
				return calculateCoordinate(this, distance, currentDistance, convertUnit, distances[j], totalDistance,
						linkCoordinates.get(j), linkCoordinates.get(j + 1));
			} else {
				currentDistance += distances[j];
			}
		}
		return linkCoordinates.get(linkCoordinates.size() - 1);

	}
	
	/**
	 * Gives the fraction of the way along segment j. With segments of 20 and 30 units on a 100 m
	 * link, 50 m falls in the second segment at (50 - 40) / 60 = 1/6. A zero-length link maps to
	 * the segment end.
	 */
	public static Coordinate calculateCoordinate(Link link, Length positionDistance, double currentDistance, double convertUnit,
			double distanceInJ, double totalDistance, Coordinate linkCoorInJ, Coordinate linkCoorInJNext) {
		Percentage percentage = Percentage.fromDouble(1.0);
		if(link.getTotalLength().getMeter()!=0.0) {
			percentage = Percentage.fromDouble((positionDistance.getMeter() - currentDistance * convertUnit)
					/(link.getTotalLength().getMeter() * distanceInJ / totalDistance));
		}
		return Coordinate.getCoordinateByPercentage(linkCoorInJ, linkCoorInJNext, percentage);
	}


	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof Link))
			return false;
		if (obj == this) // refer to the same object;
			return true;
		Link link = (Link) obj;
		// Equality uses ports only, ignoring geometries, and hashCode matches this.
		return startPort.equals(link.startPort) && endPort.equals(link.endPort);
	}

	@Override
	public int hashCode() {
		return startPort.hashCode() * 17 + endPort.hashCode() * 31;
	}

	/**
	 * @return the string mark of the link.
	 */
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer(startPort.getInfrastructureElement().toString());
		sb.append(".Link:");
		sb.append(startPort.getNumber());
		sb.append("-");
		sb.append(endPort.getNumber());
		return sb.toString();
	}

	private Link(Port startPort, Port endPort) {
		this.startPort = startPort;
		this.endPort = endPort;
		geometries = new ArrayList<IGeometry>();
	}
}

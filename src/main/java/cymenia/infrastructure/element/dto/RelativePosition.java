package cymenia.infrastructure.element.dto;

import cymenia.units.Length;
import cymenia.units.Velocity;

/**
 * class to represent a relative location of a infrastructure element. It
 * contains both location and its orientation. The element can be real, e.g.
 * segment, but also can be an artificial element, e.g. Balise, Axle-Counter,
 * These elements usually used for represent both location and orientation. A
 * location has a absolute distance of a link, in the direction different to the
 * link starting from the port. If no link, the location is calculated by the
 * distance along the geometries in increased order of link numbers,
 */
public class RelativePosition implements Comparable<RelativePosition> {
	private Length distance;
	private Link link;

	/**
	 * Create a null location.
	 *
	 * @return new location;
	 */
	public static RelativePosition asNull() {
		return new RelativePosition(Link.asNull(), Length.asNull());
	}

	/**
	 * create a location by inputting a link, and its distance from the start
	 * port.
	 *
	 * @param link
	 * @param distance
	 *
	 * @return The resource Link location.
	 */
	public static RelativePosition create(Link link, Length distance) {
		if (link == null) {
			throw new IllegalArgumentException("Link should not be Null.");
		}
		if (distance.getMeter() > link.getTotalLength().getMeter() || distance.getMeter() < 0) {
			throw new IllegalArgumentException("Invalid distance of the position: (m)" + distance.getMeter());
		}
		return new RelativePosition(link, distance);
	}

	/**
	 * Get the reverse relative position. Used only when no train on the location.
	 * If null, keep null.
	 * @return the reverse location
	 */
	public RelativePosition getReverse() {
		if (this.equals(RelativePosition.asNull()))
			return RelativePosition.asNull();
		return new RelativePosition(link.getReverse(), 
				Length.fromMeter(link.getTotalLength().getMeter() - this.distance.getMeter()));
	}

	/**
	 * @return the link of the location.
	 */
	public Link getLink() {
		return link;
	}

	/**
	 * @return the distance from the port of the link;
	 */
	public Length getDistance() {
		return distance;
	}

	public Velocity getMaxVelocity() {
		return link.getMaxVelocityAt(this.getDistance());
	}

	/**
	 * @return the Element of the location.
	 */
	public InfrastructureElement getInfrastructureElement() {
		return this.link.getStartPort().getInfrastructureElement();
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((distance == null) ? 0 : distance.hashCode());
		result = prime * result + ((link == null) ? 0 : link.hashCode());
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
		RelativePosition other = (RelativePosition) obj;
		if (distance == null) {
			if (other.distance != null)
				return false;
		} else if (!distance.equals(other.distance))
			return false;
		if (link == null) {
			if (other.link != null)
				return false;
		} else if (!link.equals(other.link))
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "RelativePosition [distance=" + distance + ", link=" + link + "]";
	}

	@Override
	public int compareTo(RelativePosition o) {
		if(!this.link.equals(o.getLink()))
			throw new IllegalArgumentException("The links should be same.");
		else {
			// the link is the same, compare the distance.
			if(this.distance.getMeter()<o.distance.getMeter())
				return -1;
			else {
				if(this.distance.getMeter()>o.distance.getMeter())
					return 1;
				else return 0;
			}
		}
	}

	private RelativePosition(Link link, Length distance) {
		this.link = link;
		this.distance = distance;
	}

}

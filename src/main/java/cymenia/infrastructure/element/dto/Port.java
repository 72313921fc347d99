package cymenia.infrastructure.element.dto;

import java.io.Serializable;

import cymenia.units.Coordinate;

/**
 * The class represents a port which links to other Ports. A port should be
 * assigned to the infra-element so that can be given a unique number to get a
 * location.
 *
 * NULL port is a fake port, which is used to represent it has no neighbor because the element size is small.
 * the element is regarded as a vertical to select link edge at train level.
 */
public class Port implements Serializable {
	private InfrastructureElement element;
	private int number;
	private Coordinate coordinate;
	// The neighbour is a low-level LinkSupport which is only used in creation.
	private Port neighbour;// could be null so that can be set afterwards.
	private static final long serialVersionUID = 1L;


	public static Port asNull() {
		return new Port(InfrastructureElement.asNull(), 0);
	}
	/**
	 * Create a Port by inputting the infraElement, and it also needs to be set to
	 * the element.
	 * 
	 * @param element
	 * @param number
	 * @return The Port
	 */
	static Port create(InfrastructureElement element, int number) {
		if (element == null) {
			throw new IllegalArgumentException("Element should not be Null");
		}
		return new Port(element, number);
	}

	/**
	 * @return its InstallElement
	 */
	public InfrastructureElement getInfrastructureElement() {
		return element;
	}

	/**
	 * a port has a number in the Element, that is unique internally. Numbers should
	 * be continously.
	 *
	 * @return The port number in the element.
	 */
	public int getNumber() {
		return number;
	}

	/**
	 * The coordinate of the port, usually it is set by the infraelement for an approximate location.
	 * @return
	 */
	public Coordinate getCoordinate() {
		return coordinate;
	}

	/**
	 * The coordinate of the port, usually it is set by the infraelement for an approximate location.
	 * @param coordinate
	 */
	public void setCoordinate(Coordinate coordinate) {
		this.coordinate = Coordinate.fromCoordinate(coordinate);
	}

	/**
	 * @return The linked support.
	 */
	public Port getNeighbour() {
		return neighbour;
	}

	/**
	 * @return The PortKey that can be used for a map.
	 */
	public PortKey getPortKey() {
		return new PortKey(element.getId(), number);
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof Port))
			return false;
		if (obj == this)
			return true;
		Port port = (Port) obj;
		return (element.equals(port.element) && (number == port.number));
	}

	@Override
	public int hashCode() {
		return element.hashCode() * 17 + Integer.valueOf(number).hashCode() * 31;
	}

	/**
	 * @return String the string mark of the Port.
	 */
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer(getInfrastructureElement().toString());
		sb.append(".Port:");
		sb.append(getNumber());
		return sb.toString();
	}

	/**
	 * set the neighbourport to a port. Infrastructure has the control of setting a
	 * neighbour.
	 *
	 * @param neighbour
	 */
	void setNeighbour(Port neighbour) {
		if (neighbour == null)
			throw new NullPointerException(); // does not allow to set a null neighbour.
		this.neighbour = neighbour;
	}

	/**
	 * clear the neighborsupport for this support. It is useful in changing some
	 * installed component.
	 */
	void clearNeighbour() {
		if (neighbour != null)
			neighbour.neighbour = null; // let neighbour no more relationship with this support.
		neighbour = null;
	}

	/**
	 * set the default coordinate.
	 * @param element
	 * @param number
	 */
	private Port(InfrastructureElement element, int number) {
		this.element = element;
		this.number = number;
		this.coordinate = Coordinate.fromXY(0.0, 0.0);
	}
}

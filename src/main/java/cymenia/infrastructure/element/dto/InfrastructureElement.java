package cymenia.infrastructure.element.dto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cymenia.common.IdObject;
import cymenia.infrastructure.dto.Station;
import cymenia.units.Coordinate;

/**
 * An element of the infrastructure, e.g. a track, a turnout or a crossing. It
 * has numbered ports and directed links between them.
 */
public abstract class InfrastructureElement extends IdObject {
	public static final int NOTDEFINED = 0;
	public static final int TRACK = 1;
	public static final int TURNOUT = 2;
	public static final int CROSSING = 3;

	// all null elements are the same, so that null ports and links compare equal.
	private static final InfrastructureElement NULL_ELEMENT = new InfrastructureElement(null, NOTDEFINED, null, null,
			null) {
		private static final long serialVersionUID = 1L;

		@Override
		public void setCentreCoordinate(Coordinate centre) {
		}

		@Override
		public Coordinate getCentreCoordinate() {
			return null;
		}
	};

	private int type;
	private String name;
	private String description;
	private Station station;
	private List<Port> ports = new ArrayList<Port>();
	private List<Link> links = new ArrayList<Link>();
	private static final long serialVersionUID = 1L;

	/**
	 * Create an element of a type with its ports and links.
	 * 
	 * @param id
	 * @param type        TRACK, TURNOUT or CROSSING
	 * @param name
	 * @param description
	 * @param station     the station that the element belongs to
	 * @return the element, the null element for an unknown type.
	 */
	public static InfrastructureElement createElement(Integer id, int type, String name, String description,
			Station station) {
		switch (type) {
		case TRACK:
			return Track.create(id, name, description, station);
		case TURNOUT:
			return Turnout.create(id, name, description, station);
		case CROSSING:
			return Crossing.create(id, name, description, station);
		default:
			return asNull();
		}
	}

	public static InfrastructureElement asNull() {
		return NULL_ELEMENT;
	}

	/**
	 * Connect two ports of different elements as neighbours of each other.
	 * 
	 * @param port
	 * @param neighbour
	 */
	public static void connect(Port port, Port neighbour) {
		port.setNeighbour(neighbour);
		neighbour.setNeighbour(port);
	}

	public abstract void setCentreCoordinate(Coordinate centre);

	public abstract Coordinate getCentreCoordinate();

	protected InfrastructureElement(Integer id, int type, String name, String description, Station station) {
		super(id);
		this.type = type;
		this.name = name;
		this.description = description;
		this.station = station;
	}

	protected void addPort(int number) {
		ports.add(Port.create(this, number));
	}

	protected void addLink(int startNumber, int endNumber) {
		links.add(Link.create(findPort(startNumber), findPort(endNumber)));
	}

	/**
	 * @return the port of the number, null if there is none.
	 */
	public Port findPort(int number) {
		for (Port port : ports) {
			if (port.getNumber() == number)
				return port;
		}
		return null;
	}

	/**
	 * @return the link between the port numbers, null if there is none.
	 */
	public Link findLink(int startNumber, int endNumber) {
		for (Link link : links) {
			if (link.getStartPort().getNumber() == startNumber && link.getEndPort().getNumber() == endNumber)
				return link;
		}
		return null;
	}

	public List<Port> getPorts() {
		return Collections.unmodifiableList(ports);
	}

	public List<Link> getLinks() {
		return Collections.unmodifiableList(links);
	}

	public List<Link> getLinksStartFrom(Port port) {
		List<Link> result = new ArrayList<Link>();
		for (Link link : links) {
			if (link.getStartPort().equals(port))
				result.add(link);
		}
		return result;
	}

	public List<Link> getLinksEndTo(Port port) {
		List<Link> result = new ArrayList<Link>();
		for (Link link : links) {
			if (link.getEndPort().equals(port))
				result.add(link);
		}
		return result;
	}

	public String getName() {
		return name;
	}

	public Station getStation() {
		return station;
	}

	@Override
	public String toString() {
		return name != null ? name : String.valueOf(id);
	}
}

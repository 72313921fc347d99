/*
 * Models a named route inside one station as a link path between two station borders, and walks
 * the link graph outward from the path's ends. findFromStation and findToStation find the
 * neighbouring stations, and isConnectToRoute tests whether another route follows directly. All
 * three walks take the link at a path end and step through its neighbour port to the links of the
 * next element. They stop at a station change, a missing neighbour, or an element whose next link
 * is not unique.
 */
package cymenia.infrastructure.path.dto;

import java.util.List;

import cymenia.common.IdObject;
import cymenia.infrastructure.dto.Station;
import cymenia.infrastructure.element.dto.Link;
import cymenia.infrastructure.element.dto.Port;
import cymenia.infrastructure.element.dto.RelativePosition;
import cymenia.infrastructure.object.dto.IOperationalPoint;
import cymenia.infrastructure.object.dto.StationBorder;

/**
 * This class represents a route within a station area.
 * 
 */
public class StationRoute extends IdObject {
	private static final long serialVersionUID = 1L;
	private Station station;
	private String name;
	private LinkPath path;
	private StationBorder start;
	private StationBorder end;
	
	/**
	 * The constructor does not set this, so it stays null until setOperationalPoints is called.
	 */
	private List<IOperationalPoint> operationalPoints;
	
	public static StationRoute create(Station station, String name, LinkPath path, StationBorder start, StationBorder end) {
		return new StationRoute(station, name, path, start, end);
	}
	
	/**
	 * Private, so create is the only way to build a route from outside this class.
	 */
	private StationRoute(Station station, String name, LinkPath path, StationBorder start, StationBorder end) {
		this.station = station;
		this.name = name;
		this.path = path;
		this.start = start;
		this.end = end;
	}
	
	public void setOperationalPoints(List<IOperationalPoint> ops) {
		this.operationalPoints = ops;
	}
	
	public Station getStation() {
		return station;
	}
	
	public String getName() {
		return name;
	}
	
	public LinkPath getPath() {
		return path;
	}
	
	public StationBorder getStart() {
		return start;
	}
	
	public StationBorder getEnd() {
		return end;
	}
	
	public List<IOperationalPoint> getOperationalPoints() {
		return operationalPoints;
	}
	
	/**
	 * Walks backwards from the start link and returns the first station that differs from this
	 * route's station. It returns null when a link's start port has no neighbour. When the
	 * previous element does not have exactly one link ending at the neighbour port, it returns the
	 * station of the first such link's element.
	 */
	public Station findFromStation() {
		RelativePosition start = path.getStartPosition();
		Link link = start.getLink();
		Station stationCurrent;
		while (true) {
			stationCurrent = link.getStartPort().getInfrastructureElement().getStation();
			if (!stationCurrent.equals(this.station)) {
				return stationCurrent;
			}
			Port nextPort = link.getStartPort().getNeighbour();
			if (nextPort == null) {
				return null;
			}
			List<Link> links = nextPort.getInfrastructureElement().getLinksEndTo(nextPort);
			if (links.size() != 1) {
				return links.get(0).getInfrastructureElement().getStation();
			}
			link = links.get(0);
		}
	}
	
	/**
	 * Mirror of findFromStation that walks forwards from the end link, following links that start
	 * from each neighbour port.
	 */
	public Station findToStation() {
		RelativePosition end = path.getEndPosition();
		Link link = end.getLink();
		Station stationCurrent;
		while (true) {
			stationCurrent = link.getEndPort().getInfrastructureElement().getStation();
			if (!stationCurrent.equals(this.station)) {
				return stationCurrent;
			}
			Port nextPort = link.getEndPort().getNeighbour();
			if (nextPort == null) {
				return null;
			}
			List<Link> links = nextPort.getInfrastructureElement().getLinksStartFrom(nextPort);
			if (links.size() != 1) {
				return links.get(0).getInfrastructureElement().getStation();
			}
			link = links.get(0);
		}
	}
	
	public boolean isConnectToRoute(StationRoute otherRoute) {
		// Follow the unique successor links until the target link or a branching element is reached
		RelativePosition end = this.path.getEndPosition();
		Link current = end.getLink();
		RelativePosition start = otherRoute.getPath().getStartPosition();
		Link target = start.getLink();
		
		while (!current.equals(target)) {
			Port port = current.getEndPort().getNeighbour();
			if (port == null)
				return false;
			
			List<Link> nextLinks = port.getInfrastructureElement().getLinksStartFrom(port);
			if (nextLinks.size() == 1) {
				current = nextLinks.get(0);
				// An element with more than two ports ends the walk, so the answer is whether it
				// is the element that owns the target link.
				if (current.getInfrastructureElement().getPorts().size() > 2) {
					return current.getInfrastructureElement().equals(target.getInfrastructureElement());
				}
			}
			else {
				return nextLinks.get(0).getInfrastructureElement().equals(target.getInfrastructureElement());
			}
		}
		// Reached only when the walk arrives at the target link itself, including when this
		// route's end link already is that link.
		return true;
	}
	
	public String toString() {
		return name;
	}
}

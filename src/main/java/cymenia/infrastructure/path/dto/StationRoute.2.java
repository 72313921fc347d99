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
 * A station route is a possible or frequent use way in a station.
 * It created by describing the LinkPath of the route and the start-
 * and end-border
 *
 */
public class StationRoute extends IdObject {
	private static final long serialVersionUID = 1L;

	public static StationRoute create(Station station, String name, LinkPath path, StationBorder start, StationBorder end) {
		return new StationRoute(station, name, path, start, end);
	}

	private StationRoute(Station station, String name, LinkPath path, StationBorder start, StationBorder end) {
		this.station = station;
		this.name = name;
		this.path = path;
		this.start = start;
		this.end = end;
	}

	public void setOperationalPoints(List<IOperationalPoint> operationalPoints) {
		this.operationalPoints = operationalPoints;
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

	public Station findFromStation() {
		RelativePosition position = this.path.getStartPosition();
		Link link = position.getLink();
		while (true) {
			Station station = link.getStartPort().getInfrastructureElement().getStation();
			if (station.equals(this.station)) {
				Port neighbourPort = link.getStartPort().getNeighbour();
				if (neighbourPort != null) {
					List<Link> incomingLinks = neighbourPort.getInfrastructureElement().getLinksEndTo(neighbourPort);
					if (incomingLinks.size() == 1) {
						link = incomingLinks.get(0);
					} else {
						return incomingLinks.get(0).getInfrastructureElement().getStation();
					}
				} else {
					return null;
				}
			} else {
				return station;
			}
		}

	}

	public Station findToStation() {
		RelativePosition position = this.path.getEndPosition();
		Link link = position.getLink();
		while (true) {
			Station station = link.getEndPort().getInfrastructureElement().getStation();
			if (station.equals(this.station)) {
				Port neighbourPort = link.getEndPort().getNeighbour();
				if (neighbourPort != null) {
					List<Link> outgoingLinks = neighbourPort.getInfrastructureElement().getLinksStartFrom(neighbourPort);
					if (outgoingLinks.size() == 1) {
						link = outgoingLinks.get(0);
					} else {
						return outgoingLinks.get(0).getInfrastructureElement().getStation();
					}
				} else {
					return null;
				}
			} else {
				return station;
			}
		}
	}

	public boolean isConnectToRoute(StationRoute connectRoute) {
		List<Link> outgoingLinks;
		Link thisLink = this.path.getEndPosition().getLink();
		Link connectingLink = connectRoute.getPath().getStartPosition().getLink();
		while (true) {
			if(thisLink.equals(connectingLink)) return true;
			Port neighbourPort = thisLink.getEndPort().getNeighbour();
			if(neighbourPort == null) return false;
			outgoingLinks = neighbourPort.getInfrastructureElement().getLinksStartFrom(neighbourPort);
			if(outgoingLinks.size() != 1) break;
			thisLink = outgoingLinks.get(0);
			if(thisLink.getInfrastructureElement().getPorts().size() > 2) {
				if(thisLink.getInfrastructureElement().equals(connectingLink.getInfrastructureElement())) return true; 
				else return false;
			}
		} 
		// if there are multiple links to go
		if(outgoingLinks.get(0).getInfrastructureElement().equals(connectingLink.getInfrastructureElement())) {
			return true; 
		}
		return false;
	}
	

	public String toString() {
		return this.name;
	}

	private Station station;
	private String name;
	private LinkPath path;
	private StationBorder start;
	private StationBorder end;
	private List<IOperationalPoint> operationalPoints;
}

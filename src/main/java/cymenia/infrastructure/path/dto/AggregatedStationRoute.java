/*
 * Wraps one or more station routes as a graph node, created from a single route whose start and
 * end borders fix its identity. Station lookup and connectivity delegate to the first route in the
 * list, while equality and hashing use only the two borders. Traversal treats the node as visited
 * once any aggregated route at the same station has been seen.
 */
package cymenia.infrastructure.path.dto;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import cymenia.infrastructure.dto.Station;
import cymenia.infrastructure.object.dto.IOperationalPoint;
import cymenia.infrastructure.object.dto.InfrastructureObject;
import cymenia.infrastructure.object.dto.StationBorder;
import cymenia.infrastructure.utilities.GraphObject;

public class AggregatedStationRoute extends GraphObject {
	private static final long serialVersionUID = 1L;
	/**
	 * Returned by reference from getStationRoutes, so callers can change it. Index 0 holds the
	 * creating route unless a caller alters the list.
	 */
	private List<StationRoute> stationRoutes = new ArrayList<StationRoute>();
	private StationBorder startBorder;
	private StationBorder endBorder;

	public static AggregatedStationRoute create(StationRoute stationRoute) {
		return new AggregatedStationRoute(stationRoute);
	}

	private AggregatedStationRoute(StationRoute stationRoute) {
		this.stationRoutes.add(stationRoute);
		this.startBorder = stationRoute.getStart();
		this.endBorder = stationRoute.getEnd();
	}

	public boolean isConnectTo(AggregatedStationRoute toRoute) {
		return stationRoutes.get(0).isConnectToRoute(toRoute.stationRoutes.get(0));
	}

	public Station getStation() {
		return stationRoutes.get(0).getStation();
	}

	public Station findToStation() {
		return stationRoutes.get(0).findToStation();
	}

	public Station findFromStation() {
		return stationRoutes.get(0).findFromStation();
	}

	public List<StationRoute> getStationRoutes() {
		return stationRoutes;
	}

	/**
	 * Returns the first route in list order that has an edge whose link element equals the point's
	 * element, or null if there is none. The point must be an InfrastructureObject or the cast
	 * throws.
	 */
	public StationRoute findStationRouteForReverse(IOperationalPoint point) {
		for (StationRoute stationRoute : this.getStationRoutes()) {
			for (LinkEdge edge : stationRoute.getPath().getEdges()) {
				if (edge.getLink().getInfrastructureElement().equals(((InfrastructureObject) point).getElement())) {
					return stationRoute;
				}
			}
		}
		return null;
	}

	@Override
	public String toString() {
		return "AggregatedStationRoute [station =" + this.getStation() + ", startPos=" + this.startBorder + ", endPos="
				+ this.endBorder + "]";
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		// Seeds with 79, and only the two borders contribute, matching equals.
		int result = 79;
		result = prime * result + ((endBorder == null) ? 0 : endBorder.hashCode());
		result = prime * result + ((startBorder == null) ? 0 : startBorder.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (this.getClass() != obj.getClass())
			return false;
		AggregatedStationRoute other = (AggregatedStationRoute) obj;
		if (endBorder == null) {
			if (other.endBorder != null)
				return false;
		} else if (!endBorder.equals(other.endBorder))
			return false;
		if (startBorder == null) {
			if (other.startBorder != null)
				return false;
		} else if (!startBorder.equals(other.startBorder))
			return false;
		return true;
	}

	@Override
	public boolean isVisited(Set<GraphObject> visited) {
		for (GraphObject v : visited) {
			if ((v instanceof AggregatedStationRoute)
					&& ((AggregatedStationRoute) v).getStation().equals(this.getStation())) {
				return true;
			}
		}
		return false;
	}
}

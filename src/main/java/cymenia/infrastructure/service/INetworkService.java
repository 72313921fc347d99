/*
 * Declares the network-level service. It offers store and remove operations for networks,
 * stations, lines and station borders, and lookups of stations, lines, borders and station routes
 * by name or by owning entity. It also builds derived structures for one station, such as link
 * edges, route nodes from its elements and aggregated station routes.
 */
package cymenia.infrastructure.service;

import java.util.Collection;
import java.util.List;

import cymenia.infrastructure.dto.Line;
import cymenia.infrastructure.dto.Network;
import cymenia.infrastructure.dto.Station;
import cymenia.infrastructure.element.dto.InfrastructureElement;
import cymenia.infrastructure.mesoscopic.RouteNode;
import cymenia.infrastructure.object.dto.StationBorder;
import cymenia.infrastructure.path.dto.AggregatedStationRoute;
import cymenia.infrastructure.path.dto.LinkEdge;
import cymenia.infrastructure.path.dto.StationRoute;

public interface INetworkService {
	public Collection<Network> allNetworks();
	public Collection<Station> allStations();
	public Collection<Line> allLines();
	public Network storeNetwork(Network network);
	public void removeNetwork(Network network);
	public Station storeStation(Station station);
	public void removeStation(Station station);
	public Line storeLine(Line line);
	public void removeLine(Line line);
	public StationBorder storeStationBorder(StationBorder stb);
	public void removeStationBorder(StationBorder stb);
	public Station findStationByName(String name);
	public Collection<Station> findStationsByNetwork(Network network);
	public Collection<Line> findLinesByNetwork(Network network);
	public StationRoute storeStationRoute(StationRoute route);
	/**
	 * Callers pass the station's elements as a second argument alongside the station itself.
	 */
	public List<LinkEdge> findEdgesByStation(Station station, Collection<InfrastructureElement> stationElements);
	public StationRoute findStationRouteByName(Station station, String routeName);
    /**
     * Takes three stations, as start, via and end, and returns the matching station routes as a
     * collection.
     */
    public Collection<StationRoute> findStationRoutesByStations(Station start, Station via, Station end);
	public Collection<StationBorder> findStationBordersByStation(Station station);
	public Collection<RouteNode> createRouteNodes(Collection<InfrastructureElement> stationElements);
	public List<AggregatedStationRoute> findAggregatedStationRoutes(Station station);
	/**
	 * Takes an aggregated route rather than a station and returns a list of aggregated routes.
	 */
	public List<AggregatedStationRoute> findNextAggregatedStationRoutes(AggregatedStationRoute route);
}

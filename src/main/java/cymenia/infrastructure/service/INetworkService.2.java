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

	Collection<Network> allNetworks();

	Collection<Station> allStations();

	Collection<Line> allLines();

	Network storeNetwork(Network network);

	void removeNetwork(Network network);

	Station storeStation(Station station);

	void removeStation(Station station);

	Line storeLine(Line line);

	void removeLine(Line line);

	StationBorder storeStationBorder(StationBorder border);

	void removeStationBorder(StationBorder border);

	Station findStationByName(String stationName);

	Collection<Station> findStationsByNetwork(Network network);

	Collection<Line> findLinesByNetwork(Network network);

	StationRoute storeStationRoute(StationRoute routes);

	List<LinkEdge> findEdgesByStation(Station fromStation, Collection<InfrastructureElement> infrastructureElements);

	StationRoute findStationRouteByName(Station station, String routeName);

	Collection<StationRoute> findStationRoutesByStations(Station startStation, Station ignoreStation, Station endStation);

	Collection<StationBorder> findStationBordersByStation(Station station);

	Collection<RouteNode> createRouteNodes(Collection<InfrastructureElement> elements);

	List<AggregatedStationRoute> findAggregatedStationRoutes(Station station);

	List<AggregatedStationRoute> findNextAggregatedStationRoutes(AggregatedStationRoute route);
}

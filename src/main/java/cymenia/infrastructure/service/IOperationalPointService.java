/*
 * Declares lookups of operational points by link, by station, by station and name, and by station
 * and route given as two names. It also declares separate store calls for stops, measurement
 * points and signals.
 */
package cymenia.infrastructure.service;

import java.util.Collection;
import java.util.List;

import cymenia.infrastructure.dto.Station;
import cymenia.infrastructure.element.dto.Link;
import cymenia.infrastructure.object.dto.IOperationalPoint;
import cymenia.infrastructure.object.dto.MeasurementPoint;
import cymenia.infrastructure.object.dto.Stop;
import cymenia.infrastructure.signalling.dto.AbstractSignal;

public interface IOperationalPointService {
	public Collection<IOperationalPoint> findOperationalPointsByLink(Link link);
	public Stop storeStop(Stop stop);
	public Collection<IOperationalPoint> findOperationalPointsByStation(Station station);
	public MeasurementPoint storeMeasurementPoint(MeasurementPoint point);
	public AbstractSignal storeOperationalPointSignal(AbstractSignal signal);
	public IOperationalPoint findOperationalPointByName(Station station, String name);
	/**
	 * Unlike the other lookups, this takes plain name strings instead of a Station object and
	 * returns a List.
	 */
	public List<IOperationalPoint> findOperationalPointsByStationRoute(String stationName, String routeName);
}

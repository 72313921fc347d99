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
	Collection<IOperationalPoint> findOperationalPointsByLink(Link link);

	Stop storeStop(Stop stop);

	Collection<IOperationalPoint> findOperationalPointsByStation(Station station);

	MeasurementPoint storeMeasurementPoint(MeasurementPoint measurementPoint);

	AbstractSignal storeOperationalPointSignal(AbstractSignal nPos);

	IOperationalPoint findOperationalPointByName(Station station, String operpointName);

	List<IOperationalPoint> findOperationalPointsByStationRoute(String fromKey, String toKey);
}

/*
 * Contract linking lines and stations: query stations per line or lines per station, and add or
 * remove one pairing.
 */
package cymenia.infrastructure.service;

import java.util.Collection;

import cymenia.infrastructure.dto.Line;
import cymenia.infrastructure.dto.Station;

public interface ILineService {

	Collection<Station> findStationsByLine(Line line);

	Collection<Line> findLinesByStation(Station station);

	void addStationToLine(Line line, Station station);

	void removeStationFromLine(Line line, Station station);
}

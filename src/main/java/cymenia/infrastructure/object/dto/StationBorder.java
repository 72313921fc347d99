/*
 * Marks a station's border at one or more relative positions. Both factories funnel into the
 * protected constructor, which passes true as the superclass flag where Stop passes false.
 */
package cymenia.infrastructure.object.dto;

import java.util.ArrayList;
import java.util.List;

import cymenia.infrastructure.dto.Station;
import cymenia.infrastructure.element.dto.RelativePosition;

public class StationBorder extends InfrastructureObject {
	private Station station;
	private static final long serialVersionUID = 1L;

	public static StationBorder createStationBorder(Integer id, Station station, List<RelativePosition> positions) {
		return new StationBorder(id, station, positions);
	}

	/**
	 * Wraps the single position in a new list so that one list-based constructor handles both
	 * cases.
	 */
	public static StationBorder createStationBorder(Integer id, Station station, RelativePosition position) {
		List<RelativePosition> positions = new ArrayList<RelativePosition>();
		positions.add(position);
		return new StationBorder(id, station, positions);
	}

	protected StationBorder(Integer id, Station station, List<RelativePosition> positions) {
		super(id, true, positions);
		this.station = station;
	}

	public Station getStation() {
		return station;
	}
}

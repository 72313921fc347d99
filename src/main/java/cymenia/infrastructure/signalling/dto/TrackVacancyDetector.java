package cymenia.infrastructure.signalling.dto;

import java.util.List;

import cymenia.infrastructure.element.dto.RelativePosition;
import cymenia.infrastructure.object.dto.InfrastructureObject;

/**
 * This class represents a detector of track vacancy, e.g. an axle counter,
 * which detects trains in both directions.
 * 
 */
public abstract class TrackVacancyDetector extends InfrastructureObject {
	private static final long serialVersionUID = 1L;

	protected TrackVacancyDetector(Integer id, RelativePosition position) {
		super(id, false, position);
	}

	protected TrackVacancyDetector(Integer id, List<RelativePosition> positions) {
		super(id, false, positions);
	}
}

/*
 * A track vacancy detector subtype that adds only a list-based factory and a name-or-id text form;
 * its positions and id come from TrackVacancyDetector.
 */
package cymenia.infrastructure.signalling.dto;

import java.util.List;

import cymenia.infrastructure.element.dto.RelativePosition;

/**
 * This class represents track vacancy detector that releases signal routes.
 * 
 */
public class RouteReleasingPoint extends TrackVacancyDetector {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Uses the list constructor, since the single-position constructor is protected and reachable
	 * only from subclasses and this package.
	 */
	public static RouteReleasingPoint createRouteReleasingPoint(Integer id, List<RelativePosition> positions) {
		return new RouteReleasingPoint(id, positions);
	}
	
	protected RouteReleasingPoint(Integer id, RelativePosition position) {
		super(id, position);
	}
	
	protected RouteReleasingPoint(Integer id, List<RelativePosition> positions) {
		super(id, positions);
	}
	
	public String toString() {
		// Shows the name when present, otherwise the id's text.
		return "RouteReleasingPoint: " + (this.getName() != null ? this.getName() : this.id.toString());
	}
}

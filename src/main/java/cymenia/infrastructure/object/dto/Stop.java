/*
 * Operational point tied to a track id, positioned through the superclass with its boolean flag
 * false.
 */
package cymenia.infrastructure.object.dto;

import java.util.List;

import cymenia.infrastructure.element.dto.RelativePosition;

public class Stop extends InfrastructureObject implements IOperationalPoint {
	private static final long serialVersionUID = 1L;
	private String trackId;

	public static Stop createStop(Integer id, String trackId, List<RelativePosition> positions) {
		return new Stop(id, trackId, positions);
	}

	public static Stop createStop(Integer id, String trackId, RelativePosition position) {
		return new Stop(id, trackId, position);
	}

	protected Stop(Integer id, String trackId, RelativePosition position) {
		super(id, false, position);
		this.trackId = trackId;
	}

	protected Stop(Integer id, String trackId, List<RelativePosition> positions) {
		super(id, false, positions);
		this.trackId = trackId;
	}

	@Override
	public String getTrackId() {
		return this.trackId;
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer("Stop: ");
		sb.append(this.getElement().getStation().toString());
		sb.append(".");
		sb.append(this.trackId);
		return sb.toString();
	}
}

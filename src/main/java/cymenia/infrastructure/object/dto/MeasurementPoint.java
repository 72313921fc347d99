/*
 * Represents an operational point where trains passing are measured, placed at a list of link
 * positions; createMeasurementPoint hands the id and positions unchanged to the OperationalPoint
 * constructor.
 */
package cymenia.infrastructure.object.dto;

import java.util.List;

import cymenia.infrastructure.element.dto.RelativePosition;

/**
 * An operational point where the passing of trains is measured.
 */
public class MeasurementPoint extends OperationalPoint {
	private static final long serialVersionUID = 1L;

	public static MeasurementPoint createMeasurementPoint(Integer id, List<RelativePosition> positions) {
		return new MeasurementPoint(id, positions);
	}

	protected MeasurementPoint(Integer id, List<RelativePosition> positions) {
		super(id, positions);
	}
}

package cymenia.infrastructure.object.dto;

import java.util.List;

import cymenia.infrastructure.element.dto.RelativePosition;

public abstract class OperationalPoint extends InfrastructureObject {

	private static final long serialVersionUID = 1L;

	/**
	 * Constructor for single relative position object
	 */
	protected OperationalPoint(Integer id, RelativePosition position) {
		super(id, false, position);
	}

	/**
	 * Constructor for multiple relative position object
	 */
	protected OperationalPoint(Integer id, List<RelativePosition> positions) {
		super(id, false, positions);
	}

}

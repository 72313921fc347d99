package cymenia.infrastructure.object.dto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cymenia.common.IdObject;
import cymenia.infrastructure.element.dto.InfrastructureElement;
import cymenia.infrastructure.element.dto.Link;
import cymenia.infrastructure.element.dto.RelativePosition;

/**
 * An object placed at one or more positions on the links, e.g. a signal, a stop
 * or a station border. A unidirectional object is valid only in the direction of
 * its positions; otherwise it is found from the reverse links too.
 */
public abstract class InfrastructureObject extends IdObject {
	protected boolean isUnidirectional;
	private List<RelativePosition> positions;
	private String name;
	private static final long serialVersionUID = 1L;

	protected InfrastructureObject(Integer id, boolean isUnidirectional, RelativePosition position) {
		this(id, isUnidirectional, new ArrayList<RelativePosition>(Collections.singletonList(position)));
	}

	protected InfrastructureObject(Integer id, boolean isUnidirectional, List<RelativePosition> positions) {
		super(id);
		this.isUnidirectional = isUnidirectional;
		this.positions = positions;
	}

	public List<RelativePosition> getPositions() {
		return Collections.unmodifiableList(positions);
	}

	/**
	 * Get the position of the object on a link. An object that is not
	 * unidirectional is also found from the reverse link, at the reverse position.
	 * 
	 * @param link
	 * @return the position on the link, null if the object is not on it.
	 */
	public RelativePosition getPosition(Link link) {
		for (RelativePosition position : positions) {
			if (link.equals(position.getLink()))
				return position;
			if (!isUnidirectional && link.equals(position.getLink().getReverse()))
				return position.getReverse();
		}
		return null;
	}

	/**
	 * @return the element of the first position.
	 */
	public InfrastructureElement getElement() {
		return positions.get(0).getInfrastructureElement();
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}

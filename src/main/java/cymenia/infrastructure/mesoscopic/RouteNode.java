/*
 * Groups infrastructure elements into a node and records once, at construction, whether any of
 * them is a Track.
 */
package cymenia.infrastructure.mesoscopic;

import java.util.List;

import cymenia.common.IdObject;
import cymenia.infrastructure.element.dto.InfrastructureElement;
import cymenia.infrastructure.element.dto.Track;

public class RouteNode extends IdObject {
	public RouteNode(List<InfrastructureElement> elements) {
		super();
		this.elements = elements;
		// Stops at the first Track. An empty list leaves the flag false, and later changes to the
		// stored list never update it.
		for (InfrastructureElement element : elements) {
			if (element instanceof Track) {
				this.hasJunctionType = true;
				break;
			}
		}
	}

	private List<InfrastructureElement> elements;

	public final List<InfrastructureElement> getElements() {
		return elements;
	}

	public boolean isJunctionType() {
		return hasJunctionType;
	}

	/**
	 * True if any of the elements is a Track.
	 */
	private boolean hasJunctionType = false;
	private static final long serialVersionUID = 1L;
}

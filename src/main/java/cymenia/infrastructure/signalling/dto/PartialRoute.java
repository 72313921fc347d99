package cymenia.infrastructure.signalling.dto;

import cymenia.common.IdObject;
import cymenia.infrastructure.path.dto.LinkPath;

/**
 * This class represents a part of a route that is released on its own.
 * 
 */
public class PartialRoute extends IdObject {
	private static final long serialVersionUID = 1L;
	private LinkPath path;

	public static PartialRoute create(LinkPath path) {
		return new PartialRoute(path);
	}

	private PartialRoute(LinkPath path) {
		this.path = path;
	}

	public LinkPath getPath() {
		return path;
	}
}

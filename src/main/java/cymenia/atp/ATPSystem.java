package cymenia.atp;

import cymenia.common.IdObject;

/**
 * The automatic train protection system that supervises a route.
 */
public class ATPSystem extends IdObject {
	private static final long serialVersionUID = 1L;

	public static ATPSystem create(Integer id) {
		return new ATPSystem(id);
	}

	private ATPSystem(Integer id) {
		super(id);
	}
}

/*
 * Holds a named railway line under its id; create is the only way to build one, and toString gives
 * the bare name.
 */
package cymenia.infrastructure.dto;

import cymenia.common.IdObject;

/**
 * A railway line through stations.
 */
public class Line extends IdObject {
	private String name;
	private static final long serialVersionUID = 1L;

	public static Line create(Integer id, String name) {
		return new Line(id, name);
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return name;
	}

	private Line(Integer id, String name) {
		super(id);
		this.name = name;
	}
}

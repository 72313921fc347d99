/*
 * Holds a named railway network under its id; only the static create can build one, because the
 * constructor is private, and toString gives the bare name.
 */
package cymenia.infrastructure.dto;

import cymenia.common.IdObject;

/**
 * A railway network of stations and lines.
 */
public class Network extends IdObject {
	private String name;
	private static final long serialVersionUID = 1L;

	public static Network create(Integer id, String name) {
		return new Network(id, name);
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return name;
	}

	private Network(Integer id, String name) {
		super(id);
		this.name = name;
	}
}

package cymenia.infrastructure.dto;

import cymenia.common.IdObject;

/**
 * A station, to which infrastructure elements, station routes and borders belong.
 */
public class Station extends IdObject {
	private String name;
	private static final long serialVersionUID = 1L;

	public static Station create(Integer id, String name) {
		return new Station(id, name);
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return name;
	}

	private Station(Integer id, String name) {
		super(id);
		this.name = name;
	}
}

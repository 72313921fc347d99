package cymenia.common;

import java.io.Serializable;

/**
 * Base of every object that is identified by an id, e.g. for its persistence.
 */
public abstract class IdObject implements Serializable {
	protected Integer id;
	private static final long serialVersionUID = 1L;

	protected IdObject() {
	}

	protected IdObject(Integer id) {
		this.id = id;
	}

	/**
	 * @return the id, null if not assigned yet.
	 */
	public Integer getId() {
		return id;
	}

	/**
	 * @param id the id to assign, e.g. by the persistence layer.
	 */
	public void setId(Integer id) {
		this.id = id;
	}
}

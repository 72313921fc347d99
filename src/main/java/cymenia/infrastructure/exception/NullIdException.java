/*
 * Checked exception for a null id, recording the simple name of the class concerned.
 */
package cymenia.infrastructure.exception;

public class NullIdException extends Exception {

	private static final long serialVersionUID = 1L;
	private String className;

	public NullIdException(Class<?> clazz) {
		super(new StringBuilder().append("An instance of a null Id has been incorretly provided for the class: ")
				.append(clazz.getSimpleName()).toString());
		// Stored separately so getClassName returns the bare name without parsing the message.
		className = clazz.getSimpleName();
	}

	public String getClassName() {
		return className;
	}

}

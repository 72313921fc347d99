/*
 * Models line-side signals, each holding a type code, a bitmask of permitted aspects and a current
 * aspect. The two createSignal factories check the position input, then pick a concrete subclass
 * from the type constant. An unknown code yields a null-object signal instead of an exception. The
 * aspect starts as NotDefined and changes only through setAspect, which checks it against the mask
 * and throws IllegalArgumentException when it is not permitted.
 */
package cymenia.infrastructure.signalling.dto;

import java.util.List;

import cymenia.infrastructure.element.dto.RelativePosition;
import cymenia.infrastructure.object.dto.InfrastructureObject;

/*
 * A signal is an object that communicates information to the driver of a train
 */
public abstract class Signal extends InfrastructureObject {

	/*
	 * Signal types
	 */
	public static final int NOTDEFINED = 0;
	/**
	 * The type codes are distinct small integers that the factories switch on; any other value
	 * falls to the default branch.
	 */
	public static final int MAINSIGNAL = 1;
	public static final int DISTANTSIGNAL = 2;
	public static final int COMBINATIONSIGNAL = 3;
	public static final int SHUNTINGSIGNAL = 4;

	/*
	 * Attributes
	 */
	protected final int allowedAspect;
	/**
	 * The mask is matched bit by bit against Aspect values.
	 */
	protected int type;

	/*
	 * Aspects
	 */
	private Aspect aspect = Aspect.NotDefined;

	private static final long serialVersionUID = 1L;

	/*
	 * Constructors
	 */
	protected Signal(Integer id, RelativePosition position, int allowedAspect, int type) {
		super(id, false, position);
		this.allowedAspect = allowedAspect;
		this.type = type;
	}

	protected Signal(Integer id, List<RelativePosition> positions, int allowedAspect, int type) {
		super(id, false, positions);
		this.allowedAspect = allowedAspect;
		this.type = type;
	}

	/**
	 * Interface to create the signal.
	 */
	public static InfrastructureObject createSignal(Integer id, RelativePosition position, int type) {
		// A position equal to the null-object position is rejected just like a real null.
		if (position == null || position.equals(RelativePosition.asNull()))
			throw new IllegalArgumentException("Station should not be null.");
		switch (type) {
		case Signal.MAINSIGNAL:
			return new MainSignal(id, position);
		case Signal.DISTANTSIGNAL:
			return new DistantSignal(id, position);
		case Signal.COMBINATIONSIGNAL:
			return new CombinationSignal(id, position);
		case Signal.SHUNTINGSIGNAL:
			return new ShuntingSignal(id, position);
		default:
			// Unknown type codes, NOTDEFINED included, produce a placeholder signal rather than
			// failing.
			return asNullSignal();
		}
	}

	public static InfrastructureObject createSignal(Integer id, List<RelativePosition> positions, int type) {
		// An empty list throws, while a null list fails here with NullPointerException.
		if (positions.size() == 0)
			throw new IllegalArgumentException("Station should not be null.");
		switch (type) {
		case Signal.MAINSIGNAL:
			return new MainSignal(id, positions);
		case Signal.DISTANTSIGNAL:
			return new DistantSignal(id, positions);
		case Signal.COMBINATIONSIGNAL:
			return new CombinationSignal(id, positions);
		case Signal.SHUNTINGSIGNAL:
			return new ShuntingSignal(id, positions);
		default:
			return asNullSignal();
		}
	}

	public static Signal asNullSignal() {
		// Signal is abstract, so the placeholder is an empty anonymous subclass with a null id.
		return new Signal(null, RelativePosition.asNull(), Aspect.NotDefined.getValue(), NOTDEFINED) {
			private static final long serialVersionUID = 1L;
		};
	}
	/*
	 * Getters
	 */

	public Integer getType() {
		// The int field is autoboxed to Integer on return.
		return type;
	}

	public Aspect getAspect() {
		return aspect;
	}

	public int getAllowedAspect() {
		return allowedAspect;
	}

	/*
	 * Setters
	 */
	public void setAspect(Aspect aspect) {
		// The aspect is assigned only if every bit of its value lies inside the allowed mask.
		if (validateAspect(aspect))
			this.aspect = aspect;
		else {
			StringBuilder sb = new StringBuilder();
			sb.append("The aspect ");
			sb.append(aspect);
			sb.append(" is not allowed for the signal ");
			sb.append(this.toString());
			throw new IllegalArgumentException(sb.toString());
		}
	}

	/*
	 * Utilities
	 */

	/*
	 * Used to validate that the assigned aspect is admissible for this type of
	 * signal. This validation is only performed by the set-method of this
	 * class.
	 */
	private boolean validateAspect(Aspect aspect) {
		// For example, with mask 0b0110, value 0b0010 survives the AND and passes, while 0b1000
		// becomes 0 and fails; a value of 0 passes any mask.
		if ((aspect.getValue() & this.allowedAspect) != aspect.getValue())
			return false;
		else
			return true;
	}

	/**
	 * Delegates to asNullSignal, so every call returns a new placeholder.
	 */
	public static InfrastructureObject asNull() {
		return asNullSignal();
	}

}

/*
 * Models a signal as an infrastructure object with a type code and a bitmask of permitted aspects.
 * The two createSignal factories map a type code to a concrete subclass built from one position or
 * from a list of positions. Unknown codes fall back to the asNull object. setAspect checks each
 * new aspect against the mask before storing it.
 */
package cymenia.infrastructure.signalling.dto;

import java.util.List;

import cymenia.infrastructure.element.dto.RelativePosition;
import cymenia.infrastructure.object.dto.InfrastructureObject;

public abstract class AbstractSignal extends InfrastructureObject {
	public static AbstractSignal createSignal(Integer id, RelativePosition position, int type) {

		// A position equal to RelativePosition.asNull() is rejected the same way as null.
		if (position == null || position.equals(RelativePosition.asNull()))
			throw new IllegalArgumentException("Station should not be null.");
		switch (type) {
		case MAINSIGNAL:
			return new MainSignal(id, position);
		case DISTANTSIGNAL:
			return new DistantSignal(id, position);
		case COMBINATIONSIGNAL:
			return new CombinationSignal(id, position);
		case SHUNTINGSIGNAL:
			return new ShuntingSignal(id, position);
		// Unknown type codes, including NOTDEFINED (0), yield the null-object signal rather than
		// an exception.
		default:
			return AbstractSignal.asNull();
		}
	}

	public static AbstractSignal createSignal(Integer id, List<RelativePosition> positions, int signalType) {
		// Only emptiness is checked here; a null list fails on size() with a NullPointerException.
		if (positions.size() == 0)
			throw new IllegalArgumentException("position should not be empty.");
		switch (signalType) {
		case MAINSIGNAL:
			return new MainSignal(id, positions);
		case DISTANTSIGNAL:
			return new DistantSignal(id, positions);
		case COMBINATIONSIGNAL:
			return new CombinationSignal(id, positions);
		case SHUNTINGSIGNAL:
			return new ShuntingSignal(id, positions);
		default:
			return AbstractSignal.asNull();
		}
	}

	public static AbstractSignal asNull() {
		// An anonymous subclass is needed because the class is abstract: no id, bidirectional,
		// null position, NotDefined as the only allowed aspect, and type NOTDEFINED.
		return new AbstractSignal(null, false, RelativePosition.asNull(), Aspect.NotDefined.getValue(),
				NOTDEFINED) {
			private static final long serialVersionUID = 1L;
		};
	}

	protected AbstractSignal(Integer id, boolean isUnidirectional, RelativePosition position, int allowedAspect,
			int type) {
		super(id, isUnidirectional, position);
		this.allowedAspect = allowedAspect;
		this.type = type;
	}

	protected AbstractSignal(Integer id, boolean isUnidirectional, List<RelativePosition> positions, int allowedAspect,
			int type) {
		super(id, isUnidirectional, positions);
		this.allowedAspect = allowedAspect;
		this.type = type;
	}

	/**
	 * @return the type
	 */
	public Integer getType() {
		return type;
	}

	/**
	 * @return the aspect
	 */
	public Aspect getAspect() {
		return aspect;
	}

	/**
	 * Gets the aspects which are allowed for this signal type.
	 * 
	 * @return
	 */
	public int getAllowedAspect() {
		return allowedAspect;
	}

	/**
	 * Sets the actual aspect of this signal. If the aspect is not allowed for
	 * the specific signal type, an IllegalArgumentException will be thrown.
	 * 
	 * @param aspect
	 */
	public void setAspect(Aspect aspect) {
		if (validateAspect(aspect)) {
			this.aspect = aspect;
		} else {
			StringBuilder sb = new StringBuilder();
			sb.append("The aspect ");
			sb.append(aspect);
			sb.append(" is not allowed for the signal ");
			sb.append(this.toString());
			throw new IllegalArgumentException(sb.toString());
		}
	}

	private boolean validateAspect(Aspect aspect) {
		// This is a subset test: every bit of the aspect's value must also be set in
		// allowedAspect. For example, a mask of 0b0110 accepts 0b0100 (0100 & 0110 = 0100) but
		// rejects 0b0101 (the result 0100 is not 0101).
		if ((aspect.getValue() & this.allowedAspect) != aspect.getValue()) {
			return false;
		}
		return true;
	}

	/**
	 * Type codes matched by both createSignal switches and stored in type.
	 */
	public static final int NOTDEFINED = 0;
	public static final int MAINSIGNAL = 1;
	public static final int DISTANTSIGNAL = 2;
	public static final int COMBINATIONSIGNAL = 3;
	public static final int SHUNTINGSIGNAL = 4;

	@Override
	public String toString() {
		// Falls back to the id when no name is set; if both are null, this throws a
		// NullPointerException.
		return getName() != null ? getName() : id.toString();
	}

	/**
	 * Starts as NotDefined and changes only through setAspect, which validates it first.
	 */
	private Aspect aspect = Aspect.NotDefined;
	protected final int allowedAspect;
	protected int type;

	private static final long serialVersionUID = 1L;
}

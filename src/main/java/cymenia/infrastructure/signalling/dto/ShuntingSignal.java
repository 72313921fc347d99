/*
 * Builds a shunting signal whose allowed aspects are Hp0 and Sh1 and which starts showing Hp0;
 * both constructors differ only in taking one position or several.
 */
package cymenia.infrastructure.signalling.dto;

import java.util.List;

import cymenia.infrastructure.element.dto.RelativePosition;

public class ShuntingSignal extends AbstractSignal implements IShuntingSignal {
	ShuntingSignal(Integer id, RelativePosition position) {
		// The two aspect values are combined with a bitwise or into the single mask handed to
		// AbstractSignal.
		super(id, false, position, Aspect.Hp0.getValue() | Aspect.Sh1.getValue(), AbstractSignal.SHUNTINGSIGNAL);
		// Runs after super so that every new shunting signal shows Hp0.
		setAspect(Aspect.Hp0);
	}

	ShuntingSignal(Integer id, List<RelativePosition> positions) {
		super(id, false, positions, Aspect.Hp0.getValue() | Aspect.Sh1.getValue(), AbstractSignal.SHUNTINGSIGNAL);
		setAspect(Aspect.Hp0);
	}

	private static final long serialVersionUID = 1L;
}

/*
 * Models a distant signal with the aspects Vr0, Vr1 and Vr2, starting at Vr0, linked to any number
 * of main signals. Links are two-way: each change here calls the main signal's matching method,
 * and the contains checks stop the echo once both sides agree.
 */
package cymenia.infrastructure.signalling.dto;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import cymenia.infrastructure.element.dto.RelativePosition;

public class DistantSignal extends AbstractSignal implements IDistantSignal {

	DistantSignal(Integer id, RelativePosition position) {
		super(id, false, position, Aspect.Vr0.getValue() | Aspect.Vr1.getValue() | Aspect.Vr2.getValue(),
				AbstractSignal.DISTANTSIGNAL);
		setAspect(Aspect.Vr0);
	}

	DistantSignal(Integer id, List<RelativePosition> positions) {
		super(id, false, positions, Aspect.Vr0.getValue() | Aspect.Vr1.getValue() | Aspect.Vr2.getValue(),
				AbstractSignal.DISTANTSIGNAL);
		setAspect(Aspect.Vr0);
	}

	@Override
	public Collection<IMainSignal> getMainSignals() {
		return Collections.unmodifiableCollection(this.mainSignals);
	}

	@Override
	public void insertMainSignal(IMainSignal mSignal) {
		// The contains check keeps the list free of duplicates, so inserting the same main signal
		// twice is harmless.
		if (!mainSignals.contains(mSignal))
			mainSignals.add(mSignal);
		if (!mSignal.getDistantSignals().contains(this))
			mSignal.insertDistantSignal(this);
	}

	@Override
	public void removeMainSignal(IMainSignal mSignal) {
		// The local removal comes first, so the partner's call back finds nothing to remove here
		// and ends the recursion.
		this.mainSignals.remove(mSignal);
		if (mSignal.getDistantSignals().contains(this))
			mSignal.removeDistantSignal(this);
	}

	private ArrayList<IMainSignal> mainSignals = new ArrayList<IMainSignal>();

	private static final long serialVersionUID = 1L;

}

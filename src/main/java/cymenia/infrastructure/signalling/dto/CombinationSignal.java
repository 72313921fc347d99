/*
 * Models a signal that is both a main and a distant signal: it allows the aspects Hp0, Ks1 and
 * Ks2, starts at Hp0, and keeps lists of linked distant signals, main signals and signal releasing
 * points. Each insert or remove updates its own list and then calls the partner's matching method,
 * so both ends of a link stay in step. Getters return read-only views, so links can only change
 * through these methods.
 */
package cymenia.infrastructure.signalling.dto;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import cymenia.infrastructure.element.dto.RelativePosition;

public class CombinationSignal extends AbstractSignal implements IMainSignal, IDistantSignal {
	CombinationSignal(Integer id, RelativePosition position) {
		// The allowed aspects are OR-ed into one bit mask; setAspect then sets the starting aspect
		// to Hp0.
		super(id, false, position, Aspect.Hp0.getValue() | Aspect.Ks1.getValue() | Aspect.Ks2.getValue(),
				AbstractSignal.COMBINATIONSIGNAL);
		setAspect(Aspect.Hp0);
	}

	CombinationSignal(Integer id, List<RelativePosition> positions) {
		super(id, false, positions, Aspect.Hp0.getValue() | Aspect.Ks1.getValue() | Aspect.Ks2.getValue(),
				AbstractSignal.COMBINATIONSIGNAL);
		setAspect(Aspect.Hp0);
	}

	@Override
	public Collection<IMainSignal> getMainSignals() {
		return Collections.unmodifiableCollection(this.mainSignals);
	}

	@Override
	public void insertMainSignal(IMainSignal mSignal) {
		// Example: a.insertMainSignal(m) adds m, then calls m.insertDistantSignal(a), which adds a
		// and checks back; a already holds m, so the calls stop after one round trip.
		if (!mainSignals.contains(mSignal))
			mainSignals.add(mSignal);
		if (!mSignal.getDistantSignals().contains(this))
			mSignal.insertDistantSignal(this);
	}

	@Override
	public void removeMainSignal(IMainSignal mSignal) {
		this.mainSignals.remove(mSignal);
		// This check comes after the local removal, so when the partner calls back, this list no
		// longer holds it and the mutual calls end.
		if (mSignal.getDistantSignals().contains(this))
			mSignal.removeDistantSignal(this);
	}

	@Override
	public Collection<IDistantSignal> getDistantSignals() {
		return Collections.unmodifiableCollection(this.distantSignals);
	}

	@Override
	public void insertDistantSignal(IDistantSignal dSignal) {
		if (!distantSignals.contains(dSignal))
			distantSignals.add(dSignal);
		if (!dSignal.getMainSignals().contains(this))
			dSignal.insertMainSignal(this);
	}

	@Override
	public void removeDistantSignal(IDistantSignal dSignal) {
		distantSignals.remove(dSignal);
		if (dSignal.getMainSignals().contains(this))
			dSignal.removeMainSignal(this);
	}

	@Override
	public Collection<SignalReleasingPoint> getSignalReleasingPoint() {
		return Collections.unmodifiableCollection(this.signalReleasingPoints);
	}

	@Override
	public void insertSignalReleasingPoint(SignalReleasingPoint srp) {
		// As with the other links, the contains check keeps duplicates out, so a repeated insert
		// changes nothing.
		if (!signalReleasingPoints.contains(srp))
			this.signalReleasingPoints.add(srp);
		if (!srp.getMainSignals().contains(this))
			srp.insertMainSignal(this);
	}

	@Override
	public void removeSignalReleasingPoint(SignalReleasingPoint srp) {
		this.signalReleasingPoints.remove(srp);
		if (srp.getMainSignals().contains(this))
			srp.removeMainSignal(this);
	}

	private ArrayList<IDistantSignal> distantSignals = new ArrayList<IDistantSignal>();
	private ArrayList<SignalReleasingPoint> signalReleasingPoints = new ArrayList<SignalReleasingPoint>();
	private ArrayList<IMainSignal> mainSignals = new ArrayList<IMainSignal>();

	private static final long serialVersionUID = 1L;
}

/*
 * Models a main signal with the aspects Hp0 and Hp1, starting at Hp0, linked two-way to distant
 * signals and signal releasing points. Each insert or remove updates the local list and then the
 * partner, and the contains checks end the mutual calls. A signal can also be marked with
 * setPrellbock, which makes it unidirectional as well.
 */
package cymenia.infrastructure.signalling.dto;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import cymenia.infrastructure.element.dto.RelativePosition;

public class MainSignal extends AbstractSignal implements IMainSignal {
	protected MainSignal(Integer id, RelativePosition position) {
		super(id, false, position, Aspect.Hp0.getValue() | Aspect.Hp1.getValue(), AbstractSignal.MAINSIGNAL);
		// The lists are created here in the constructor body, before setAspect, rather than by
		// field initializers as in the other signal classes.
		distantSignals = new ArrayList<IDistantSignal>();
		signalReleasingPoints = new ArrayList<SignalReleasingPoint>();
		setAspect(Aspect.Hp0);
	}

	protected MainSignal(Integer id, List<RelativePosition> positions) {
		super(id, false, positions, Aspect.Hp0.getValue() | Aspect.Hp1.getValue(), AbstractSignal.MAINSIGNAL);
		distantSignals = new ArrayList<IDistantSignal>();
		signalReleasingPoints = new ArrayList<SignalReleasingPoint>();
		setAspect(Aspect.Hp0);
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

	/**
	 * The returned read-only view still shows later inserts and removals made through this signal.
	 */
	public Collection<SignalReleasingPoint> getSignalReleasingPoint() {
		return Collections.unmodifiableCollection(this.signalReleasingPoints);
	}

	public void insertSignalReleasingPoint(SignalReleasingPoint srp) {
		if (!signalReleasingPoints.contains(srp))
			this.signalReleasingPoints.add(srp);
		if (!srp.getMainSignals().contains(this))
			srp.insertMainSignal(this);
	}

	public void removeSignalReleasingPoint(SignalReleasingPoint srp) {
		this.signalReleasingPoints.remove(srp);
		if (srp.getMainSignals().contains(this))
			srp.removeMainSignal(this);
	}

	public boolean isPrellbock() {
		return isPrellbock;
	}

	/**
	 * The flag is only ever set to true here, and the inherited isUnidirectional is set with it,
	 * so a marked signal also counts as one-directional.
	 */
	public void setPrellbock() {
		isPrellbock = true;
		isUnidirectional = true;
	}

	private boolean isPrellbock = false;
	private ArrayList<IDistantSignal> distantSignals;
	private ArrayList<SignalReleasingPoint> signalReleasingPoints;
	private static final long serialVersionUID = 1L;

}

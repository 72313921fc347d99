/*
 * Keeps the main signals that this track vacancy detector releases, and keeps the matching entry
 * on each main signal's side. insertMainSignal adds a signal at most once and calls into it only
 * when the signal does not yet list this point. removeMainSignal calls into the signal only when
 * it still lists this point.
 */
package cymenia.infrastructure.signalling.dto;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import cymenia.infrastructure.element.dto.RelativePosition;

/**
 * This class represents track vacancy detector that releases main signals.
 * 
 */
public class SignalReleasingPoint extends TrackVacancyDetector {
	private static final long serialVersionUID = 1L;

	public static SignalReleasingPoint createSignalReleasingPoint(Integer id, List<RelativePosition> positions) {
		return new SignalReleasingPoint(id, positions);
	}

	protected SignalReleasingPoint(Integer id, List<RelativePosition> positions) {
		super(id, positions);
	}

	/**
	 * Returns a read-only view, so it reflects later inserts and removes but cannot change the
	 * list.
	 */
	public Collection<IMainSignal> getMainSignals() {
		return Collections.unmodifiableCollection(this.mainSignals);
	}

	public void insertMainSignal(IMainSignal mSignal) {
		if (!mainSignals.contains(mSignal))
			mainSignals.add(mSignal);
		if (!mSignal.getSignalReleasingPoint().contains(this))
			mSignal.insertSignalReleasingPoint(this);
	}

	/**
	 * Removing a signal that is not in the list leaves the list unchanged.
	 */
	public void removeMainSignal(IMainSignal mSignal) {
		this.mainSignals.remove(mSignal);
		if (mSignal.getSignalReleasingPoint().contains(this))
			mSignal.removeSignalReleasingPoint(this);
	}

	/**
	 * Starts empty for each point and keeps insertion order.
	 */
	private ArrayList<IMainSignal> mainSignals = new ArrayList<IMainSignal>();
}

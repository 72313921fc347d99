/*
 * Contract for a signal that keeps two-way links to its distant signals and to signal releasing
 * points, on top of the general signal contract.
 */
package cymenia.infrastructure.signalling.dto;

import java.util.Collection;

public interface IMainSignal extends ISignal {
	public Collection<IDistantSignal> getDistantSignals();

	public void insertDistantSignal(IDistantSignal dSignal);

	public void removeDistantSignal(IDistantSignal dSignal);

	public Collection<SignalReleasingPoint> getSignalReleasingPoint();

	public void insertSignalReleasingPoint(SignalReleasingPoint srp);

	public void removeSignalReleasingPoint(SignalReleasingPoint srp);
}

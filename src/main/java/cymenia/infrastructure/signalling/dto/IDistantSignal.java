/*
 * Contract for a distant signal's links to the main signals it belongs to.
 */
package cymenia.infrastructure.signalling.dto;

import java.util.Collection;

public interface IDistantSignal {
	public Collection<IMainSignal> getMainSignals();

	public void insertMainSignal(IMainSignal mSignal);

	public void removeMainSignal(IMainSignal mSignal);
}

/*
 * Declares the operations on infrastructure elements: listing them all or per station, storing and
 * removing single elements, storing neighbour relations for a set of elements and loading them per
 * network as a map keyed by Integer. It also declares a sort call that takes infrastructure
 * objects and a link.
 */
package cymenia.infrastructure.service;

import java.util.Collection;
import java.util.Map;

import cymenia.infrastructure.dto.Network;
import cymenia.infrastructure.dto.Station;
import cymenia.infrastructure.element.dto.InfrastructureElement;
import cymenia.infrastructure.element.dto.Link;
import cymenia.infrastructure.object.dto.InfrastructureObject;

public interface IInfrastructureElementService {
	public Collection<InfrastructureElement> findElements();
	public Collection<InfrastructureElement> findElementsByStation(Station station);
	public InfrastructureElement storeElement(InfrastructureElement entity);
	public void removeElement(InfrastructureElement entity);
	
	public void storeNeighbours(Collection<InfrastructureElement> elements);
	public Map<Integer,InfrastructureElement> loadNeighbours(Network network);
	
	public Collection<InfrastructureObject> sortObjectsByLink(Collection<InfrastructureObject> objects, Link link);
}

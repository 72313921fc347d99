package cymenia.infrastructure.service;

import java.util.Collection;
import java.util.Map;

import cymenia.infrastructure.dto.Network;
import cymenia.infrastructure.dto.Station;
import cymenia.infrastructure.element.dto.InfrastructureElement;
import cymenia.infrastructure.element.dto.Link;
import cymenia.infrastructure.object.dto.InfrastructureObject;

public interface IInfrastructureElementService {
	Collection<InfrastructureElement> findElements();

	Collection<InfrastructureElement> findElementsByStation(Station station);

	InfrastructureElement storeElement(InfrastructureElement element);

	void removeElement(InfrastructureElement element);

	void storeNeighbours(Collection<InfrastructureElement> elements);

	Map<Integer, InfrastructureElement> loadNeighbours(Network network);

	Collection<InfrastructureObject> sortObjectsByLink(Collection<InfrastructureObject> objects, Link link);
}

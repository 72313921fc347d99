package cymenia.infrastructure.service;

import java.util.Collection;

import cymenia.infrastructure.element.dto.InfrastructureElement;
import cymenia.infrastructure.signalling.dto.AbstractSignal;
import cymenia.infrastructure.signalling.dto.IDistantSignal;
import cymenia.infrastructure.signalling.dto.IMainSignal;
import cymenia.infrastructure.signalling.dto.ISignal;
import cymenia.infrastructure.signalling.dto.MainSignal;
import cymenia.infrastructure.signalling.dto.Route;
import cymenia.infrastructure.signalling.dto.RouteReleasingPoint;
import cymenia.infrastructure.signalling.dto.SignalReleasingPoint;

public interface ISignallingService {
	Collection<AbstractSignal> findAbstractSignalsByElement(InfrastructureElement element);

	Collection<ISignal> findSignalsByElement(InfrastructureElement element);

	Collection<MainSignal> findMainSignalsByElement(InfrastructureElement element);

	Collection<IDistantSignal> findDistantSignalsByElement(InfrastructureElement element);

	Collection<RouteReleasingPoint> findRouteReleasingPointsByElement(InfrastructureElement element);

	Collection<Route> findRoutesBySignalPair(ISignal startSignal, ISignal endSignal);

	Collection<Route> findRoutesByStartSignal(ISignal startSignal);

	Collection<Route> findRoutesByEndSignal(ISignal endSignal);

	Collection<Route> findAllRoutes();

	Collection<IDistantSignal> findDistantSignalsByMainSignal(Integer id);

	Collection<IMainSignal> findMainSignalsByDistantSignal(Integer id);

	AbstractSignal storeSignal(AbstractSignal signal);

	void removeSigal(AbstractSignal signal);

	SignalReleasingPoint storeSignalReleasingPoint(SignalReleasingPoint srp);

	void removeSignalReleasingPoint(SignalReleasingPoint srp);

	RouteReleasingPoint storeRouteReleasingPoint(RouteReleasingPoint rrp);

	void removeRouteReleasingPoint(RouteReleasingPoint rrp);

	Route storeRoute(Route route);

	void clearAllRoutes();
}

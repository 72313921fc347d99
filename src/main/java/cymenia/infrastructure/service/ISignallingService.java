/*
 * Declares the signalling service: queries for signals of several kinds and for route releasing
 * points per infrastructure element, and queries for routes by start signal, end signal or both.
 * It adds cross lookups between main and distant signals by Integer id, plus store and remove
 * operations for signals, releasing points and routes.
 */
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
	/**
	 * Returns AbstractSignal, while the next three calls return ISignal, MainSignal and
	 * IDistantSignal results for the same element argument.
	 */
	public Collection<AbstractSignal> findAbstractSignalsByElement(InfrastructureElement element);
	public Collection<ISignal> findSignalsByElement(InfrastructureElement element);
	public Collection<MainSignal> findMainSignalsByElement(InfrastructureElement element);
	public Collection<IDistantSignal> findDistantSignalsByElement(InfrastructureElement element);
	public Collection<RouteReleasingPoint> findRouteReleasingPointsByElement(InfrastructureElement element);
	public Collection<Route> findRoutesBySignalPair(ISignal startSignal, ISignal endSignal);
	public Collection<Route> findRoutesByStartSignal(ISignal startSignal);
	public Collection<Route> findRoutesByEndSignal(ISignal endSignal);
	public Collection<Route> findAllRoutes();
	/**
	 * These two take a plain Integer id rather than a signal object, unlike the route queries
	 * above.
	 */
	public Collection<IDistantSignal> findDistantSignalsByMainSignal(Integer id);
	public Collection<IMainSignal> findMainSignalsByDistantSignal(Integer id);
	public AbstractSignal storeSignal(AbstractSignal signal);
	public void removeSigal(AbstractSignal entity);
	public SignalReleasingPoint storeSignalReleasingPoint(SignalReleasingPoint point);
	public void removeSignalReleasingPoint(SignalReleasingPoint entity);
	public RouteReleasingPoint storeRouteReleasingPoint(RouteReleasingPoint point);
	public void removeRouteReleasingPoint(RouteReleasingPoint point);
	public Route storeRoute(Route route);
	/**
	 * Takes no argument, and the interface offers no single-route removal besides this call.
	 */
	public void clearAllRoutes();
}

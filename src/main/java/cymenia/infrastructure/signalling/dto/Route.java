/*
 * Describes a route from a start signal to an end signal over a link path, with the ATP system in
 * force and an optional distant signal, all fixed at construction. It also keeps a list of partial
 * routes that can be replaced later. Instances come only from the two create factories, which call
 * the private constructor.
 */
package cymenia.infrastructure.signalling.dto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cymenia.atp.ATPSystem;
import cymenia.common.IdObject;
import cymenia.infrastructure.path.dto.LinkPath;

/**
 * This class represents a route between signals
 * 
 */
public class Route extends IdObject {
	private static final long serialVersionUID = 1L;
	private ISignal startSignal;
	private ISignal endSignal;
	private IDistantSignal distantSignal;
	private LinkPath path;
	private ATPSystem atp;
	
	public static Route create(ISignal startSignal, ISignal endSignal, LinkPath path, IDistantSignal distantSignal, ATPSystem atp) {
		return new Route(startSignal, endSignal, path, distantSignal, atp);
	}
	
	/**
	 * Routes made here have no distant signal, so getDistantSignal returns null for them.
	 */
	public static Route create(ISignal startSignal, ISignal endSignal, LinkPath path, ATPSystem atp) {
		return new Route(startSignal, endSignal, path, null, atp);
	}
	
	private Route(ISignal startSignal, ISignal endSignal, LinkPath path, IDistantSignal distantSignal, ATPSystem atp) {
		this.startSignal = startSignal;
		this.endSignal = endSignal;
		this.path = path;
		this.distantSignal = distantSignal;
		this.atp = atp;
	}
	
	public ISignal getStartSignal() {
		return startSignal;
	}
	
	public ISignal getEndSignal() {
		return endSignal;
	}
	
	public IDistantSignal getDistantSignal() {
		return distantSignal;
	}
	
	public LinkPath getPath() {
		return path;
	}
	
	public ATPSystem getATPSystem() {
		return atp;
	}
	
	/**
	 * Keeps the given list itself rather than a copy, so later changes by the caller show through
	 * getPartialRoutes; storing null makes getPartialRoutes throw NullPointerException.
	 */
	public void setPartialRoutes(List<PartialRoute> partialRoutes) {
		this.partialRoutes = partialRoutes;
	}
	
	/**
	 * Returns a read-only view whose mutators throw UnsupportedOperationException, yet it still
	 * reflects changes to the stored list.
	 */
	public List<PartialRoute> getPartialRoutes() {
		return Collections.unmodifiableList(partialRoutes);
	}

	/**
	 * Names only the two end signals, leaving out the path, distant signal and ATP system.
	 */
	public String toString() {
		return "Route [startSignal=" + startSignal + ", endSignal=" + endSignal + "]";
	}
	
	/**
	 * Starts empty, so getPartialRoutes works before setPartialRoutes is ever called.
	 */
	private List<PartialRoute> partialRoutes = new ArrayList<>();
}

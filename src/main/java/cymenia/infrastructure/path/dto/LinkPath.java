/*
 * LinkPath keeps an ordered, mutable list of LinkEdge segments that together describe a route over
 * links, and answers questions about it by walking that list while summing edge lengths. append
 * grows the route, merging or joining each new edge with the current last one only when they
 * connect in one of a few accepted ways. The partial-path methods cut sub-routes by link position.
 * The forward and backward variants can extend past the route's ends by following port neighbours
 * while exactly one link continues. The findFirst, include and coverage queries map between link
 * positions, objects and distances along the route, and equality and hashing ignore zero-length
 * edges.
 */
package cymenia.infrastructure.path.dto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import cymenia.infrastructure.element.dto.InfrastructureElement;
import cymenia.infrastructure.element.dto.Link;
import cymenia.infrastructure.element.dto.Port;
import cymenia.infrastructure.element.dto.RelativePosition;
import cymenia.infrastructure.object.dto.InfrastructureObject;
import cymenia.units.Coordinate;
import cymenia.units.Length;

public class LinkPath implements IPath {

	public static LinkPath createEmpty() {
		return new LinkPath(new ArrayList<>());
	}

	/**
	 * Stores the given list itself rather than a copy, so later appends to this path also change
	 * the caller's list, and an unmodifiable list would make append fail.
	 */
	public static LinkPath create(List<LinkEdge> edges) {
		return new LinkPath(edges);
	}

	/**
	 * The new list holds the same LinkEdge objects, but appending to the copy leaves the source
	 * path's list untouched.
	 */
	public static LinkPath copyFromPath(LinkPath path) {
	    List<LinkEdge> newEdges = new ArrayList<>();
        newEdges.addAll(path.getEdges());
        return new LinkPath(newEdges);
	}

	private LinkPath(List<LinkEdge> edges) {
		this.edges = edges;
	}
	
	public boolean isEmpty() {
	    return edges.size() == 0;
	}

	@Override
	public List<LinkEdge> getEdges() {
		// Read-only view of the live list, so it reflects any later append.
		return Collections.unmodifiableList(edges);
	}

	@Override
	public Length getLength() {
		// Sum of all edge lengths; an empty path yields zero metres.
		double meter = 0;
		for (LinkEdge edge : edges) {
			meter += edge.getLength().getMeter();
		}
		return Length.fromMeter(meter);
	}

	@Override
	public RelativePosition getStartPosition() {
		// Start of the first edge, or null on an empty path; callers that dereference the result
		// must handle the empty case.
		if(getEdges().size() > 0)
			return getEdges().get(0).getStartPosition();
		return null;
	}

	@Override
	public RelativePosition getEndPosition() {
		if(getEdges().size() > 0)
			return getEdges().get(getEdges().size()-1).getEndPosition();
		return null;
	}
		
	@Override
	public boolean append(IPath path) {
	    if(!(path instanceof LinkPath))
	        return false;
	    if(this.edges.size() == 0) {
	        this.edges.addAll(((LinkPath)path).getEdges());
	        return true;
	    }
	    // Snapshot of the current edges, shadowing the field, used to roll back a partial append.
	    List<LinkEdge> edges = new ArrayList<LinkEdge>();
	    edges.addAll(this.edges);
	    
	    for(IEdge edge : path.getEdges()) {
	        if(!append(edge)) {
	            this.edges.clear();
	            this.edges.addAll(edges);
	            return false;
	        }
	    }
        return true;
	}

	@Override
	public boolean append(IEdge edge) {
		if(getEdges().size() == 0) {
            edges.add((LinkEdge)edge);
            return true;
		}
		else if(edge.getLength().getMeter() == 0) {
            edges.add((LinkEdge)edge);
            return true;
		}
		else if(getEndPosition().equals(edge.getStartPosition())) {
			LinkEdge newEdge = LinkEdge.create(
					getEndPosition().getLink(),
					getEdges().get(getEdges().size()-1).getStartPosition().getDistance(),
					edge.getEndPosition().getDistance());
			
			edges.remove(getEdges().size()-1);
			edges.add(newEdge);
			return true;
		}
		else if(getEndPosition().getLink().getEndPort().getNeighbour() != null
				&& getEndPosition().getLink().getEndPort().getNeighbour().equals(edge.getStartPosition().getLink().getStartPort())
				&& getEndPosition().getDistance().equals(getEndPosition().getLink().getTotalLength())
				&& edge.getStartPosition().getDistance().equals(Length.fromMeter(0))) {
            edges.add((LinkEdge)edge);
            return true;
		}
		else if(getEndPosition().getReverse().equals(edge.getStartPosition())) {
		    edges.add((LinkEdge)edge);
		    return true;
		}
		else if(getEndPosition().getLink().getReverse().equals(edge.getStartPosition().getLink())) {
			edges.add((LinkEdge)edge);
			return true;
		}
		return false;
	}
	
	@Override
	public OverlapType getOverlapType(IPath otherPath) {
		OverlapType firstOverlap = OverlapType.NONE;
		OverlapType lastOverlap = OverlapType.NONE;
		LinkedHashSet<OverlapType> overlapSet = new LinkedHashSet<>();

		for(int i = 0; i < edges.size(); i++) {
			IEdge edge1 = edges.get(i);
			for(int j = 0; j < otherPath.getEdges().size(); j++) {
				IEdge edge2 = otherPath.getEdges().get(j);
				OverlapType type = edge1.getOverlapType(edge2);
				if(!type.equals(OverlapType.NONE)) {
					if(type.equals(OverlapType.OPPOSING)) {     //对线重叠判断
						boolean isCompleteOpposing = false;

						// 找到另一条路径的末段车站研究其末段是否与本路径一致
						InfrastructureElement lastElementInOtherPath = otherPath.getEdges().get(otherPath.getEdges().size()-1).getLink().getInfrastructureElement();

						// Only edges up to and including i are searched, so the match must lie at
						// or before the opposing spot.
						for(int k = 0; k <= i; k++) {
							if(lastElementInOtherPath.equals(getEdges().get(k).getLink().getInfrastructureElement())) {
								isCompleteOpposing = true;
								break;
							}
						}
						if(!isCompleteOpposing) {
							return OverlapType.CROSSING;
						}
					}
					overlapSet.add(type);
				}
			}
		}
		if(overlapSet.size() == 0)
			return OverlapType.NONE;
		if(overlapSet.size() == 1)
			return (OverlapType)overlapSet.toArray()[0];

		// With two or more distinct types, the answer depends on the first and last types seen.
		// FOLLOWING or EXITING first gives the last type. MERGING then FOLLOWING gives MERGING,
		// and MERGING then EXITING gives CROSSING. Any other case gives the last type.
		firstOverlap = (OverlapType)overlapSet.toArray()[0]; //linkedhashSet的添加可以控制顺序，所以这里的toArray可以实现顺序access
		lastOverlap = (OverlapType)overlapSet.toArray()[overlapSet.size()-1];

		if(lastOverlap.equals(firstOverlap))
			return lastOverlap;
		if(firstOverlap.equals(OverlapType.FOLLOWING))
			return lastOverlap;
		if(firstOverlap.equals(OverlapType.EXITING))
			return lastOverlap;
		if(firstOverlap.equals(OverlapType.MERGING)) {
			if(lastOverlap.equals(OverlapType.FOLLOWING))
				return OverlapType.MERGING;
			else if(lastOverlap.equals(OverlapType.EXITING))
				return OverlapType.CROSSING;
		}

		return lastOverlap;
	}

	/**
	 * Maps a distance along the path to a coordinate: it finds the first edge whose cumulative end
	 * reaches the distance and offsets into it from the edge's start. Example: edges A 10..40 (30
	 * m) and B 0..50 with distance 45 skip A (30 < 45) and give B at 0+45-30 = 15. A distance on a
	 * boundary maps to the end of the earlier edge, and a distance beyond the path gives null.
	 */
	public Coordinate getCoordinate(Length distance) {
		double currentMeter = 0;
		for(LinkEdge edge : edges) {
			double edgeMeter = edge.getLength().getMeter();
			if(currentMeter + edgeMeter >= distance.getMeter()) {
				return edge.getCoordinate(Length.fromMeter(edge.getStartLength().getMeter() + distance.getMeter() - currentMeter));
			}
			currentMeter += edgeMeter;
		}
		return null;
	}

	// 从start所在的edge开始，截取到路径末尾
    public LinkPath getPartialPath(RelativePosition start) {
        List<LinkEdge> edges = new ArrayList<>();
        for(int i = 0; i < getEdges().size(); i++) {
            LinkEdge linkEdge = getEdges().get(i);
            if (edges.size() == 0) {
                if (linkEdge.getLink().equals(start.getLink())) {
                    if (start.getDistance().compareTo(linkEdge.getEndPosition().getDistance()) < 0)
                        edges.add(LinkEdge.create(start.getLink(), start.getDistance(), linkEdge.getEndPosition().getDistance()));
                    else
                        edges.add(LinkEdge.create(start.getLink(), linkEdge.getEndPosition().getDistance(), linkEdge.getEndPosition().getDistance()));
                }
            } else {
                edges.add(LinkEdge.create(linkEdge.getLink(), linkEdge.getStartPosition().getDistance(), linkEdge.getEndPosition().getDistance()));
                continue;
            }
        }
        return create(edges);
    }
	
	/**
	 * Opens at the first edge on start's link. If end lies on the same link and not before start,
	 * one edge start..end is returned at once. Otherwise the search runs on to the next edge on
	 * end's link, which is clipped at end. If end is never found, the path runs to the route's
	 * end, and an unmatched start gives an empty path.
	 */
	public LinkPath getPartialPath(RelativePosition start, RelativePosition end) {
		List<LinkEdge> edges = new ArrayList<>();
		for(int i = 0; i < getEdges().size(); i++) {
		    LinkEdge linkEdge = getEdges().get(i);
			if(edges.size() == 0) {		//没有edge
                if(linkEdge.getLink().equals(start.getLink())) { //若edge有对应start segment
                    if(linkEdge.getLink().equals(end.getLink())) { //并且edge有对应end segment
                        // end不在start之前时，截取start到end并直接返回
                        if(end.getDistance().getMeter() >= start.getDistance().getMeter()) {
                            edges.add(LinkEdge.create(start.getLink(), start.getDistance(), end.getDistance()));
                            return create(edges);
                        }
                        else {  //end在start之前，继续向后查找end
                            // The end lies behind the start on this link, so the opening edge is
                            // built with createFromStart from the start distance and the end is
                            // sought on a later edge.
                            edges.add(LinkEdge.createFromStart(start.getLink(), start.getDistance()));
                        }
                    }
                    else {
                        edges.add(LinkEdge.create(start.getLink(), start.getDistance(), linkEdge.getEndPosition().getDistance()));
                    }
                }
            }
            else {  //已经存在edge
                if(linkEdge.getLink().equals(end.getLink())) {
                    edges.add(LinkEdge.create(end.getLink(), linkEdge.getStartPosition().getDistance(), end.getDistance()));
                    return create(edges);
                }
                else {
                    // Intermediate edges are reused as the same objects, whereas the
                    // single-argument overload creates new ones.
                    edges.add(linkEdge);
                    continue;
                }
			}
		}

		return create(edges);
	}
	
	/**
	 * Returns the element of each pair of consecutive edges whose links belong to the same
	 * infrastructure element; an element can appear more than once.
	 */
	public List<InfrastructureElement> getReverseTracks() {
	    List<InfrastructureElement> tracks = new ArrayList<>();
	    for(int i = 0; i < edges.size() - 1; i++) {
            if(edges.get(i).getLink().getInfrastructureElement().equals(
                    edges.get(i + 1).getLink().getInfrastructureElement()))
                tracks.add(edges.get(i).getLink().getInfrastructureElement());
	    }
	    
	    return tracks;
	}

	// 只向前搜索
    public LinkPath getForwardPartialPath(RelativePosition position, Length length) {
        return getForwardPartialPath(position, length, false);
    }
    
    // 也是向前搜索，isOnlyValidLength为true时只返回本路径内包含的部分
	public LinkPath getForwardPartialPath(RelativePosition position, Length length, boolean isOnlyValidLength) {
		List<LinkEdge> partialPathEdges = new ArrayList<LinkEdge>();
		double totalMeter = 0;
		for(LinkEdge edge : edges) {
			if(partialPathEdges.size() == 0) {
				if (edge.getLink().equals(position.getLink())) {	//第一个有对应S/L的edge
					double currentMeter = edge.getEndPosition().getDistance().getMeter()	//当前edge终点
							- position.getDistance().getMeter();	//position位置
					// A remainder within 1e-6 of the requested length counts as equal, so
					// floating-point error does not force a needless second edge.
					if(Math.abs(currentMeter-length.getMeter()) < 1e-6)
						currentMeter = length.getMeter();
					if(currentMeter >= length.getMeter()) {  //只获取s/l中对应的当前edge
						partialPathEdges.add(LinkEdge.create(
								edge.getLink(),
								position.getDistance(), 
								Length.fromMeter(position.getDistance().getMeter() + length.getMeter())));
						return new LinkPath(partialPathEdges);
					}          
					else {  //获取从position到当前edge终点，计算当前总长度currentMeter
						partialPathEdges.add(LinkEdge.create(edge.getLink(), position.getDistance(), edge.getEndPosition().getDistance()));
						totalMeter += currentMeter;
					}
				}
			}
			else {  //超过索要长度，只获取索要长度，否则直接添加整段edge。
				double currentMeter = edge.getLength().getMeter();
				// The clipped end is the edge start plus the metres still missing, length minus
				// totalMeter.
				if(currentMeter + totalMeter >= length.getMeter() 
						|| Math.abs(currentMeter + totalMeter - length.getMeter()) < 1e-6) {
					partialPathEdges.add(LinkEdge.create(edge.getLink(), edge.getStartPosition().getDistance(), Length.fromMeter(edge.getStartPosition().getDistance().getMeter() + length.getMeter() - totalMeter)));
					return new LinkPath(partialPathEdges);
				} else {
					partialPathEdges.add(LinkEdge.create(edge.getLink(), edge.getStartPosition().getDistance(), edge.getEndPosition().getDistance()));
					totalMeter += currentMeter;
				}
			}
		}
		
	    // 不包含任何一个，直接返回空
        if(partialPathEdges.size() == 0)
            return new LinkPath(partialPathEdges);
        // 包含了，但是是只要包含对应的就直接返回
        if(isOnlyValidLength) {
            return new LinkPath(partialPathEdges);
        }
        // 长度不够时依次向后添加edge直到达到len长度，有diverge直接返回
        Link link = partialPathEdges.get(partialPathEdges.size() - 1).getLink();
        double endMeter = edges.get(edges.size() - 1).getEndPosition().getDistance().getMeter();
        // If the path stopped short of its link's end, the rest of that link is used first.
        if(endMeter < link.getTotalLength().getMeter()) {
            double restMeter = link.getTotalLength().getMeter() - endMeter;
            if(totalMeter + restMeter >= length.getMeter()) {
                partialPathEdges.add(LinkEdge.create(link, Length.fromMeter(endMeter), Length.fromMeter(endMeter + length.getMeter() - totalMeter)));
                return new LinkPath(partialPathEdges);
            }
            totalMeter += restMeter;
            partialPathEdges.add(LinkEdge.createFromStart(link, Length.fromMeter(endMeter)));
        }
        while(totalMeter < length.getMeter()) {
            // Extension continues only when the end port has a neighbour and exactly one link
            // starts from it. A dead end or a branch returns the shorter path gathered so far.
            Port nextPort = link.getEndPort().getNeighbour();
            if(nextPort != null && nextPort.getInfrastructureElement().getLinksStartFrom(nextPort).size() == 1)
                link = nextPort.getInfrastructureElement().getLinksStartFrom(nextPort).get(0);
            else // 为null或者大于1则直接返回
                return new LinkPath(partialPathEdges);
            double currentMeter = link.getTotalLength().getMeter();
            if(currentMeter + totalMeter >= length.getMeter()) {
                // The final link supplies only the metres still missing.
                partialPathEdges.add(LinkEdge.createToEnd(link, Length.fromMeter(length.getMeter() - totalMeter)));
                return new LinkPath(partialPathEdges);
            }
            partialPathEdges.add(LinkEdge.create(link));
            totalMeter += currentMeter;
        }
        return createEmpty();
	}
	
	/**
	 * Mirror of the forward search: it walks edges from the last one back, prepends each piece,
	 * and then extends before the path's start through start-port neighbours that have exactly one
	 * link ending there.
	 */
	public LinkPath getBackwardPartialPath(RelativePosition position, Length length, boolean isOnlyValidLength) {
        List<LinkEdge> partialPathEdges = new ArrayList<LinkEdge>();
        
        // When only the path's own extent is wanted, the whole path is shorter than the request
        // and it contains position, the answer is simply the path from its start up to position.
        if(isOnlyValidLength && getLength().compareTo(length) < 0 && include(position)) {
            partialPathEdges.addAll(this.edges);
            return new LinkPath(partialPathEdges).getPartialPath(getStartPosition(), position);
        }
        double totalMeter = 0;
        // search backward from the last edge
        for(int i = edges.size()-1; i >= 0; i--) {
            LinkEdge edge = edges.get(i);
            // still not find the segment of the position
            if(partialPathEdges.size() == 0) {
                if(edge.getLink().equals(position.getLink())) {
                    // Metres available on this edge behind the position, from the edge's start up
                    // to it.
                    double meter = position.getDistance().getMeter() - edge.getStartLength().getMeter();
                    if(meter >= length.getMeter()) {
                        partialPathEdges.add(LinkEdge.create(edge.getLink(), Length.fromMeter(position.getDistance().getMeter() - length.getMeter()), position.getDistance()));
                        return new LinkPath(partialPathEdges);
                    } else {
                        partialPathEdges.add(0, LinkEdge.create(edge.getLink(), edge.getStartLength(), position.getDistance()));
                        totalMeter += meter;
                    }
                }
            }
            // found and need to go on backward
            else {
                double currentMeter = edge.getLength().getMeter();
                if(currentMeter + totalMeter >= length.getMeter()) {
                    // The start is chosen so the clipped edge gives exactly the missing metres.
                    // Example: total 40, wanted 100, edge 10..90 (80 m) gives a start of
                    // 10+80+40-100 = 30, which is 60 m before the edge's end at 90.
                    partialPathEdges.add(0, LinkEdge.createFromStart(edge.getLink(), Length.fromMeter(edge.getStartLength().getMeter() + currentMeter + totalMeter - length.getMeter())));
                    return new LinkPath(partialPathEdges);
                } else {
                    partialPathEdges.add(0, LinkEdge.create(edge));
                    totalMeter += currentMeter;
                }
            }
        }

        // 不包含任何一个，直接返回空
        if(partialPathEdges.size() == 0)
            return new LinkPath(partialPathEdges);
        // 包含了，但是是只要包含对应的就直接返回
        if(isOnlyValidLength) 
            return new LinkPath(partialPathEdges);
        // 长度不够时依次向前添加edge直到达到len长度，有diverge直接返回
        Link link = edges.get(0).getLink();
        // If the path began partway along its link, the part of that link before the path's start
        // is used first.
        if(edges.get(0).getStartPosition().getDistance().getMeter() > 0) {
            double startMeter = edges.get(0).getStartPosition().getDistance().getMeter();
            if(totalMeter + startMeter >= length.getMeter()) {
                partialPathEdges.add(0, LinkEdge.create(link, Length.fromMeter(startMeter + totalMeter - length.getMeter()), Length.fromMeter(startMeter)));
                return new LinkPath(partialPathEdges);
            }
            totalMeter += startMeter;
            partialPathEdges.add(0, LinkEdge.createToEnd(link, Length.fromMeter(startMeter)));
        }
        while(totalMeter < length.getMeter()) {
            Port nextPort = link.getStartPort().getNeighbour();
            // Moves only when exactly one link ends at the neighbouring port; otherwise it stops
            // with what has been gathered.
            if(nextPort != null && nextPort.getInfrastructureElement().getLinksEndTo(nextPort).size() == 1)
                link = nextPort.getInfrastructureElement().getLinksEndTo(nextPort).get(0);
            else // 为null或者大于1则直接返回
                return new LinkPath(partialPathEdges);
            double currentMeter = link.getTotalLength().getMeter();
            if(currentMeter + totalMeter >= length.getMeter()) {
                partialPathEdges.add(0, LinkEdge.createFromStart(link, Length.fromMeter(currentMeter + totalMeter - length.getMeter())));
                return new LinkPath(partialPathEdges);
            }
            partialPathEdges.add(0, LinkEdge.create(link));
            totalMeter += currentMeter;
        }
        return createEmpty();
    }
	
	/**
	 * meter holds the path distance at each edge's start. On an edge of the position's link, the
	 * position is snapped to the edge's ends within 1e-6 and, if inside, gives meter plus the
	 * offset from the edge start. With refDistance, earlier matches are skipped, which finds a
	 * later pass over the same link. Example: edges A 0..50 and B 0..40 with position B 10 give
	 * 60.
	 */
	public Length findFirstDistance(RelativePosition position, Length refDistance) {
		double meter = 0;
		for(LinkEdge edge : getEdges()) {
			if(position.getLink().equals(edge.getLink())) {
				double adjustedMeter = position.getDistance().getMeter();
				if(Math.abs(adjustedMeter - edge.getStartPosition().getDistance().getMeter()) < 1e-6)
					adjustedMeter = edge.getStartPosition().getDistance().getMeter();
				if(Math.abs(adjustedMeter - edge.getEndPosition().getDistance().getMeter()) < 1e-6)
					adjustedMeter = edge.getEndPosition().getDistance().getMeter();

				if((adjustedMeter <= edge.getEndPosition().getDistance().getMeter())
				        && (adjustedMeter >= edge.getStartPosition().getDistance().getMeter())) {
				    double resultIfMatch = meter + adjustedMeter - edge.getStartPosition().getDistance().getMeter();
				    if(refDistance == null || (resultIfMatch >= refDistance.getMeter()))
				        return Length.fromMeter(resultIfMatch);
				    else
				        // 未达到refDistance，累加长度继续判断下一个edge
				        meter += edge.getLength().getMeter();
				}
				else
					meter += edge.getLength().getMeter();
			}
			else
				meter += edge.getLength().getMeter();
		}
		return null;
	}
	
	public Length findFirstDistance(InfrastructureObject object) {
	    // No reference distance, so the first match along the path is returned.
	    return findFirstDistance(object, null);
	}
	
	/**
	 * Same distance search, but the position is looked up per edge link from the object. Without
	 * one, the object's first position is used, which then needs to lie on that edge's link to
	 * count.
	 */
	public Length findFirstDistance(InfrastructureObject object, Length refDistance) {
		double meter = 0;
		for(LinkEdge edge : getEdges()) {
		    RelativePosition position = object.getPosition(edge.getLink());
		    if(position == null) {
		        position = object.getPositions().get(0);
            }
			if(position.getLink().equals(edge.getLink())) {
				double adjustedMeter = position.getDistance().getMeter();
				if(Math.abs(adjustedMeter - edge.getStartPosition().getDistance().getMeter()) < 1e-6)
					adjustedMeter = edge.getStartPosition().getDistance().getMeter();
				if(Math.abs(adjustedMeter - edge.getEndPosition().getDistance().getMeter()) < 1e-6)
					adjustedMeter = edge.getEndPosition().getDistance().getMeter();

				if((adjustedMeter <= edge.getEndPosition().getDistance().getMeter())
                        && (adjustedMeter >= edge.getStartPosition().getDistance().getMeter())) {
                    double resultIfMatch = meter + adjustedMeter - edge.getStartPosition().getDistance().getMeter();
                    if(refDistance == null || (resultIfMatch >= refDistance.getMeter()))
                        return Length.fromMeter(resultIfMatch);
                    else
                        // 未达到refDistance，累加长度继续判断下一个edge
                        meter += edge.getLength().getMeter();
                }
				else
					meter += edge.getLength().getMeter();
			}
			else
				meter += edge.getLength().getMeter();
		}
		return null;
	}

	public RelativePosition findFirstPosition(InfrastructureObject object) {
	    // Uses the path start as the reference, so the search begins on the first edge.
	    return findFirstPosition(object, getStartPosition());
	}
	
	/**
	 * Once an edge contains refPos, every following edge is checked for the object's position on
	 * that edge's link. The result is the object's link position, not a path distance. On refPos's
	 * own link, it must also lie at or after refPos.
	 */
	public RelativePosition findFirstPosition(InfrastructureObject object, RelativePosition refPos) {
	    boolean isReachedTrainHead = false;
		for(LinkEdge edge : getEdges()) {
		    // 判断车头是否找到
		    if(edge.getLink().equals(refPos.getLink())
		            && edge.getStartPosition().getDistance().getMeter() <= refPos.getDistance().getMeter()
		            && edge.getEndPosition().getDistance().getMeter() >= refPos.getDistance().getMeter())
		        isReachedTrainHead = true;

			RelativePosition pos = object.getPosition(edge.getLink());
			if(isReachedTrainHead && pos != null) {
			    if(pos.getLink().equals(refPos.getLink())) {
			        if(pos.getDistance().getMeter() >= refPos.getDistance().getMeter()
			                && edge.getEndPosition().getDistance().getMeter() >= pos.getDistance().getMeter())
			            return pos;
			    }
			    else {
			        if((edge.getStartPosition().getDistance().getMeter() <= pos.getDistance().getMeter())
	                        && (edge.getEndPosition().getDistance().getMeter() >= pos.getDistance().getMeter()))
	                    return pos;
			    }
			}
		}
		return null;
	}
	
	/**
	 * True when any edge on the position's link spans it, with both ends inclusive by
	 * RelativePosition ordering.
	 */
	public boolean include(RelativePosition position) {
	    for(LinkEdge edge : edges) {
	        if(edge.getLink().equals(position.getLink())
	                && edge.getStartPosition().compareTo(position) <= 0
                    && edge.getEndPosition().compareTo(position) >= 0)
	            return true;
	    }
	    return false;
	}
	
	/**
	 * Checks the object's position on each edge's own link, so an object placed on several links
	 * matches through any of them.
	 */
	public boolean include(InfrastructureObject object) {
        for(LinkEdge edge : edges) {
            RelativePosition position = object.getPosition(edge.getLink());
            if(position != null
                    && edge.getStartPosition().compareTo(position) <= 0
                    && edge.getEndPosition().compareTo(position) >= 0)
                return true;
        }
        return false;
    }
	
	/**
	 * Each edge of testPath must lie inside one edge of this path. On a reversed link, distances
	 * are mirrored as x to length minus x: with a 100 m link, test A 20..30 needs coverage of
	 * 70..80 on the reverse. An empty testPath gives true.
	 */
	public boolean isFullCovered(LinkPath testPath) {
	    for(LinkEdge testEdge : testPath.edges) {
	        boolean isCovered = false;
	        for(LinkEdge edge : edges) {
	            if(edge.getLink().equals(testEdge.getLink())) {
	                if((edge.getStartPosition().getDistance().getMeter() <= testEdge.getStartPosition().getDistance().getMeter())
	                        && (edge.getEndPosition().getDistance().getMeter() >= testEdge.getEndPosition().getDistance().getMeter())) {
                        isCovered = true;
                        break;
                    }
	            }
	            else if(edge.getLink().equals(testEdge.getLink().getReverse())) {
	                double linkLength = edge.getLink().getTotalLength().getMeter();
	                if((edge.getStartPosition().getDistance().getMeter() <= linkLength - testEdge.getEndPosition().getDistance().getMeter())
                            && (edge.getEndPosition().getDistance().getMeter() >= linkLength - testEdge.getStartPosition().getDistance().getMeter())) {
                        isCovered = true;
                        break;
	                }
	            }
	        }
	        if(!isCovered)
	            return false;
	    }
	    return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		List<LinkEdge> packedEdges = packEdges(edges);
		for (int i = 0; i < packedEdges.size(); i++) {
			result = prime * result + (packedEdges.get(i).hashCode());
		}
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		LinkPath other = (LinkPath) obj;
		if (edges == null) {
			if (other.edges != null)
				return false;
        } else {
            List<LinkEdge> thisEdges = packEdges(edges);
            List<LinkEdge> otherEdges = packEdges(other.edges);
            if (thisEdges.size() != otherEdges.size())
                return false;
            for (int i = 0; i < thisEdges.size(); i++) {
                if (!thisEdges.get(i).equals(otherEdges.get(i)))
                    return false;
            }
        }
		return true;
	}

	@Override
	public String toString() {
		return "LinkPath [from=" + getStartPosition() + " to=" + getEndPosition() + "]";
	}

	/**
	 * Keeps only edges longer than zero, the ones append may insert anywhere.
	 */
	private List<LinkEdge> packEdges(List<LinkEdge> edges) {
	    List<LinkEdge> packedEdges = new ArrayList<>();
	    for(LinkEdge edge : edges)
	        if(edge.getLength().getMeter() > 0)
	            packedEdges.add(edge);
	    return packedEdges;
	}

	/**
	 * Replaced by the list passed to the constructor, so this initial value is never used.
	 */
	private List<LinkEdge> edges = new ArrayList<>();

}

package cymenia.infrastructure.atp.dto;

import java.util.ArrayList;
import java.util.List;

import cymenia.infrastructure.element.dto.RelativePosition;
import cymenia.infrastructure.path.dto.LinkEdge;
import cymenia.infrastructure.path.dto.LinkPath;
import cymenia.infrastructure.signalling.dto.Route;
import cymenia.units.Length;
import cymenia.units.Time;
import cymenia.units.Velocity;

/**
 * ATP grants movement authority to each train by protecting the MA path.
 * The path can be extended when a further section is granted and shortened
 * when the train releases a part of it.
 */
public class MovementAuthority {
	private LinkPath MAPath;
	private Time requestTime;
	private Time lastGrantTime;
	private Velocity targetSpeed;

	public static MovementAuthority create(Time requestTime, Time grantTime, Route route) {
		return new MovementAuthority(requestTime, grantTime, route.getPath());
	}

	public static MovementAuthority create(Time requestTime, Time grantTime, LinkPath path) {
		return new MovementAuthority(requestTime, grantTime, path);
	}

	protected MovementAuthority(Time requestTime, Time grantTime, LinkPath path) {
		this.MAPath = path;
		this.requestTime = requestTime;
		this.lastGrantTime = grantTime;
		this.targetSpeed = Velocity.fromKilometerPerHour(0.0);
	}

	/**
	 * @return the mAPath
	 */
	public LinkPath getMAPath() {
		return MAPath;
	}

	public RelativePosition getEndPosition() {
		return MAPath.getEndPosition();
	}

	/**
	 * @return requested time
	 */
	public Time getRequestTime() {
		return requestTime;
	}

	public Time getLastGrantTime() {
		return lastGrantTime;
	}

	/**
	 * extend the path when train in the end area. 
	 * the start distance of input path should be just at the end of current path. 
	 * @param path The resource path has been granted.
	 * @param time The grant time.
	 * @return if the path was appended
	 */
	public boolean extend(LinkPath path, Time time) {
		if (this.MAPath.append(path)) {
			this.lastGrantTime = time;
			return true;
		} else {
			return false;
		}
	}

	/**
	 * @return the target speed
	 */
	public Velocity getTargetSpeed() {
		return targetSpeed;
	}

	/**
	 * @param position
	 * @param refDistance The location on the input position link of the result;
	 * @return
	 */
	public Length findFirstDistance(RelativePosition position, Length refDistance) {
		return MAPath.findFirstDistance(position, refDistance);
	}

	/**
	 * In order to get the head position when front is in the other track section,
	 * we need to get the distance from the rear to the end position.
	 * 
	 * @param position
	 * @return
	 */
	public Length findLastDistance(RelativePosition position) {
		double meter = 0.0;
		double totalMeter = MAPath.getLength().getMeter();
		//we will start from the last link in the MA: assume the train will occupy the first link of the MA.
		for (int i = MAPath.getEdges().size() - 1; i >= 0; i--) {
			LinkEdge linkEdge = MAPath.getEdges().get(i);
			if (!position.getLink().equals(linkEdge.getLink())) {
				//not on the same link, add the length of the link;
				meter += linkEdge.getLength().getMeter();
			} else if (position.getDistance().getMeter() <= linkEdge.getEndPosition().getDistance().getMeter()
					&& position.getDistance().getMeter() >= linkEdge.getStartPosition().getDistance().getMeter()) {
				// update the forward head position
				meter = totalMeter - (meter + linkEdge.getEndPosition().getDistance().getMeter()
						- position.getDistance().getMeter());
				return  Length.fromMeter(meter);
			}
		}
		// no edge of the MA contains the position.
		return null;
	}
	
	/**
	 * Get a rear position on the path, calculate the position of N meter forward 
	 * and return the position (your MA head). 
	 * @param rearPosition
	 * @param length
	 * @return
	 */
	public RelativePosition getForwardHeadPosition(RelativePosition rearPosition, Length length) {
		double totalMeter = 0.0;
		boolean isStartPositionFound = false;
		for (int i = 0; i < MAPath.getEdges().size(); i++) {
			LinkEdge edge = MAPath.getEdges().get(i);
			if (!isStartPositionFound) {
				if (edge.getLink().equals(rearPosition.getLink())) {
					double currentMeter = edge
							.getEndPosition().getDistance().getMeter() - rearPosition.getDistance().getMeter();
					if (currentMeter >= length.getMeter()) {
						//current link meets the target length.
						return RelativePosition.create(edge.getLink(),
								Length.fromMeter(rearPosition.getDistance().getMeter() + length.getMeter()));
					}
					totalMeter += currentMeter;
					isStartPositionFound = true;
				}
			} else {
				// if this is a loop, reset totalMeter here;
				if(i>0 && edge.getLink().equals(MAPath.getEdges().get(i-1).getLink().getReverse()))
						totalMeter=0.0;
				double currentMeter = edge.getLength().getMeter();
				if ((currentMeter + totalMeter) >= length.getMeter()) {
					// current link meets the target length.
						return RelativePosition.create(edge.getLink(),
								Length.fromMeter(length.getMeter() - totalMeter + edge.getStartPosition().getDistance().getMeter()));
				} else {
					totalMeter += currentMeter;
				}
			}
		}
		return null;
	}

	public LinkPath getPartialPath(RelativePosition start) {
		return this.getMAPath().getPartialPath(start);
	}

	public LinkPath getPartialPath(RelativePosition start, RelativePosition end) {
		return this.getMAPath().getPartialPath(start, end);
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer(" MA-Path: ");
		sb.append(MAPath.toString());
		return sb.toString();
	}

	/**
	 * release the released path from the MA
	 * Train leaves the first section, should send train-leave-signal to ATP,
	 * an alternative method to convert the list of released path to list of linkedge. 
	 * @param releasedPath: released path is from each train. 
	 *                      there may be a tolerance for vital logic device for being lost in head and rear of the MA
	 *                      This is an ideal implementation to use path.
	 * @return If MAPath changed.
	 */
	public boolean discardPath(LinkPath releasedPath) {
		List<LinkEdge> edges = new ArrayList<LinkEdge>();
		// i to find LinkEdge in MAPath, index to find LinkEdge in the
		// input relasedPath
		int index = 0;
		for (int i = 0; i < MAPath.getEdges().size(); i++) {
			LinkEdge edge=MAPath.getEdges().get(i);
			if (index >= releasedPath.getEdges().size()) {
				// not in the released Link Path, keep it.
				edges.add(edge);
			}
			else {
				LinkEdge releasedEdge = releasedPath.getEdges().get(index);
				if (edge.equals(releasedEdge)) {
					// same link edge, released;
					index++;
				} else {
					if (edge.getLink().equals(releasedEdge.getLink())
							&& index == releasedPath.getEdges().size() - 1) {
						// on the same link, but not in the same LinkEdge,
						// keep what in the MAPath, if this is the last
						// releasing edge on that link; because train will
						// occupy this released edge.
						edges.add(LinkEdge.create(edge.getLink(), releasedEdge.getEndPosition().getDistance(),
								edge .getEndPosition().getDistance()));
						index++;
					} else {
						if (releasedEdge.getLength().getMeter() > 0) {
							// the released path is different from the MA, something wrong
							return false;
						}
						// Zero length edge. Discard it.
						index++;
						i--;
					}
				}
			}
		}
		// change MAPath
		MAPath = LinkPath.create(edges);
		return true;
	}
}

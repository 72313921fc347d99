/*
 * Edge contract over a link: start and end relative positions, length, coordinates, and how it
 * overlaps another edge.
 */
package cymenia.infrastructure.path.dto;

import java.util.List;

import cymenia.infrastructure.element.dto.Link;
import cymenia.infrastructure.element.dto.RelativePosition;
import cymenia.units.Coordinate;
import cymenia.units.Length;

public interface IEdge {
	RelativePosition getStartPosition();

	RelativePosition getEndPosition();

	Link getLink();

	Length getLength();

	OverlapType getOverlapType(IEdge edge);

	List<Coordinate> getCoordinates();
}

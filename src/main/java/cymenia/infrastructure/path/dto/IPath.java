/*
 * Defines a path as a list of edges with a total length, start and end positions, appending of
 * paths or edges, and a classification of overlap with another path.
 */
package cymenia.infrastructure.path.dto;

import java.util.List;

import cymenia.infrastructure.element.dto.RelativePosition;
import cymenia.units.Length;

public interface IPath {
	List<? extends IEdge> getEdges();

	Length getLength();

	RelativePosition getStartPosition();

	RelativePosition getEndPosition();

	boolean append(IPath path);

	boolean append(IEdge edge);

	OverlapType getOverlapType(IPath path);
}

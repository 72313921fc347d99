package cymenia.infrastructure.object.dto;

/**
 * A point where trains operate, e.g. a stop at a platform track.
 */
public interface IOperationalPoint {
	String getTrackId();
}

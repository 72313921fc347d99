package cymenia.infrastructure.element.dto;

import java.io.Serializable;

/**
 * The key of a link, by value, that can be used for a map.
 */
public record LinkKey(Integer elementId, int startNumber, int endNumber) implements Serializable {
}

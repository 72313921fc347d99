package cymenia.infrastructure.element.dto;

import java.io.Serializable;

/**
 * The key of a port, by value, that can be used for a map.
 */
public record PortKey(Integer elementId, int number) implements Serializable {
}

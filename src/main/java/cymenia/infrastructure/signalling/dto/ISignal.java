package cymenia.infrastructure.signalling.dto;

/**
 * An interface representing a Signal.
 */
public interface ISignal {
    

}

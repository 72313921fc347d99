package cymenia.infrastructure.signalling.dto;

/**
 * An interface representing IShuntingSignal 
 */
public interface IShuntingSignal extends ISignal {
    

}

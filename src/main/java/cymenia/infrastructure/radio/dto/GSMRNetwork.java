/*
 * Declares a type with no fields or methods; instances carry no data.
 */
package cymenia.infrastructure.radio.dto;

public class GSMRNetwork {
}

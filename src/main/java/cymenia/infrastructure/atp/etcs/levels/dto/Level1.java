/*
 * Declares an empty class with no fields or methods, only Java's implicit default constructor.
 */
package cymenia.infrastructure.atp.etcs.levels.dto;

public class Level1 {

}

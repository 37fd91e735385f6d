/*
 * Lists four question kinds: score, radio, checkbox and basic.
 */
package unnamed;

public enum QuestionType {
    SCORE,
    RADIO,
    CHECKBOX,
    BASIC;

    QuestionType() {}
}

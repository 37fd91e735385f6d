/*
 * Enumerates three touch input modes, with Default as the first constant.
 */
package unnamed;

public enum TouchInputMode {
	Default,
	UserInput,
	PreventUserInput;
}

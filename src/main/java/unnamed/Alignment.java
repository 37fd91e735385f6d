/*
 * Two alignment choices: the start edge or centered.
 */
package unnamed;

public enum Alignment {
   START,
   CENTER
}

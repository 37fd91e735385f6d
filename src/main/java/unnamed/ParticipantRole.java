/*
 * Three participant roles; the ordinals follow declaration order.
 */
package unnamed;

public enum ParticipantRole {
   INITIAL,
   RECEIVER,
   OTHER;
}

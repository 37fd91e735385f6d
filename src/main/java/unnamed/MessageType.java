/*
 * Three message categories; their ordinals follow the declaration order, 0 to 2.
 */
package unnamed;

public enum MessageType {
  DOUBLE_OPT_IN,
  COMMERCIAL,
  TRANSACTIONAL;
}

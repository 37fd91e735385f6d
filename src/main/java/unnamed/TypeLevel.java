/*
 * Two-valued enum, SUPERTYPE or COMMON, with no further behavior.
 */
package unnamed;

public enum TypeLevel {

    SUPERTYPE,

    COMMON;
}

/*
 * HashMap subclass with raw types that adds no fields or methods.
 */
package unnamed;

import java.util.HashMap;

public final class ParamMap extends HashMap {}

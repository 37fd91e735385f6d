/*
 * Subclass of BaseGlideModule that adds no members of its own.
 */
package de.calteto.android;

import unnamed.BaseGlideModule;

public class RadioGlideModule extends BaseGlideModule {
}

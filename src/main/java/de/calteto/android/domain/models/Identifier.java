/*
 * Declares models that can be referred to by a slug string.
 */
package de.calteto.android.domain.models;

public interface Identifier {
    String getSlug();
}

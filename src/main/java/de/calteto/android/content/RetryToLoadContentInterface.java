/*
 * Callback contract for asking an implementer to load its content again.
 */
package de.calteto.android.content;

public interface RetryToLoadContentInterface {

    public void retryToLoadContent();

}

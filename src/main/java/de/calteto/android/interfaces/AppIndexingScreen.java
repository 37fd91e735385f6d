/*
 * Contract with two no-argument callbacks for a screen's page indexing.
 */
package de.calteto.android.interfaces;

public interface AppIndexingScreen
{
    void indexPage();

    void pageIndexingDisconnect();
}

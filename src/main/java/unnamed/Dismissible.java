/*
 * Initialize subtype that adds one no-argument dismiss operation.
 */
package unnamed;

public interface Dismissible extends Initialize {
    void dismiss();
}

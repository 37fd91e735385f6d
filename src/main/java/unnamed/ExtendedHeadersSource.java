/*
 * Marker interface that adds no members to those inherited from HeadersBase.
 */
package unnamed;

public interface ExtendedHeadersSource extends HeadersBase {
}

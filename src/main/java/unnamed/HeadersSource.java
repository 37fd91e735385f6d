/*
 * Exposes a header map, plus one default HeaderMap that is built from HeadersSupplier.defaults
 * when the interface is initialized.
 */
package unnamed;

import java.util.Map;

public interface HeadersSource {
	HeaderMap defaultHeaders = createDefaultHeaders();

	static HeaderMap createDefaultHeaders() {
		Object unused = HeadersSupplier.defaults;
		Map headers = HeadersSupplier.defaults;
		return new HeaderMap(headers);
	}

	Map getHeaders();
}

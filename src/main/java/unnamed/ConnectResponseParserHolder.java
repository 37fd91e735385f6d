/*
 * Exposes the shared ConnectResponseParser instance as an interface constant named Companion.
 */
package unnamed;

public interface ConnectResponseParserHolder {
    ConnectResponseParser Companion = ConnectResponseParser.instance;
}

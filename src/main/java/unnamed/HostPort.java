/*
 * Holds a canonical host and a port, used as a value with equality and hashing over both fields. A
 * port of -1 means the default 443, and toString leaves out the port when it is 443.
 */
package unnamed;

public final class HostPort {
    public final String host;
    public final int port;

    public HostPort(String host, int port) {
        // The host is stored in canonical form, so two spellings that canonicalize the same
        // compare equal.
        String canonicalizeHost = HostNames.canonicalize(host);
        if (canonicalizeHost == null) {
            Errors.argumentError("unexpected hostname: ".concat(host));
            throw null;
        }
        this.host = canonicalizeHost;
        // -1 is the only out-of-range value that is accepted; it becomes 443. Any port outside 1
        // to 65535, such as 0 or 65536, is rejected.
        if (port != -1) {
            if (1 <= port && port < 65536) {
                this.port = port;
                return;
            }
            Errors.argumentError(StringHelpers.withNumber(port, "unexpected port: "));
            throw null;
        }
        this.port = 443;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof HostPort) {
            HostPort hostPort = (HostPort) obj;
            if (hostPort.host.equals(this.host) && hostPort.port == this.port) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // For host "a" and port 443 this is 97 * 31 + 443 = 3450.
        return this.host.hashCode() * 31 + this.port;
    }

    @Override
    public final String toString() {
        String str;
        if (this.port != 443) {
            StringBuilder m = new StringBuilder(this.host);
            m.append(':');
            m.append(this.port);
            str = m.toString();
        } else {
            str = this.host;
        }
        return str;
    }
}

// Stand-in for Prebid Mobile's org.prebid.mobile.ExternalUserId (an id from an identity provider,
// sent with bid requests; the SDK is not served by Maven Central). a is the source domain.
package org.prebid.mobile;

import java.util.List;
import java.util.Map;

public class ExternalUserId {
    public final String a;
    public final List<UniqueId> b;

    public ExternalUserId(String source, List<UniqueId> uniqueIds) {
        a = source;
        b = uniqueIds;
    }

    /** One id of a source: a its agent type, b the id, c extra fields. */
    public static class UniqueId {
        public final Integer a;
        public final String b;
        public Map c;

        public UniqueId(Integer atype, String id) {
            a = atype;
            b = id;
        }
    }
}

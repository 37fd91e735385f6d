/*
 * Two shared rules are built the same way: one for a single ':' and one for a single '*'. Each
 * instance adds its own state: a parts list, a counter that starts at 0 by default and a mode byte
 * that is set to 0.
 */
package unnamed;

import java.util.ArrayList;

public final class DelimitedParser {
    public static final ParserRule colonParser = new ParserRule(new CharParser((byte) 4, new CharMatcher(':', (byte) 0)));
    public static final ParserRule wildcardParser;
    public final ArrayList parts;
    public int count;
    public byte mode;

    static {
        final CharMatcher wildcard = new CharMatcher('*', (byte) 0);
        wildcardParser = new ParserRule(new CharParser((byte) 4, wildcard));
    }

    public DelimitedParser() {
        super();
        this.parts = new ArrayList();
        this.mode = 0;
    }
}

/*
 * Builds a lookup table that turns a ContentType constant's position in ContentType.values() into
 * a case number from 1 to 48, for use by a switch over ContentType. Every position from 0 to 47 is
 * written exactly once with a distinct number, but the numbers do not follow position order.
 * Positions past 47, if any, keep the default 0. Each assignment is guarded on its own, so one
 * that fails with NoSuchFieldError leaves that slot at 0 while the rest are still filled.
 */
package unnamed;

public abstract class ContentTypeSwitchMap {

    /**
     * Assigned once in the static initializer; indexed by a ContentType position, it yields that
     * constant's case number, with 0 meaning no case.
     */
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized to the current number of ContentType constants, so every valid position can be
        // looked up.
        int[] mapping = new int[ContentType.values().length];
        try {
            // Each write has its own try so that a NoSuchFieldError skips only this entry.
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[6] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[7] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[8] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[9] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[10] = 11;
        } catch (NoSuchFieldError e) {}
        // The order breaks here: positions 11 and 12 are filled later with 39 and 40, and
        // positions 15 and 16 receive 43 and 44.
        try {
            mapping[13] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[14] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[17] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[18] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            // For example, the constant at position 42 maps to case 16, which falls between the
            // cases for positions 18 and 19.
            mapping[42] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[19] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[20] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[23] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[24] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[25] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[26] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[29] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[30] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[31] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[34] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[43] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[35] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[36] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[37] = 30;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[38] = 31;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[39] = 32;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[40] = 33;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[41] = 34;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[44] = 35;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[45] = 36;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[27] = 37;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[28] = 38;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[11] = 39;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[12] = 40;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[32] = 41;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[33] = 42;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[15] = 43;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[16] = 44;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[46] = 45;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[47] = 46;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[21] = 47;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[22] = 48;
        } catch (NoSuchFieldError e) {}
        // The table is published only after every entry has been tried.
        $EnumSwitchMapping$0 = mapping;
    }

}

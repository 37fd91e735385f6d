package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * DownloadButton's drawable for a check box style: the icon of one state (0 not downloaded, 1
 * downloaded, 2 downloading), muted or accentuated (moved from ResultConverter kinds 26 to 28).
 */
public final class DownloadIconResource implements Function1<CheckBoxStyle, Integer> {
    private final int state;

    public DownloadIconResource(int state) {
        this.state = state;
    }

    @Override
    public Integer invoke(CheckBoxStyle style) {
        boolean muted = style == CheckBoxStyle.MUTED;
        switch (state) {
            case 1:
                return muted ? 2131231084 : 2131231083;
            case 2:
                return muted ? 2131231081 : 2131231080;
            default:
                return muted ? 2131231082 : 2131231078;
        }
    }
}

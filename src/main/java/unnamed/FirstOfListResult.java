package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Maps a list result to its first element: a success holding an empty list becomes
 * ConfigUnavailable, loading and unavailable results pass as they are (EpisodeRefreshRunner's
 * episode by id). Moved here from SessionDbQueryFunction's kind 16.
 */
public final class FirstOfListResult implements Function1<Object, Object> {
    @Override
    public Object invoke(Object obj) {
        HighlightResult highlightResult = (HighlightResult) obj;
        highlightResult.getClass();
        if (highlightResult instanceof HighlightSuccess) {
            List list = (List) ((HighlightSuccess) highlightResult).data;
            if (list.isEmpty()) {
                return ConfigUnavailable.INSTANCE;
            }
            return new HighlightSuccess(list.get(0));
        }
        return highlightResult;
    }
}

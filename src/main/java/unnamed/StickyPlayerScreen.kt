/*
 * Draws the mini player bar from the fragment's uiState. The composable collects that state and
 * shows the title (or an unknown-content text), a second line and a play/pause button. Tapping the
 * texts opens the full-screen player through the fragment, and tapping the button calls its
 * togglePlayback. StickyPlayerState holds the five values the bar reads, and each defaults to null
 * or false.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import de.calteto.android.appbase.ui.fragment.StickyPlayerFragment

/** What the mini player shows: the item's title, its now-playing text, and whether it plays, buffers or failed. */
data class StickyPlayerState(
    val title: String? = null,
    val nowPlayingText: String? = null,
    val isPlaying: Boolean = false,
    val isBuffering: Boolean = false,
    val hasError: Boolean = false
)

/** The mini player's content: the item's texts and a button that plays or pauses. */
@Composable
fun StickyPlayerScreen(fragment: StickyPlayerFragment) {
    /**
     * collectAsState recomposes the bar whenever uiState emits a new StickyPlayerState.
     */
    val state by fragment.uiState.collectAsState()
    Row(
        Modifier.fillMaxWidth().background(Color(0xFF1E2A38)).padding(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(Modifier.weight(1f).clickable { fragment.showFullScreenPlayer() }) {
            BasicText(state.title ?: stringResource(R.string.unknown_content), style = TextStyle(color = Color.White))
            // An error replaces the now-playing text with the stream error message; with no error
            // and no text, no second line is drawn.
            val line = if (state.hasError) stringResource(R.string.player_error_stream) else state.nowPlayingText
            if (line != null) BasicText(line, style = TextStyle(color = if (state.hasError) Color(0xFFFF8A80) else Color(0xFFB0BEC5)))
        }
        // Buffering counts as playing, so the button offers pause while the stream loads.
        BasicText(
            stringResource(if (state.isPlaying || state.isBuffering) R.string.player_action_pause else R.string.player_action_play),
            Modifier.background(Color(0xFF3D5AFE)).clickable { fragment.togglePlayback() }.padding(12.dp),
            style = TextStyle(color = Color.White)
        )
    }
}

package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * The content of the favorites tab's podcast buttons (PODCAST_BUTTONS, the Compose view that
 * ModuleHelper adds to the podcasts page): one row each for the subscribed podcasts, the downloads
 * and the episode playlist, each opening its full list in the tab ([view] is the module's view).
 */
class PodcastButtonsContent(private val view: ComposeView) : Function2<Composer, Int, Unit> {
    private val content: @Composable () -> Unit = { PodcastButtons(view) }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) = (content as (Composer, Int) -> Unit)(composer, changed)
}

@Composable
fun PodcastButtons(view: ComposeView) {
    Column(Modifier.fillMaxWidth()) {
        PodcastButton(stringResource(R.string.list_title_podcast_favorites), view, R.id.nav_fragment_podcast_favorites_full)
        PodcastButton(stringResource(R.string.screen_downloads), view, R.id.nav_fragment_episode_downloads_full)
        PodcastButton(stringResource(R.string.playlist_title), view, R.id.nav_fragment_episode_playlist_full)
    }
}

@Composable
private fun PodcastButton(label: String, view: ComposeView, destinationId: Int) {
    BasicText(label, Modifier.fillMaxWidth().clickable {
        DirectionalNavigator.navigate(view, destinationId, null, Direction.UP)
    }.padding(16.dp, 12.dp))
}

package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import de.calteto.android.base.models.firebase.OnboardingConfig
import de.calteto.android.base.models.firebase.OnboardingScreenType

/**
 * The onboarding's pages, one after the other (OnboardingContent): the config's enabled screens that
 * the app has a page for, in their order. The interests page shows its tags to pick (at least
 * minSelectCount, at most maxSelectCount), its button, which stores them and goes on, and its skip,
 * which goes on without. After the last page the onboarding ends (onFinish).
 */
object OnboardingScreenPager {
    @Composable
    fun show(config: OnboardingConfig, model: OnboardingViewModel, onFinish: () -> Unit) {
        val pages = remember(config) {
            config.screens.orEmpty().filter {
                it.enabled == true && OnboardingScreenType.from(it.id) == OnboardingScreenType.INTERESTS && it.validTags.isNotEmpty()
            }
        }
        val index by model.page.collectAsState()
        val picked by model.picked.collectAsState()
        val screen = pages.getOrNull(index)
        if (screen == null) {
            LaunchedEffect(Unit) { onFinish() }
            return
        }
        val context = LocalContext.current
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            BasicText(screen.headline ?: stringResource(R.string.onboarding_interests_headline), style = TextStyle(fontSize = 22.sp, fontWeight = FontWeight.Bold))
            screen.description?.let { BasicText(it, Modifier.padding(vertical = 8.dp)) }
            for (tag in screen.validTags) {
                val mark = if (tag.getId() in picked) "\u2713 " else ""
                BasicText(mark + tag.getName(), Modifier.fillMaxWidth().padding(vertical = 8.dp).clickable { model.pick(tag, screen.maxSelectCount) })
            }
            BasicText(
                screen.cta ?: stringResource(R.string.onboarding_next),
                Modifier.padding(vertical = 8.dp).clickable(enabled = picked.size >= screen.minSelectCount) { model.confirm(context, screen) }
            )
            BasicText(screen.skip ?: stringResource(R.string.onboarding_skip), Modifier.padding(vertical = 8.dp).clickable { model.next() })
        }
    }
}

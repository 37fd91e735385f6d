package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle

/**
 * The header of a module (ShortListFragment, ComposeBindingFragment): its title and, when the module
 * can show all its items, a chevron that does so. The module binds it into its header ComposeView
 * once its view exists and sets the title whenever it knows it. The kind is the caller's holder kind;
 * [bound] is true once a view shows the header.
 */
class TaggedHolder(
    @JvmField val kind: Int,
    @JvmField var bound: Boolean
) : ComposeViewBinder {

    private val state = ComposeState()

    /**
     * The header's state while a view shows it, null before.
     */
    override fun getBinder(): ComposeState? = if (bound) state else null

    override fun bind(
        composeView: ComposeView?,
        stateHandler: Lifecycle,
        clickable: Clickable?,
        width: Int?,
        height: Int?
    ) {
        if (composeView == null) return
        state.action.value = clickable
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(stateHandler))
        composeView.setContent {
            ModuleHeader(state, width, height)
        }
        bound = true
    }

    /**
     * Shows this title in the header.
     */
    fun set(title: String?) {
        state.title.value = title
    }

    /**
     * Removes the title (the header shows nothing until a new one is set).
     */
    fun clear(title: String?) {
        state.title.value = title
    }
}

/**
 * A module's header row: the title and, with an action, the chevron; the whole row runs the action.
 * Nothing is shown without a title.
 */
@Composable
fun ModuleHeader(state: ComposeState, horizontalPaddingRes: Int?, verticalPaddingRes: Int?) {
    val title = state.title.value ?: return
    val action = state.action.value
    var modifier = Modifier.fillMaxWidth()
    if (action != null) {
        modifier = modifier.clickable { action.onClick.invoke() }
    }
    if (horizontalPaddingRes != null) {
        modifier = modifier.padding(horizontal = dimensionResource(horizontalPaddingRes))
    }
    if (verticalPaddingRes != null) {
        modifier = modifier.padding(vertical = dimensionResource(verticalPaddingRes))
    }
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        BasicText(
            title,
            Modifier.weight(1f),
            style = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold)
        )
        val icon = action?.titleTrailingIcon
        if (icon != null) {
            Image(painterResource(icon), contentDescription = null)
        }
    }
}

package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import de.calteto.android.appbase.ui.fragment.prime.PrimeScreenFragment
import kotlinx.coroutines.launch

/**
 * The prime offer (PrimeScreenFragment's content): prime's features, one row per offer that the
 * billing sells (a tap buys it through BillingManager.launchPurchase) or a line saying that none is
 * on sale, and a close row when the screen stands alone in its activity (its host closes it).
 */
@Composable
fun PrimeScreen(fragment: PrimeScreenFragment) {
    val state by fragment.uiState.collectAsState()
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        BasicText(stringResource(R.string.prime_screen_title), style = TextStyle(fontSize = 22.sp, fontWeight = FontWeight.Bold))
        for (item in state.items) {
            BasicText("\u2713 $item", Modifier.padding(vertical = 4.dp))
        }
        if (state.offers.isEmpty()) {
            BasicText(stringResource(R.string.prime_screen_no_offers), Modifier.padding(vertical = 8.dp))
        }
        for (offer in state.offers) {
            BasicText(
                "${offer.basePriceFormatted} / ${offer.billingPeriod}",
                Modifier.fillMaxWidth().padding(vertical = 8.dp).clickable {
                    val activity = fragment.requireActivity()
                    BillingManager.scope.launch { BillingManager.launchPurchase(activity, offer) }
                }
            )
        }
        if (state.isStandalone) {
            BasicText(
                stringResource(R.string.action_close),
                Modifier.padding(vertical = 8.dp).clickable { (fragment.requireActivity() as PrimeScreenListener).onFinishRequested() }
            )
        }
    }
}

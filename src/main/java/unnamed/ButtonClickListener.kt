package unnamed

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

/**
 * An action module's button (MessageActionFragment.setupButton): opens [destination] in the tab of
 * the bottom-bar item [item], with [navArgs].
 */
class ButtonClickListener(
    private val fragment: Fragment,
    private val destination: Int,
    private val item: Int,
    private val navArgs: Bundle?
) : View.OnClickListener {
    override fun onClick(v: View) {
        (fragment.activity as? BaseMainActivity)?.onResult(destination, item, navArgs)
    }
}

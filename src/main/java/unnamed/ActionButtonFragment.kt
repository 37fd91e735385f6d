/*
 * Shows a dialog with an illustration, a text and an action button, all built from resource ids
 * and an enum ordinal passed in the arguments bundle. onAttach takes the host context as the
 * EventBus that will receive the click, and onCreate resolves the arguments into fields.
 * onCreateView inflates the layout and wraps its three required child views in an EventApi, which
 * is held until onDestroyView. onViewCreated then fills those views and makes the button report
 * the target to the host and dismiss.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import de.calteto.android.appbase.ui.views.buttons.RadioNetButton

class ActionButtonFragment : StyledDialogFragment() {

var binding: EventBus? = null
var viewModel: EventApi? = null
lateinit var target: NavTarget
lateinit var text: String
lateinit var action: String
lateinit var icon: Drawable

override fun configureContent(content: ContentView): DialogContent {
  return content.apply {
    illustration = requireContext().getDrawable(R.drawable.illu_no_stations)
  }
}

override fun onAttach(context: Context) {
  super.onAttach(context)

  Log2.log("onAttach called")

  // The host context must implement EventBus, otherwise this cast throws a ClassCastException.
  binding = context as EventBus
}

override fun onCreate(savedInstanceState: Bundle?) {
  super.onCreate(savedInstanceState)

  val args = requireArguments()
  val context = requireContext()

  // The stored int is used as an ordinal, and a missing key reads as 0, which selects the first
  // entry; an index outside entries throws.
  target = NavTarget.entries.toTypedArray()[args.getInt(BUNDLE_KEY_TARGET)]
  text = context.getString(args.getInt(BUNDLE_KEY_TEXT_RESOURCE))
  // The !! throws if the icon resource resolves to no drawable.
  icon = context.getDrawable(args.getInt(BUNDLE_KEY_ICON_RESOURCE))!!
  action = context.getString(args.getInt(BUNDLE_KEY_ACTION_RESOURCE))
}

override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
): View? {
  // Each required child is looked up in turn, and the first one missing is passed to
  // ErrorHelper.fail with its resource name while null is returned instead of the view.
  return inflater.inflate(R.layout.dialog_action_button, container, false).let { view ->
    val buttonActionButton: RadioNetButton? =
        ViewBindings.findChildViewById(view, R.id.button_action_button)
    if (buttonActionButton != null) {
      val illustrationActionButton: AppCompatImageView? =
          ViewBindings.findChildViewById(view, R.id.illustration_action_button)
      if (illustrationActionButton != null) {
        val textsActionButton: AppCompatTextView? =
            ViewBindings.findChildViewById(view, R.id.texts_action_button)
        if (textsActionButton != null) {
          viewModel =
              EventApi(
                  view as ScrollView,
                  buttonActionButton,
                  illustrationActionButton,
                  textsActionButton,
                  11.toByte())
          view
        } else {
          ErrorHelper.fail("Missing required view with ID: ".plus(view.resources.getResourceName(
              R.id.texts_action_button)))
          null
        }
      } else {
        ErrorHelper.fail("Missing required view with ID: ".plus(view.resources.getResourceName(
            R.id.illustration_action_button)))
        null
      }
    } else {
      ErrorHelper.fail("Missing required view with ID: ".plus(view.resources.getResourceName(
          R.id.button_action_button)))
      null
    }
  }
}

override fun onDestroyView() {
  super.onDestroyView()
  // Dropping the holder stops the fragment referencing destroyed views, so the !! accesses in
  // onViewCreated are only valid between onCreateView and onDestroyView.
  viewModel = null
}

override fun onDetach() {
  super.onDetach()
  // The click handler calls through a safe call, so a click after detach notifies nobody.
  binding = null
}

override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
  super.onViewCreated(view, savedInstanceState)

  (viewModel!!.textsActionButton as AppCompatTextView).apply {
    // The label is qualified because inside apply the bare name text would mean the text view's
    // own text.
    text = this@ActionButtonFragment.text
  }
  (viewModel!!.illustrationActionButton as AppCompatImageView).apply {
    setImageDrawable(icon)
  }
  (viewModel!!.buttonActionButton as RadioNetButton)
      .apply {
        text = action
      }
      .setOnClickListener { v: View? ->
        binding?.onAction(target)
        // The host is notified before the dialog is closed.
        dismiss()
      }
}

companion object {
  const val DEFAULT_CODE = 0
  private const val BUNDLE_KEY_TEXT_RESOURCE: String = "BUNDLE_KEY_TEXT_RESOURCE"
  private const val BUNDLE_KEY_ICON_RESOURCE: String = "BUNDLE_KEY_ICON_RESOURCE"
  private const val BUNDLE_KEY_ACTION_RESOURCE: String = "BUNDLE_KEY_ACTION_RESOURCE"
  private const val BUNDLE_KEY_TARGET: String = "BUNDLE_KEY_TARGET"
}
}

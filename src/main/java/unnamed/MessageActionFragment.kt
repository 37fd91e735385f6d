/*
 * Shows an icon, a title, a subtitle and two buttons, filled from the fragment's argument Bundle.
 * newInstance attaches the Bundle. onCreateView inflates the layout and builds the binding.
 * onViewCreated reads the argument keys and sets up each view. onDestroyView clears the binding
 * again. The binding is non-null only between onCreateView and onDestroyView, which is why the !!
 * reads in onViewCreated hold.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings

internal class MessageActionFragment : BaseFragment3() {

    companion object {
        /** The module fragment with these arguments. (Moved from FragmentFactoryFunction, kind 4.) */
        fun newInstance(bundle: Bundle): MessageActionFragment {
            val fragment = MessageActionFragment()
            // Arguments must be set here, before the fragment is attached; onViewCreated throws
            // when they are null.
            fragment.arguments = bundle
            return fragment
        }
    }

    val shouldCloseOnBack: Boolean = true

    /**
     * Assigned only when all five child views are found, so a partial binding never exists.
     */
    private var binding: DialogFragmentBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val view: View = inflater.inflate(R.layout.fragment_message_action, container, false)
        // id of the child looked up last; named in the error if that child is missing
        var missingId = R.id.icon_image
        val icon = ViewBindings.findChildViewById<ImageView>(view, R.id.icon_image)
        if (icon != null) {
            missingId = R.id.text_title
            val title = ViewBindings.findChildViewById<TextView>(view, R.id.text_title)
            if (title != null) {
                missingId = R.id.text_subtitle
                val subtitle = ViewBindings.findChildViewById<TextView>(view, R.id.text_subtitle)
                if (subtitle != null) {
                    missingId = R.id.button_left
                    val button1 = ViewBindings.findChildViewById<Button>(view, R.id.button_left)
                    if (button1 != null) {
                        missingId = R.id.button_right
                        val button2 = ViewBindings.findChildViewById<Button>(view, R.id.button_right)
                        if (button2 != null) {
                            // The cast requires the layout's root to be a LinearLayout; any other
                            // root throws ClassCastException.
                            val rootView = view as LinearLayout
                            binding = DialogFragmentBinding(
                                rootView,
                                icon,
                                title,
                                subtitle,
                                button1,
                                button2
                            )

                            return rootView
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. missingId then holds the id of the lookup that
        // failed; for example, a missing subtitle reports R.id.text_subtitle.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops the view references so the fragment keeps none once its view is gone.
        binding = null
    }

    /**
     * Null or empty text hides the button and attaches no listener. Otherwise the text is shown,
     * and clicks go to a ButtonClickListener carrying the destination, item and nav arguments.
     */
    fun setupButton(button: Button, buttonText: String?, buttonDestination: Int, buttonItem: Int, navArgs: Bundle?) {
        if (buttonText.isNullOrEmpty()) {
            button.visibility = View.GONE
        } else {
            button.text = buttonText
            button.visibility = View.VISIBLE
            button.setOnClickListener(ButtonClickListener(this, buttonDestination, buttonItem, navArgs))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val args = arguments
        if (args != null) {

            // A missing key gives null, which leaves the title blank.
            binding!!.title.text = args.getString("ACTION_TEXT")

            binding!!.subtitle.let {
                val text = args.getString("ACTION_TEXT_SECONDARY")
                if (text.isNullOrEmpty()) {
                    it.visibility = View.GONE
                } else {
                    it.text = text
                    it.visibility = View.VISIBLE
                }
            }

            val buttonText0 = args.getString("ACTION_BUTTON1_TEXT")
            val buttonText1 = args.getString("ACTION_BUTTON2_TEXT")

            // getInt returns 0 for an absent key, so a button without a destination passes 0 to
            // its listener.
            val buttonDestination0 = args.getInt("ACTION_BUTTON1_DESTINATION")
            val buttonDestination1 = args.getInt("ACTION_BUTTON2_DESTINATION")

            val buttonItem0 = args.getInt("ACTION_BUTTON1_ITEM")
            val buttonItem1 = args.getInt("ACTION_BUTTON2_ITEM")

            val navArgs0 = args.getBundle("ACTION_NAV_BUNDLE1")
            val navArgs1 = args.getBundle("ACTION_NAV_BUNDLE2")

            setupButton(binding!!.button1, buttonText0, buttonDestination0, buttonItem0, navArgs0)

            setupButton(binding!!.button2, buttonText1, buttonDestination1, buttonItem1, navArgs1)

            // Only a negative value hides the icon; an absent key reads as 0 and takes the visible
            // branch.
            val iconId = args.getInt("ACTION_ICON")
            if (iconId > -1) {
                binding!!.icon.visibility = View.VISIBLE
                // Loads the drawable only while a context is available, since requireContext
                // throws otherwise.
                if (context != null) {
                    binding!!.icon.setImageDrawable(requireContext().getDrawable(iconId))
                }
            } else {
                binding!!.icon.visibility = View.GONE
            }
        } else {
            throw IllegalStateException("Required value was null.")
        }
    }
}

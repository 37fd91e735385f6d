package unnamed

import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/** Binding of layout fragment_message_action (MessageActionFragment). */
class DialogFragmentBinding(
    @JvmField val root: LinearLayout,
    @JvmField val icon: ImageView,
    @JvmField val title: TextView,
    @JvmField val subtitle: TextView,
    @JvmField val button1: Button,
    @JvmField val button2: Button
)

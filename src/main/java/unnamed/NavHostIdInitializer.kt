package unnamed

import android.os.Bundle

/**
 * Reads one of a MainNavHostFragment's ids from its arguments, for its lazy properties: index 0
 * the navigation graph, 1 the tab's root destination, 2 the tab's bottom-bar item, 3 the player
 * destination (0 when the tab has none).
 */
class NavHostIdInitializer(private val host: MainNavHostFragment, private val index: Int) : () -> Int {

    override fun invoke(): Int {
        return host.requireArguments().getInt(KEYS[index], MainNavHostFragment.NO_ID)
    }

    companion object {
        private val KEYS = arrayOf(
            "BUNDLE_KEY_NAV_GRAPH_ID",
            "BUNDLE_KEY_HOME_DESTINATION_ID",
            "BUNDLE_KEY_HOST_MENU_ITEM_ID",
            "BUNDLE_KEY_PLAYER_DESTINATION_ID"
        )

        /**
         * The arguments of a tab's host: its graph, the graph's root destination and the bottom-bar
         * item that selects the tab.
         */
        @JvmStatic
        fun hostArgs(graphId: Int, homeDestinationId: Int, menuItemId: Int): Bundle {
            val args = Bundle()
            args.putInt(KEYS[0], graphId)
            args.putInt(KEYS[1], homeDestinationId)
            args.putInt(KEYS[2], menuItemId)
            return args
        }
    }
}

package unnamed

/** An entry of a player's bottom sheet (BottomSheetListFragment): its style, its text and its icon. */
interface BottomSheetListItem {
    val action: SheetItemStyle
    val title: String
    val iconRes: Int?
}

/** The kinds of the sheets' entries. */
enum class SheetItemStyle {
    SLEEP_TIMER,
    SLEEP_TIMER_OFF
}

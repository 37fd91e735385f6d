package unnamed

/** Row of StationListRelation: a station's place (insertIndex) in a playable list. */
data class StationListRelation(
    @JvmField val playableListId: Long,
    @JvmField val stationId: String,
    @JvmField val insertIndex: Int?
)

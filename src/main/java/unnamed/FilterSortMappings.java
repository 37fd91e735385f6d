/*
 * Switch lookup tables that map ordinals of FilterBy, PlayableType and SortBy to small case
 * numbers, where 0 means no mapped case.
 */
package unnamed;

import de.calteto.android.base.consts.FilterBy;
import de.calteto.android.base.consts.PlayableType;
import de.calteto.android.base.consts.SortBy;

public abstract class FilterSortMappings {
	public static final int[] $EnumSwitchMapping$0;
	public static final int[] $EnumSwitchMapping$1;
	public static final int[] $EnumSwitchMapping$2;

	static {
		int[] filterMapping = new int[FilterBy.values().length];
		// Each entry is set in its own try, so a constant missing at runtime (NoSuchFieldError)
		// leaves its slot 0 without stopping the rest of the table.
		try {
			filterMapping[FilterBy.HAS_VALID_STREAMS.ordinal()] = 1;
		}
		catch(NoSuchFieldError e) {
		}
		try {
			filterMapping[FilterBy.IS_NOT_BLOCKED.ordinal()] = 2;
		}
		catch(NoSuchFieldError e) {
		}
		$EnumSwitchMapping$0 = filterMapping;
		int[] typeMapping = new int[PlayableType.values().length];
		try {
			typeMapping[PlayableType.STATION.ordinal()] = 1;
		}
		catch(NoSuchFieldError e) {
		}
		try {
			typeMapping[PlayableType.PODCAST.ordinal()] = 2;
		}
		catch(NoSuchFieldError e) {
		}
		$EnumSwitchMapping$1 = typeMapping;
		// SortBy has one mapped case: USER_ORDERED_POSITION gets 1 and every other ordinal stays
		// 0.
		int[] sortMapping = new int[SortBy.values().length];
		try {
			sortMapping[SortBy.USER_ORDERED_POSITION.ordinal()] = 1;
		}
		catch(NoSuchFieldError e) {
		}
		$EnumSwitchMapping$2 = sortMapping;
	}
}

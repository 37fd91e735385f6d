package unnamed

import android.content.Context
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import de.calteto.android.base.consts.TagType
import de.calteto.android.base.models.Tag
import de.calteto.android.base.models.firebase.OnboardingScreenData
import de.calteto.android.base.models.firebase.OnboardingTag
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * The onboarding's state (OnboardingActivity's view model): the page shown and the interest tags
 * picked on the interests page. Confirming them stores their station and podcast tags as the user's
 * interests (KEY_USER_INTERESTS, which AppSettings.getUserInterests reads).
 */
class OnboardingViewModel : ViewModel() {
    val page = MutableStateFlow(0)

    /** The ids of the picked interest tags. */
    val picked = MutableStateFlow<Set<String>>(emptySet())

    /** Picks a tag, or drops it again; no more than max tags can be picked. */
    fun pick(tag: OnboardingTag, max: Int) {
        val id = tag.getId()
        picked.update { if (id in it) it - id else if (it.size < max) it + id else it }
    }

    /** The page's button: the picked tags of the screen become the user's interests; then the next page. */
    fun confirm(context: Context, screen: OnboardingScreenData) {
        val interests = LinkedHashSet<Tag>()
        for (tag in screen.validTags.filter { it.getId() in picked.value }) {
            // Continents have no tag type of their own.
            tag.categories?.forEach { interests.add(Tag(it, TagType.PODCAST_CATEGORY, tag.getName())) }
            tag.cities?.forEach { interests.add(Tag(it, TagType.STATION_CITY, tag.getName())) }
            tag.countries?.forEach { interests.add(Tag(it, TagType.STATION_COUNTRY, tag.getName())) }
            tag.languages?.forEach { interests.add(Tag(it, TagType.STATION_LANGUAGE, tag.getName())) }
            tag.topics?.forEach { interests.add(Tag(it, TagType.STATION_TOPIC, tag.getName())) }
            tag.genres?.forEach { interests.add(Tag(it, TagType.STATION_GENRE, tag.getName())) }
        }
        Log2.logger.info("onboarding stores the user's interests: %s", interests)
        PreferenceUtils.getPreferences(context).edit().putString("KEY_USER_INTERESTS", Gson().toJson(interests)).apply()
        next()
    }

    /** The next page; after the last one the onboarding ends. */
    fun next() {
        page.update { it + 1 }
    }
}

/*
 * Immutable state of a video component: videos keyed by id, the current video id, the current play
 * and mute groups, and per-group state maps. copy builds a changed instance from a mask, and
 * currentVideo resolves the current id against the video map. equals, hashCode and toString each
 * cover all seven fields, and toJsonValue adds the type. The constructor passes byte 3 and
 * VideoType.VIDEO to ContentBase, and toJsonValue reads the type back from the inherited field.
 */
package unnamed;

import com.urbanairship.json.JsonValue;

import java.util.Map;

public final class VideoComponent extends ContentBase {
    public final String currentMuteGroup;
    public final String currentPlayGroup;
    public final String currentVideoId;
    public final String identifier;
    public final Map muteGroupState;
    public final Map playGroupState;
    /**
     * currentVideo looks entries up here by currentVideoId.
     */
    public final Map videos;

    public VideoComponent(String identifier, Map videos, String currentVideoId, String currentPlayGroup, String currentMuteGroup, Map playGroupState, Map muteGroupState) {
        super((byte) 3, VideoType.VIDEO);
        this.identifier = identifier;
        this.videos = videos;
        this.currentVideoId = currentVideoId;
        this.currentPlayGroup = currentPlayGroup;
        this.currentMuteGroup = currentMuteGroup;
        this.playGroupState = playGroupState;
        this.muteGroupState = muteGroupState;
    }

    // Fields whose bit is set in mask take the component's current value; the identifier is always kept.
    public static VideoComponent copy(VideoComponent component, Map videos, String currentVideoId, String currentPlayGroup, String currentMuteGroup, Map playGroupState, Map muteGroupState, int mask) {
        String identifier = component.identifier;
        // Bit 1 has no field, because identifier is not a parameter; bits 2 through 0x40 follow
        // the parameter order. Example: mask 0x06 keeps the source's videos and currentVideoId and
        // takes the other four fields from the arguments.
        if ((mask & 2) != 0) {
            videos = component.videos;
        }
        if ((mask & 4) != 0) {
            currentVideoId = component.currentVideoId;
        }
        if ((mask & 8) != 0) {
            currentPlayGroup = component.currentPlayGroup;
        }
        if ((mask & 0x10) != 0) {
            currentMuteGroup = component.currentMuteGroup;
        }
        if ((mask & 0x20) != 0) {
            playGroupState = component.playGroupState;
        }
        if ((mask & 0x40) != 0) {
            muteGroupState = component.muteGroupState;
        }
        return new VideoComponent(identifier, videos, currentVideoId, currentPlayGroup, currentMuteGroup, playGroupState, muteGroupState);
    }

    public final Item currentVideo() {
        Item video;
        // A null id skips the lookup and yields null, and an id missing from the map also yields
        // null from Map.get.
        if (this.currentVideoId != null) {
            video = (Item)this.videos.get(this.currentVideoId);
        } else {
            video = null;
        }

        return video;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof VideoComponent)) {
            return false;
        } else {
            VideoComponent other = (VideoComponent)o;
            // Fields are checked with v55.d in constructor order, and the first one that fails
            // returns false.
            if (!v55.d(this.identifier, other.identifier)) {
                return false;
            } else if (!v55.d(this.videos, other.videos)) {
                return false;
            } else if (!v55.d(this.currentVideoId, other.currentVideoId)) {
                return false;
            } else if (!v55.d(this.currentPlayGroup, other.currentPlayGroup)) {
                return false;
            } else if (!v55.d(this.currentMuteGroup, other.currentMuteGroup)) {
                return false;
            } else if (!v55.d(this.playGroupState, other.playGroupState)) {
                return false;
            } else {
                return v55.d(this.muteGroupState, other.muteGroupState);
            }
        }
    }

    @Override
    public final int hashCode() {
        // Null strings count as 0. The running value is multiplied by 31 after each field, and the
        // two map fields go through HashHelper.mix with the running value and 31.
        int result = (this.identifier == null ? 0 : this.identifier.hashCode()) * 31;
        result = HashHelper.mix(this.videos, result, 31);
        result = (result + (this.currentVideoId == null ? 0 : this.currentVideoId.hashCode())) * 31;
        result = (result + (this.currentPlayGroup == null ? 0 : this.currentPlayGroup.hashCode())) * 31;
        result = (result + (this.currentMuteGroup == null ? 0 : this.currentMuteGroup.hashCode())) * 31;
        result = HashHelper.mix(this.playGroupState, result, 31);
        // muteGroupState is added last with no null check and no final multiply, so hashCode needs
        // it non-null or throws NullPointerException.
        return this.muteGroupState.hashCode() + result;
    }

    @Override
    public final JsonValue toJsonValue() {

        // JSON keys use snake_case, and the type comes from the inherited field cast to VideoType.
        Pair2[] pairs = {
                new Pair2("type", (VideoType) this.type),
                new Pair2("identifier", this.identifier),
                new Pair2("videos", this.videos),
                new Pair2("current_video_id", this.currentVideoId),
                new Pair2("current_play_group", this.currentPlayGroup),
                new Pair2("current_mute_group", this.currentMuteGroup),
                new Pair2("play_group_state", this.playGroupState),
                new Pair2("mute_group_state", this.muteGroupState)
        };

        fd5 jsonMap = CollectionUtils.toMap(pairs);

        return JsonValue.Companion.i(jsonMap);
    }


    @Override
    public final String toString() {
        // The text starts with "Video(" rather than the class name.
        return "Video(identifier=" + this.identifier + ", videos=" + this.videos + ", currentVideoId=" + this.currentVideoId + ", currentPlayGroup=" + this.currentPlayGroup + ", currentMuteGroup=" + this.currentMuteGroup + ", playGroupState=" + this.playGroupState + ", muteGroupState=" + this.muteGroupState + ")";
    }
}

/*
 * Static helpers around Android platform calls. Two of them convert an ad-services
 * GetTopicsResponse into a TopicsState, one with plaintext topics only and one adding encrypted
 * topics. The rest adjust a StaticLayout builder, map picture-in-picture UI state to a PipState,
 * and set a NestedScrollView's frame content velocity.
 */
package unnamed;

import android.adservices.topics.EncryptedTopic;
import android.adservices.topics.GetTopicsResponse;
import android.adservices.topics.Topic;
import android.app.PictureInPictureUiState;
import android.os.Build;
import android.text.StaticLayout;

import androidx.core.widget.NestedScrollView;

import java.util.ArrayList;

public abstract class TopicUtils {

    public static TopicsState toTopicsState(GetTopicsResponse topicsResponse) {
        ArrayList topicRecords = new ArrayList<>();
        for (Topic topic : topicsResponse.getTopics()) {
            long taxonomyVersion = topic.getTaxonomyVersion();
            long modelVersion = topic.getModelVersion();
            int topicId = topic.getTopicId();
            // TopicRecord takes taxonomy version, topic id, then model version, which is not the
            // order the getters are called in.
            topicRecords.add(new TopicRecord(taxonomyVersion, topicId, modelVersion));
        }
        // The second list is u93.a rather than anything built from the response; only
        // toTopicsStateWithEncrypted reads the encrypted topics.
        u93 emptyList = u93.a;
        return new TopicsState(topicRecords, emptyList);
    }

    public static TopicsState toTopicsStateWithEncrypted(GetTopicsResponse topicsResponse) {
        ArrayList topicRecords = new ArrayList<>();
        for (Topic topic : topicsResponse.getTopics()) {
            long taxonomyVersion = topic.getTaxonomyVersion();
            long modelVersion = topic.getModelVersion();
            int topicId = topic.getTopicId();
            topicRecords.add(new TopicRecord(taxonomyVersion, topicId, modelVersion));
        }
        ArrayList encryptedTopics = new ArrayList<>();
        for (EncryptedTopic topic : topicsResponse.getEncryptedTopics()) {
            byte[] encryptedTopic = topic.getEncryptedTopic();
            String keyIdentifier = topic.getKeyIdentifier();
            byte[] encapsulatedKey = topic.getEncapsulatedKey();
            // EncryptedTopicRecord takes the key identifier first, then the ciphertext and the
            // encapsulated key.
            encryptedTopics.add(new EncryptedTopicRecord(keyIdentifier, encryptedTopic, encapsulatedKey));
        }
        return new TopicsState(topicRecords, encryptedTopics);
    }

    public static final void disableBoundsForWidth(StaticLayout.Builder builder) {
        // With false, the layout sizes lines by advance width rather than by glyph bounds.
        builder.setUseBoundsForWidth(false);
    }

    public static PipState toPipState(PictureInPictureUiState state) {
        int sdk = Build.VERSION.SDK_INT;
        // All three branches build the same PipState. The version checks only call
        // isTransitioningToPip at SDK 35 and above, and isStashed at 31 and above.
        if (sdk >= 35) {
            state.isStashed();
            state.isTransitioningToPip();
            return new PipState((byte) 12);
        }
        if (sdk >= 31) {
            state.isStashed();
            return new PipState((byte) 12);
        }
        return new PipState((byte) 12);
    }

    public static void setFrameContentVelocity(NestedScrollView view, float velocity) {
        // NoSuchMethodError is a LinkageError, so if the view class lacks this method at runtime,
        // the velocity is simply not set.
        try {
            view.setFrameContentVelocity(velocity);
        } catch (LinkageError e) {
            // ignored
        }
    }
}

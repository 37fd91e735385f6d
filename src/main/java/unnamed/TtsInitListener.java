/*
 * Handles TextToSpeech initialization by setting the shared engine's language and then speaking a
 * stored utterance.
 */
package unnamed;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final Context context;
    public final String utterance;

    public TtsInitListener(Context context, String utterance) {
        this.context = context;
        this.utterance = utterance;
    }

    /**
     * Acts only on success. It sets US English on the shared engine, then checks that ttsReady is
     * set, the context is non-null and the text is non-blank by StringChecks.isBlank. It then
     * either queues the text on the existing engine with QUEUE_ADD and id "0", or creates a new
     * shared engine whose own listener speaks the same text once it initializes.
     */
    @Override
    public final void onInit(int init) { if (init == TextToSpeech.SUCCESS) { TextToSpeech tts = PlaybackTracking.textToSpeech; if (tts != null) tts.setLanguage(Locale.US); if (PlaybackTracking.ttsReady) { Context ctx = this.context; if (ctx != null) { String text = this.utterance; if (!StringChecks.isBlank(text)) { TextToSpeech existing = PlaybackTracking.textToSpeech; if (existing == null) PlaybackTracking.textToSpeech = new TextToSpeech(ctx, new TtsInitListener(ctx, text)); else existing.speak(text, TextToSpeech.QUEUE_ADD, null, "0"); } } } } }
}

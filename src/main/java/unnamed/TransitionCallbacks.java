/*
 * Callbacks around DecoderRef objects: create returns a handle, release returns callbacks, and
 * prepare, update, start and link hooks.
 */
package unnamed;

public interface TransitionCallbacks {
   CallbackHandle onCreate(DecoderRef ref);

   TransitionCallbacks onRelease(FeatureKey key, DecoderRef ref);

   void onPrepare(DecoderRef ref, FeatureSet features);

   void onUpdate(DecoderRef ref, Object value);

   void onStart();

   void onLink(DecoderRef source, FeatureKey key, DecoderRef target);
}

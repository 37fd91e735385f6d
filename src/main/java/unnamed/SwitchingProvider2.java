/*
 * Provider that builds a new wrapper around an AudioPlayer on each get, reading the player from
 * the wrapped callback. The byte id selects AdsHelper or AudioPlayerWrapper.
 */
package unnamed;

public final class SwitchingProvider2 implements ExtendedCallback {
    public final byte id;
    public final ExtendedCallback singletonCImpl;

    public SwitchingProvider2(final Object o, final ExtendedCallback singletonCImpl, final byte b) {
        this.id = b;
        this.singletonCImpl = singletonCImpl;
    }

    @Override
    public final Object get() {
        // A nonzero id yields AdsHelper and zero yields AudioPlayerWrapper; either way a null
        // player throws NullPointerException before any wrapping.
        if (this.id != 0) {
            final AudioPlayer audioPlayer = (AudioPlayer) this.singletonCImpl.get();
            audioPlayer.getClass();
            return new AdsHelper(audioPlayer);
        }
        final AudioPlayer audioPlayer2 = (AudioPlayer) this.singletonCImpl.get();
        audioPlayer2.getClass();
        return new AudioPlayerWrapper(audioPlayer2);
    }
}

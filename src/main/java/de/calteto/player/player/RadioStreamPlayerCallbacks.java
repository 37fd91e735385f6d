package de.calteto.player.player;

/**
 * Player state notifications; onErrorListener reports failures with an ErrorReason.
 */
public interface RadioStreamPlayerCallbacks {
    void onStopped();

    void onBuffering();

    void onFinished();

    void onErrorListener(ErrorReason errorReason);

    void onInStreamMetadataChanged(String streamTitle);

    void onConnecting(String url);

    /**
     * called when the player is playing
     */
    void onPlaying();
}

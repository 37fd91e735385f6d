/*
 * Posted with a 10 s delay while RadioStreamPlayer.start() runs. If it fires, it resets and drops
 * the decoder, clears the service's player and reports NETWORK_ERROR through mStateHandler, which
 * publishes ERRORED and rebuilds the command executor.
 */
package de.calteto.android.service;

import de.calteto.android.player.ErrorReason;
import de.calteto.android.player.RadioStreamPlayer;

final class StreamTimeoutRunnable implements Runnable {
    final PlayerService service;

    StreamTimeoutRunnable(PlayerService service) {this.service = service;}

    @Override
    public void run() {
        RadioStreamPlayer radioStreamer = service.mRadioStreamer;
        radioStreamer.decoder.avReset();
        radioStreamer.decoder = null;
        service.mRadioStreamer = null;
        service.mStateHandler.onErrorListener(ErrorReason.NETWORK_ERROR);
    }
}

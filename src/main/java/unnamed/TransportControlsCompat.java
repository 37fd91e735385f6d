/*
 * Thin subclass that passes the platform MediaController transport controls to the androidx media3
 * legacy base class unchanged.
 */
package unnamed;

import android.media.session.MediaController;

public class TransportControlsCompat extends androidx.media3.session.legacy.c {

    public TransportControlsCompat(MediaController.TransportControls transportControls) {
        super(transportControls);
    }
}

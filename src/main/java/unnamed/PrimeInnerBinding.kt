package unnamed

import android.widget.FrameLayout

/** The mini player's part of activity_prime's binding (PrimeBinding): its container. */
class PrimeInnerBinding(kind: Byte, @JvmField val container: FrameLayout)

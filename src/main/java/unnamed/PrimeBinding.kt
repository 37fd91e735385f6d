package unnamed

import android.widget.FrameLayout

/** View binding of layout activity_prime (PrimeActivity): its root and the mini player's part. */
class PrimeBinding(@JvmField val root: FrameLayout, @JvmField val innerBinding: PrimeInnerBinding)

package unnamed

import android.app.Application

/**
 * The initializer that AppApplication keeps behind a LazyValue (deferredInitializer), so it is
 * only built when first asked for. Nothing in the sources asks for it or reads a member of it.
 */
class DeferredInitializer(val application: Application)

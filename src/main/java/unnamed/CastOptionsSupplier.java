package unnamed;

import com.google.android.gms.cast.framework.media.CastMediaOptions;

import java.io.Serializable;

public abstract class CastOptionsSupplier implements Serializable {

  /** Returns the given options after checking that they are not null. */
  public Object checkOptions(CastMediaOptions options) {
    Checks.checkNotNull(options, "use Optional.orNull() instead of Optional.or(null)");
    return options;
  }
}

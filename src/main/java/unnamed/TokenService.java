package unnamed;

import android.os.IInterface;

public interface TokenService extends IInterface {
   /**
    * Returns the token held by the remote service.
    */
   String getToken();

   /**
    * Version reported by the service implementation.
    */
   int getVersion();
}

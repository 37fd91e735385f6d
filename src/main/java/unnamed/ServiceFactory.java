/*
 * Provider whose create builds one of two objects depending on the kind byte, pulling dependencies
 * from four stored providers on every call. Kind 0 builds an AfmaUpdater from an executor, a clock
 * and a ContextLoader made from a context and a loader config. Any other kind builds a
 * ServiceClient from a lazy wrapper over the first provider, a result store and the handle from a
 * service host's settings.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ServiceFactory implements Provider3 {
   public final Provider2 providerA;
   public final Provider4 providerB;
   public final Provider4 providerC;
   public final Provider4 providerD;
   public final byte kind;

   public ServiceFactory(Provider2 first, Provider2 second, Provider2 third, Object fourth, byte kind) {
      this.kind = kind;
      this.providerA = first;
      this.providerB = second;
      this.providerC = third;
      // The fourth argument arrives as Object and is cast here, so a wrong type fails at
      // construction rather than in create.
      this.providerD = (Provider4)fourth;
   }

   @Override
   public Object create() {
      byte kind = this.kind;
      Provider4 fourth = providerD;
      Provider4 third = providerC;
      Provider2 first = providerA;
      Provider4 second = providerB;
      switch (kind) {
         case 0:
            LoaderConfig config = (LoaderConfig)first.create();
            Executor executor = (Executor)second.create();
            Context context = (Context)third.create();
            LoaderClock clock = (LoaderClock)fourth.create();
            return new AfmaUpdater(executor, new ContextLoader(context, config), clock);
         default:
            // The first provider is wrapped rather than called, so its value is not created at
            // this point.
            LazyValue lazy = Provider2.lazy(first);
            ResultStore store = (ResultStore)second.create();
            ServiceRegistry registry = (ServiceRegistry)third.create();
            // The host is obtained on every call, and only its settings handle goes into the
            // client.
            ServiceHost host = (ServiceHost)fourth.create();
            return new ServiceClient(lazy, store, host.getSettings().getHandle());
      }
   }
}

/*
 * Loads signals from either a Uri or a raw byte array. Each request is wrapped in a LoadTask and
 * submitted to a TaskExecutor taken from a static lazy supplier, and each call returns at once
 * with the executor's PendingResult.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

public final class SignalFetcher implements DataLoader {
   public static final Supplier3 sharedConfigSupplier;
   public final ContextHelper contextHelper;
   public final TaskExecutor executorService;
   public final int flags;

   public SignalFetcher(FetcherConfig config) {
      Context appContext = (Context)config.context;
      this.contextHelper = new ContextHelper(appContext, (byte)22);
      TaskExecutor sharedExecutor = (TaskExecutor)sharedConfigSupplier.get();
      // Throws NullPointerException if the supplier yields null, so a fetcher is never built
      // without an executor.
      sharedExecutor.getClass();
      this.executorService = sharedExecutor;
      int configFlags = config.flags;
      this.flags = configFlags;
   }

   static {
      SharedFactory configFactory = new SharedFactory((byte)1);
      sharedConfigSupplier = AbstractResult.lazy(configFactory);
   }

   @Override
   public final PendingResult loadUri(Uri signalUri) {
      // Type 2 marks a Uri request, and loadBytes uses 1.
      byte signalType = (byte)2;
      LoadTask serviceBridge = new LoadTask(this, signalUri, signalType);
      return this.executorService.submit(serviceBridge);
   }

   @Override
   public final PendingResult loadBytes(byte[] rawSignal) {
      byte signalType = (byte)1;
      LoadTask serviceBridge = new LoadTask(this, rawSignal, signalType);
      return this.executorService.submit(serviceBridge);
   }
}

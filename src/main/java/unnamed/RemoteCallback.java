/*
 * Sends one of two remote calls to a cast service through a binder parcel, chosen by opcode. Each
 * branch wraps the callback and the result holder in an adapter. It then writes, in this order,
 * the adapter binder, the names array and the API metadata into a parcel taken from the service.
 * It sends the parcel with transaction code 6 when the opcode is 0, or 7 otherwise. A parcel is
 * read back in the order it was written, so this order must be kept.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.common.api.ApiMetadata;

public final class RemoteCallback implements BootTime {
    public final byte opcode;
    public final CastApiClient callback;
    public final String[] names;

    public RemoteCallback(CastApiClient callApi, String[] strArr, byte b) {
        this.opcode = b;
        this.callback = callApi;
        this.names = strArr;
    }

    @Override
    public final void accept(Object _client, Object _resultHolder) {
        switch (this.opcode) {
            case 0:
                CastServiceClient client = (CastServiceClient) _client;
                TaskResultHolder resultHolder = (TaskResultHolder) _resultHolder;
                // The adapter kind is 1 here and 2 in the other branch, so each transaction gets
                // its own adapter kind.
                CastCallbackAdapter remoteCallback = new CastCallbackAdapter(this.callback, resultHolder, (byte) 1);
                CastService service = (CastService) client.getService();
                ApiMetadata metadata = InjectionHolder.createMetadata(client.getContext());
                Parcel parcel = service.zza();
                ParcelWriter.writeBinder(parcel, remoteCallback);
                parcel.writeStringArray(this.names);
                ParcelWriter.writeParcelable(parcel, metadata);
                service.zzd(6, parcel);
                return;
            // Every opcode other than 0 takes this branch.
            default:
                CastServiceClient client2 = (CastServiceClient) _client;
                TaskResultHolder resultHolder2 = (TaskResultHolder) _resultHolder;
                CastCallbackAdapter remoteCallback2 = new CastCallbackAdapter(this.callback, resultHolder2, (byte) 2);
                CastService service2 = (CastService) client2.getService();
                ApiMetadata metadata2 = InjectionHolder.createMetadata(client2.getContext());
                Parcel parcel2 = service2.zza();
                ParcelWriter.writeBinder(parcel2, remoteCallback2);
                parcel2.writeStringArray(this.names);
                ParcelWriter.writeParcelable(parcel2, metadata2);
                service2.zzd(7, parcel2);
                return;
        }
    }
}

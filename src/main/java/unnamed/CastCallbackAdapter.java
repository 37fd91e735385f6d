/*
 * Forwards each bundle received through zzb to a delegate; the kind byte fixed at construction
 * decides only whether the API client argument is checked for null.
 */
package unnamed;

import android.os.Bundle;

import java.util.Objects;

public final class CastCallbackAdapter extends CastCallbackBase{

	public final CastCallbackDelegate delegate;
	
	public final byte kind;

	/**
	 * Every kind takes the same path, so the delegate sees each bundle unchanged.
	 */
	@Override
	public final void zzb(Bundle bundle){
		switch(kind){
			case 1:
				delegate.handle(bundle);
				break;
			case 2:
				delegate.handle(bundle);
				break;
			default:
				delegate.handle(bundle);
				break;
		
		}
		
	}
	
	/**
	 * Kind 1 and any kind other than 2 throw NullPointerException for a null apiClient, while kind
	 * 2 accepts null; the client itself is never stored.
	 */
	public CastCallbackAdapter(CastApiClient apiClient, CastCallbackDelegate delegate, byte kind){
		super((byte)0);
		this.kind = kind;
		switch(kind){
			case 1:
				this.delegate = delegate;
				Objects.requireNonNull(apiClient);
				break;
			case 2:
				this.delegate = delegate;
				break;
			default:
				this.delegate = delegate;
				Objects.requireNonNull(apiClient);
				break;
		}
		
	}
	
}

/*
 * Flow collector whose behaviour depends on kind. Kind 0 calls refresh on the processor for each
 * emitted signal. Any other kind merges the data of every emitted payload into one JsonMap and
 * applies it.
 */
package unnamed;

import com.urbanairship.UALog;

import java.util.List;

public final class RemoteDataEmitter implements FlowCollector3 {
	public final byte kind;
	public final RemoteDataProcessor sink;

	public RemoteDataEmitter(RemoteDataProcessor sink, byte kind) {
		this.kind = kind;
		this.sink = sink;
	}

	@Override
	public final Object emit(Object value, Continuation cont) {
        switch(kind) {
			case 0: {
				UpdateSignal reference = (UpdateSignal)value;
				this.sink.refresh();
				return Unit.INSTANCE;
			}
			default: {
				// Handle Remote Data Update
				List payloads = (List)value;
				JsonMap empty = JsonMap.EMPTY;
				MapBuilder stateBuilder = new MapBuilder((byte) 1);
    			for(RemoteDataPayload remoteDataPayload : (List<RemoteDataPayload>) payloads) {
    			    stateBuilder.putAll(remoteDataPayload.data);
    			}
    
    			JsonMap newState = stateBuilder.build();
    			// A failure while applying is logged and not rethrown, so emit still returns Unit.
    			try {
    			    sink.apply(newState);
    			} catch (Exception e) {
    			    UALog.e(e, "Failed to process remote data");
    			}
    
				return Unit.INSTANCE;
			}
		}
    }
}

/*
 * Task that, under the owner's lock, records its request as pending, attaches a ConnectorCallback
 * to the request's task and binds the owner to the service listener.
 */
package unnamed;

public final class ConnectRunnable extends TaskBase {
	public final TaskSource request;
	public final ServiceCall listener;
	public final ServiceConnector owner;

	public ConnectRunnable(ServiceConnector sc, TaskSource state1, TaskSource state2, ServiceCall sr) {
		super(state1);
		this.request = state2;
		this.listener = sr;
		this.owner = sc;
	}

	@Override
	public final void connect() {
		synchronized(this.owner.lock) {
			this.owner.pendingRequests.add(this.request);
			this.request.task.addListener(new ConnectorCallback(this.owner, this.request, (byte)18));
			// A nonzero prior count only adds a log line; bind still runs on every call.
			if(this.owner.connectCount.getAndIncrement() > 0) {
				this.owner.logger.log("Already connected to the service.");
			}
			ServiceConnector.bind(this.owner, this.listener);
		}
	}
}

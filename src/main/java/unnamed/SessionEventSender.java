/*
 * Sends a session event. Each call fetches a transport factory from the provider, creates a
 * JSON-encoded transport for the app-quality session stream, and sends the event with the default
 * job key.
 */
package unnamed;

public final class SessionEventSender {
	public final Provider transportProvider;

	public SessionEventSender(Provider provider) {
		this.transportProvider = provider;
	}

	public final void sendSessionEvent(SessionEvent event) {
		TransportFactory factory = (TransportFactory)this.transportProvider.get();
		Encoding encoding = new Encoding("json");
		Transformer transformer = new Transformer(this);
		((Transport)factory).create("FIREBASE_APPQUALITY_SESSION", encoding, transformer)
				.send(new SendRequest(null, event, JobKey.DEFAULT, null), new ResponseParser((byte)26));
	}
}

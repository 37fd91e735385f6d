/*
 * Asks for broadcasts similar to one broadcast and parses the returned text into a Broadcast list,
 * which getBroadcasts returns and which stays null until then. The id is appended to the query, so
 * id 42 ends the URL in broadcast=42.
 */
package de.calteto.android.service.web;

import de.calteto.android.model.Broadcast;

import java.io.InputStream;
import java.util.List;

public class SimilarBroadcastsRequest extends BaseRequest {

	private static final String RESOURCE_PATH = "/info/broadcast/searchforsimilarbroadcastsplayableembedded?broadcast=";

	private List<Broadcast> broadcasts;

	public SimilarBroadcastsRequest(String baseUrl, int broadcastId) {
		super(1);
		this.resourceUrl = baseUrl + RESOURCE_PATH + Integer.toString(broadcastId);
	}

	public List<Broadcast> getBroadcasts() {
		return broadcasts;
	}

	@Override
	public void parseResponse(InputStream is) throws Exception {
		this.broadcasts = JSONParser.parseBroadcastList(Util.getStreamAsString(is));
	}

}

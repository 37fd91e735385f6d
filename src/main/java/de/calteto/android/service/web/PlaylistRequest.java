/*
 * Fetches and parses the playlist of one broadcast, whose id ends the resource URL. It passes no
 * old MD5, so every response is parsed.
 */
package de.calteto.android.service.web;

import de.calteto.android.model.PlaylistEntry;

import java.util.List;

public class PlaylistRequest extends MD5Request {
	private final static String RESOURCE_PATH = "/info/playlist/resolveplaylist?broadcast=";

	private List<PlaylistEntry> playlist;

	public PlaylistRequest(String baseUrl, int broadcastId) {
		super();
		resourceUrl = baseUrl + RESOURCE_PATH + broadcastId;
	}

	public List<PlaylistEntry> getPlaylist() {
		return playlist;
	}

	@Override
	public void parseChangedResponse(String response) throws Exception {
		playlist = JSONParser.parsePlaylist(response);
	}

}

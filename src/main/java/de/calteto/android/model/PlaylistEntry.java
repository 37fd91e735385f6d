/*
 * Holds one playlist item, including whether it is an advertisement and the id of its audio ad.
 */
package de.calteto.android.model;

public class PlaylistEntry {
	public String id;
	public String author;
	public String stream;
	public String name;
	public boolean advertisement;
	public String audioAdId;
	public String type;

	/**
	 * Leaves every field at null or false, so callers can fill them in one at a time.
	 */
	public PlaylistEntry() {}

	public PlaylistEntry(String id, String author, String stream, String name, boolean advertisement, String audioAdId, String type) {
		this.id = id;
		this.author = author;
		this.stream = stream;
		this.name = name;
		this.advertisement = advertisement;
		this.audioAdId = audioAdId;
		this.type = type;
	}
}

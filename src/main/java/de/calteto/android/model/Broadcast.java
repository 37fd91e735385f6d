/*
 * Carries the data of one broadcast station or podcast as plain public fields, with an integer
 * type code and a short text form built from id, name, country, current track and rank.
 */
package de.calteto.android.model;

public class Broadcast {
	/**
	 * These are the values for broadcastType; isPodcast compares only against TYPE_PODCAST.
	 */
	public final static int TYPE_EMPTY = 0;
	public final static int TYPE_EXTERNAL = 1;
	public final static int TYPE_SELF = 2;
	public final static int TYPE_PRIVATE = 3;
	public final static int TYPE_PROXY = 4;
	public final static int TYPE_FOREIGN = 5;
	public final static int TYPE_STATIC_FILE = 6;
	public final static int TYPE_PODCAST = 7;

	public String name;
	public String description;
	public String shortDescription;
	public String currentTrack;
	public String iconUrl;
	public String country;
	public String city;
	public int id;
	public int linkId;
	/**
	 * Starts at -1 and keeps that value until it is assigned, so -1 marks an unset rank.
	 */
	public int rank = -1;
	public boolean selected;
	public String playable;
	public int broadcastType;
	public int bitrate;

	public String oneGenre;
	public String[] genres;
	public String[] topics;

	public String streamUrl;

	public String pictureBaseUrl;
	public String picture1Name;
	public String picture2Name;
	public String picture3Name;
	public String picture4Name;
	public String picture5Name;
	public String subDomain;
	public float rating;
	public String link;

	public boolean isPodcast() {
		return broadcastType == TYPE_PODCAST;
	}

	@Override
	public String toString() {
		// Fields that are null are appended as the text null.
		StringBuffer sbuf = new StringBuffer();
		sbuf.append("Broadcast(")
			.append("id: ").append(id)
			.append(", name: ").append(name)
			.append(", country: ").append(country)
			.append(", currentTrack: ").append(currentTrack)
			.append(", rank: ").append(rank)
			.append(")");

		return sbuf.toString();
	}

}

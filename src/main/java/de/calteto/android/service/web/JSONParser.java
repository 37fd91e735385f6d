/*
 * Turns JSON text from web API responses into model objects (broadcasts, playlist entries, users)
 * or plain values such as strings, booleans, a uuid and signup error codes. Each public method is
 * static and builds a fresh org.json object or array from its input, so malformed text makes it
 * throw. Most fields are read with strict getters, so a missing required key also throws and
 * discards the whole result. Single broadcast parsing delegates to a private helper, while the two
 * list variants read different key sets that suit two response shapes.
 */
package de.calteto.android.service.web;

import android.util.Log;

import de.calteto.android.model.Broadcast;
import de.calteto.android.model.PlaylistEntry;
import de.calteto.android.model.User;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Class implementation responsible for converting JSON strings to the meaningful POJOs.
 *
 */
public class JSONParser {

	// Empty array to save one allocation if a transaction did not return anything
	private final static String[] EMPTY_STRINGS = {};

	// Tags
	private final static String TAG = "JSONParser";
	/**
	 * JSON key names. The BITRATE and BIT_RATE keys differ only in case and belong to different
	 * response shapes. Keys starting with an underscore are read from inside the tagsForDisplay
	 * object, not the top level.
	 */
	private final static String ADVERTISEMENT = "advertisement";
	private final static String AUDIO_AD_ID = "audioAdId";
	private final static String AUTHOR = "author";
	private final static String BITRATE = "bitrate";
	private final static String BIT_RATE = "bitRate";
	private final static String BROADCAST_TYPE = "broadcastType";
	private final static String CITY = "city";
	private final static String TAG_CITY = "_city";
	private final static String COUNTRY = "country";
	private final static String TAG_COUNTRY = "_country";
	private final static String CURRENT_TRACK = "currentTrack";
	private final static String DESCRIPTION = "description";
	private final static String TAG_FAMILY = "_family";
	private final static String GENRES = "genres";
	private final static String TAG_GENRE = "_genre";
	private final static String GENRE_TOPIC = "genresAndTopics";
	private final static String ID = "id";
	private final static String KEY_CODES = "codes";
	private final static String KEY_STATUS = "status";
	private final static String KEY_UUID = "uuid";
	private final static String KEY_USERNAME = "username";
	private final static String KEY_EMAIL = "email";
	private final static String KEY_VALUE = "value";
	private final static String LINK = "link";
	private final static String NAME = "name";
	private final static String ONE_GENRE = "oneGenre";
	private final static String PICTURE_1_NAME = "picture1Name";
	private final static String PICTURE_2_NAME = "picture2Name";
	private final static String PICTURE_3_NAME = "picture3Name";
	private final static String PICTURE_4_NAME = "picture4Name";
	private final static String PICTURE_5_NAME = "picture5Name";
	private final static String PICTURE_BASE_URL = "pictureBaseURL";
	private final static String PLAYABLE = "playable";
	private final static String RANK = "rank";
	private final static String RATING = "rating";
	private final static String RECENT_TITLES = "recentTitles";
	private final static String SHORT_DESCRIPTION = "shortDescription";
	private final static String STREAM = "stream";
	private final static String STREAM_URL = "streamURL";
	private final static String SUBDOMAIN = "subdomain";
	private final static String TAGS_FOR_DISPLAY = "tagsForDisplay";
	private final static String TOPICS = "topics";
	private final static String PICTURE_1_URL = "picture1Url";
	private final static String TYPE = "type";

	/**
	 * Value of the signup response status field that means the codes array should be read.
	 */
	private final static String VALUE_ERROR = "error";

	/**
	 * Parses the broadcast family, read from the "_family" entry of the
	 * "tagsForDisplay" object.
	 */
	public static String parseBroadcastFamily(String source) throws Exception {
		// The constructor throws on text that is not a JSON object, so invalid input fails here
		// before any lookup.
		JSONObject j = new JSONObject(source);
		String family = null;

		if (j != null) {
			// Throws if tagsForDisplay or its _family entry is missing, so the method returns a
			// value or throws.
			family = j.getJSONObject(TAGS_FOR_DISPLAY).getString(TAG_FAMILY);
		}

		return family;
	}

	public static Broadcast parseBroadcast(String source) throws Exception {
		Broadcast b = new Broadcast();
		JSONObject j = new JSONObject(source);

		if (j != null) {
			// All fields are filled by the private helper, which a detailed broadcast response
			// needs in full.
			parseBroadcast(j, b);
		}

		return b;
	}

	public static List<Broadcast> parseBroadcastList(String source) throws Exception {
		List<Broadcast> l = new ArrayList<Broadcast>();
		JSONArray ja = new JSONArray(source);

		if (ja != null) {
			for (int i = 0; i < ja.length(); i++) {
				JSONObject j = ja.getJSONObject(i);
				Broadcast b = new Broadcast();

				// Only the first comma-separated genre is kept: "Rock,Pop" has a comma at 4 and
				// gives "Rock". With no comma, indexOf is -1 and the whole string is kept. A
				// leading comma gives 0, which also keeps the whole string.
				String genres = j.getString(GENRE_TOPIC);

				if (genres != null) {
					int pos = genres.indexOf(",");

					if (pos > 0) {
						b.oneGenre = genres.substring(0, pos);
					} else {
						b.oneGenre = genres;
					}
				}

				b.name = j.getString(NAME);
				// This shape uses the lowercase "bitrate" key, unlike the detailed list.
				b.bitrate = j.getInt(BITRATE);
				b.broadcastType = j.getInt(BROADCAST_TYPE);

				b.currentTrack = j.getString(CURRENT_TRACK);
				b.country = j.getString(COUNTRY);
				b.id = j.getInt(ID);
				b.pictureBaseUrl = j.getString(PICTURE_BASE_URL);
				b.picture1Name = j.getString(PICTURE_1_NAME);
				b.playable = j.getString(PLAYABLE);
				b.rank = j.getInt(RANK);
				b.rating = (float) j.getDouble(RATING);
				b.subDomain = j.getString(SUBDOMAIN);

				// The icon URL is built only when a picture name exists. For example, base "img/"
				// and name "a.png" give "img/a.png".
				if (b.picture1Name != null && b.picture1Name.length() > 0) {
					b.iconUrl = b.pictureBaseUrl + b.picture1Name;
				}

				l.add(b);
			}
		}

		return l;
	}

	public static List<Broadcast> parseBroadcastListDetailed(String source) throws Exception {
		List<Broadcast> l = new ArrayList<Broadcast>();
		JSONArray ja = new JSONArray(source);

		if (ja != null) {
			for (int i = 0; i < ja.length(); i++) {
				JSONObject j = ja.getJSONObject(i);
				Broadcast b = new Broadcast();

				b.id = j.getInt(ID);
				b.name = j.getString(NAME);
				// The detailed shape uses "bitRate" and has a full picture URL, so no base URL is
				// joined.
				b.bitrate = j.getInt(BIT_RATE);
				b.rank = j.getInt(RANK);
				b.link = j.getString(LINK);

				String pUrl = j.getString(PICTURE_1_URL);

				if (pUrl != null && pUrl.length() > 0) {
					b.iconUrl = pUrl;
				}

				// The entry is added before the tag fields are set. The list holds the same
				// object, so those later assignments still show in it, but a throw below aborts
				// the whole call.
				l.add(b);

				JSONObject tags = j.getJSONObject(TAGS_FOR_DISPLAY);
				b.country = tags.getString(TAG_COUNTRY);
				b.city = tags.getString(TAG_CITY);
				b.oneGenre = tags.getString(TAG_GENRE);

				// The first recent title becomes the current track. An empty array leaves
				// currentTrack at its default.
				JSONArray recentTitles = j.getJSONArray(RECENT_TITLES);

				if (recentTitles != null && recentTitles.length() > 0) {
					b.currentTrack = recentTitles.getString(0);
				}
			}
		}

		return l;
	}

	/**
	 * Parses a JSON String to PlaylistEntry instances and arranges them into an ArrayList.
	 * 
	 * @param source the JSON string to parse
	 * @return an ArrayList with the parsed entries. So this method will never return null.
	 * @throws Exception if something went wrong.
	 */
	public static List<PlaylistEntry> parsePlaylist(String source) throws Exception {
		List<PlaylistEntry> l = new ArrayList<PlaylistEntry>();
		JSONArray ja = new JSONArray(source);

		if (ja != null) {
			for (int i = 0; i < ja.length(); i++) {
				JSONObject j = ja.getJSONObject(i);
				PlaylistEntry p = new PlaylistEntry();

				// getBoolean throws if the key is absent or not a boolean-like value, which fails
				// the whole playlist.
				p.advertisement = j.getBoolean(ADVERTISEMENT);
				p.audioAdId = j.getString(AUDIO_AD_ID);
				p.author = j.getString(AUTHOR);
				p.id = j.getString(ID);
				p.name = j.getString(NAME);
				p.stream = j.getString(STREAM);
				p.type = j.getString(TYPE);

				l.add(p);
			}

		}

		return l;
	}

	public static String[] parseStringArray(String source) throws Exception {
		String[] ss = null;
		JSONArray ja = new JSONArray(source);

		if (ja != null) {
			// The result has the same length and order as the JSON array.
			ss = new String[ja.length()];

			for (int i = 0; i < ja.length(); i++) {
				ss[i] = ja.getString(i);
			}
		} else {
			ss = EMPTY_STRINGS;
		}

		return ss;
	}

	public static User parseUser(String source) throws Exception {
		JSONArray ja = new JSONArray(source);
		User user = null;

		// A user is built only for exactly one element. Zero or several elements give null, and
		// callers must check for that.
		if ((ja != null) && (ja.length() == 1)) {
			JSONObject j = ja.getJSONObject(0);
			user = new User();

			user.userName = j.getString(KEY_USERNAME);
			user.email = j.getString(KEY_EMAIL);
		}

		return user;
	}

	/**
	 * Gets the uuid out of the server response.
	 * The input string looks something like
	 * {"uuid":"ec1f473682b3ccf5caad02cff4e17a31"}
	 * 
	 * @param response the server response
	 * @return the uuid
	 */
	public static String parseUuid(String response) throws Exception {
		JSONObject json = new JSONObject(response);
		// Throws if the uuid key is missing, so a response without one fails instead of returning
		// null.
		String uuid = json.getString(KEY_UUID);
		return uuid;
	}

	/**
	 * Returns the error codes of a signup response.
	 * A successful signup will return an empty array.
	 * 
	 * @param response the response output from the web API
	 * @throws Exception if something goes wrong here
	 */
	public static int[] parseSignupResponse(String response) throws Exception {
		List<Integer> responseList = new ArrayList<Integer>();
		JSONArray ja = new JSONArray(response);

		// Only a one-element array is inspected. Any other length is logged and yields an empty
		// result, the same as a successful signup.
		if (ja.length() == 1) {
			JSONObject j = ja.getJSONObject(0);

			if (j.has(KEY_STATUS)) {
				// Codes are read only when status equals "error". Any other status leaves the list
				// empty.
				if (j.getString(KEY_STATUS).equals(VALUE_ERROR)) {
					JSONArray jCodes = j.getJSONArray(KEY_CODES);

					for (int i = 0; i < jCodes.length(); i++) {
						int c = jCodes.getInt(i);

						// Entries of -1 are skipped. For example, codes [3, -1, 7] become [3, 7].
						if (c != -1) {
							responseList.add(c);
						}
					}
				}
			}
		} else {
			Log.w(TAG, "parseSignup: array length: " + ja.length());
		}

		// The boxed list is copied into a primitive array of exactly its size.
		int[] responses = new int[responseList.size()];
		int i = 0;

		for (Integer r : responseList) {
			responses[i++] = r.intValue();
		}

		return responses;
	}

	public static boolean parseBoolean(String response) throws Exception {
		JSONObject j = new JSONObject(response);

		// A missing "value" key counts as false instead of throwing.
		return j.has(KEY_VALUE) ? j.getBoolean(KEY_VALUE) : false;
	}

	private static void parseBroadcast(JSONObject j, Broadcast b) throws Exception {
		// optInt gives 0 when bitrate is absent, so this is the only optional numeric field
		// besides broadcastType.
		b.bitrate = j.optInt(BITRATE);

		if (j.has(BROADCAST_TYPE)) {
			// only overwrite the default broadcast type when the field is present
			b.broadcastType = j.getInt(BROADCAST_TYPE);
		}

		b.city = j.getString(CITY);
		b.country = j.getString(COUNTRY);
		b.currentTrack = j.getString(CURRENT_TRACK);
		b.description = j.getString(DESCRIPTION);

		// Throws if genres is missing. The JSON array is copied element by element into a new
		// String array.
		JSONArray genres = j.getJSONArray(GENRES);
		b.genres = new String[genres.length()];

		for (int i = 0; i < genres.length(); i++) {
			b.genres[i] = genres.getString(i);
		}

		b.id = j.getInt(ID);
		b.link = j.getString(LINK);
		b.name = j.getString(NAME);
		b.oneGenre = j.getString(ONE_GENRE);
		b.picture1Name = j.getString(PICTURE_1_NAME);
		b.picture2Name = j.getString(PICTURE_2_NAME);
		b.picture3Name = j.getString(PICTURE_3_NAME);
		b.picture4Name = j.getString(PICTURE_4_NAME);
		b.picture5Name = j.getString(PICTURE_5_NAME);
		b.pictureBaseUrl = j.getString(PICTURE_BASE_URL);
		b.playable = j.getString(PLAYABLE);
		b.rank = j.getInt(RANK);
		b.rating = (float) j.getDouble(RATING);
		b.shortDescription = j.getString(SHORT_DESCRIPTION);
		b.streamUrl = j.getString(STREAM_URL);
		b.subDomain = j.getString(SUBDOMAIN);

		// Topics are copied the same way as genres and are likewise required.
		JSONArray topics = j.getJSONArray(TOPICS);
		b.topics = new String[topics.length()];

		for (int i = 0; i < topics.length(); i++) {
			b.topics[i] = topics.getString(i);
		}

		// Same icon URL rule as the list parser: base URL plus first picture name, only when a
		// name is present.
		if (b.picture1Name != null && b.picture1Name.length() > 0) {
			b.iconUrl = b.pictureBaseUrl + b.picture1Name;
		}
	}
}

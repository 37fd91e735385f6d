/*
 * Gson deserializer that turns a JSON object keyed by station id into NowPlayingByStations. Each
 * key is parsed as a long, and its value is handed back to Gson as a List of Song.
 */
package de.calteto.android.api.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import de.calteto.android.api.model.NowPlayingByStations;
import de.calteto.android.api.model.Song;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NowPlayingByStationsDeserializer implements JsonDeserializer<NowPlayingByStations> {

    @Override
    public NowPlayingByStations deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext deserializationContext) throws JsonParseException {
        return new NowPlayingByStations(parseToMap(jsonElement, deserializationContext));
    }

    /**
     * Expects an object such as {"42":[...],"7":[]}, which gives 42 mapped to its songs and 7
     * mapped to an empty list. A non-object root throws IllegalStateException from
     * getAsJsonObject, and a non-numeric key throws NumberFormatException.
     */
    private static HashMap<Long, List<Song>> parseToMap(JsonElement jsonElement, JsonDeserializationContext ctx) {
        Iterator<Map.Entry<String, JsonElement>> stationsIterator = jsonElement.getAsJsonObject().entrySet().iterator();
        HashMap<Long, List<Song>> stationsMap = new HashMap<>();

        while (stationsIterator.hasNext()) {
            Map.Entry<String, JsonElement> entry = stationsIterator.next();
            Long stationId = Long.parseLong(entry.getKey());
            JsonElement songsJsonElement = entry.getValue();

            // The anonymous TypeToken subclass keeps the generic List<Song> type that erasure
            // would otherwise drop.
            stationsMap.put(stationId, (List<Song>) ctx.deserialize(songsJsonElement, new TypeToken<List<Song>>() {
            }.getType()));
        }
        return stationsMap;
    }
}

/*
 * Turns a cookie header string into a Cookie. It splits the string on ";", splits each segment on
 * "=", and puts the trimmed first and last parts into an insertion-ordered map. The cookie name is
 * the trimmed text before the first "=" in the whole string. Its value is looked up in that map.
 * The Cookie also gets the current time as a string, the caller's second argument passed through
 * unchanged, and an expiry taken from the attributes.
 */
package com.syneno.networking.models;

import com.syneno.core.utils.dateTime.DateTimeUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlinx.serialization.KSerializer;

import unnamed.MathUtils2;
import unnamed.StringUtils;
import unnamed.ListUtils;
import unnamed.CollectionUtils;

public final class CookieParser {
    public static Cookie parse(String str, String str2) {
        // Example: "sid=abc; Path=/; Expires=X" gives the map {sid=abc, Path=/, Expires=X}, so the
        // name is "sid" and the value is "abc".
        List segments = StringUtils.split(str, new String[]{";"}, 6);
        ArrayList arrayList = new ArrayList(CollectionUtils.sizeOrDefault(segments, 10));
        Iterator it = segments.iterator();
        while (it.hasNext()) {
            arrayList.add(StringUtils.split((String) it.next(), new String[]{"="}, 2));
        }
        // The capacity is raised to at least 16 so small cookies still get a map of the default
        // size.
        int capacity = MathUtils2.mapCapacity(CollectionUtils.sizeOrDefault(arrayList, 10));
        if (capacity < 16) {
            capacity = 16;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            List list = (List) it2.next();
            // A later segment with the same key replaces an earlier one, and a segment with no "="
            // maps to itself.
            linkedHashMap.put(StringUtils.trim((String) ListUtils.first(list)).toString(), StringUtils.trim((String) ListUtils.last(list)).toString());
        }
        String string = StringUtils.trim(str.substring(0, StringUtils.indexOf(str, "=", 0, false, 6))).toString();
        Object value = linkedHashMap.get(string);
        String string2 = StringUtils.trim((String) value).toString();
        String currentTimeAsString = DateTimeUtils.INSTANCE.getCurrentTimeAsString();
        String string3 = (String) linkedHashMap.get("expires");
        String expires;
        // A lowercase "expires" attribute is taken as is; only "Expires" is converted to ISO 8601.
        if (string3 == null || (expires = StringUtils.trim(string3).toString()) == null) {
            String string4 = (String) linkedHashMap.get("Expires");
            if (string4 != null) {
                String string5 = StringUtils.trim(string4).toString();
                if (string5 != null) {
                    expires = DateTimeUtils.INSTANCE.toISO8601(string5);
                } else {
                    expires = null;
                }
            } else {
                expires = null;
            }
        }
        return new Cookie(string, string2, currentTimeAsString, str2, expires);
    }

    /**
     * Returns the generated kotlinx.serialization serializer for Cookie, not for this parser.
     */
    public final KSerializer serializer() {
        return Cookie.$serializer.INSTANCE;
    }
}

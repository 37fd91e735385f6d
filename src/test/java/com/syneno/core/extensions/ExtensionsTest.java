package com.syneno.core.extensions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.Test;

/** Extensions of com.syneno.core: Base64 decoding, and the header lookup that ResponsePayload makes. */
public class ExtensionsTest {
    @Test
    public void base64FallsBackToMimeForLineBreaks() {
        assertEquals("radio", StringKt.decodedBase64String("cmFkaW8="));
        assertEquals("radio", StringKt.decodedBase64String("cmFk\r\naW8"));
    }

    @Test(expected = IllegalArgumentException.class)
    public void base64ThrowsWhenNeitherCodecReadsIt() {
        StringKt.decodedBase64String("cmFkaW8===x");
    }

    @Test
    public void mapLookupIgnoresCaseOnlyWhenAsked() {
        Map<String, Integer> map = new LinkedHashMap<>();
        map.put("Content-Type", 1);
        assertEquals(Integer.valueOf(1), MapKt.getOrNull(map, "content-type", true));
        assertNull(MapKt.getOrNull(map, "content-type", false));
    }
}

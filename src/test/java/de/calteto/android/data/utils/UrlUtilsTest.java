/*
 * Tests two UrlUtils helpers through its INSTANCE: looselyEquals on parsed Uris and normalizeToUrl
 * on raw strings.
 */
package de.calteto.android.data.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Runs under Robolectric, as android.net.Uri needs the framework. */
@RunWith(RobolectricTestRunner.class)
public class UrlUtilsTest {
    private static final UrlUtils URLS = UrlUtils.INSTANCE;

    @Test
    public void urlsMatchByHostAndPathIgnoringCaseAndTrailingSlash() {
        // Host case, scheme (https against http) and a trailing slash all differ here, yet the
        // pair must still match.
        assertTrue(URLS.looselyEquals(Uri.parse("https://Example.com/a"), Uri.parse("http://example.com/a/")));
        assertFalse(URLS.looselyEquals(Uri.parse("https://example.com/a"), Uri.parse("https://example.com/b")));
        assertFalse(URLS.looselyEquals(Uri.parse("https://example.com/a"), null));
    }

    @Test
    public void schemeIsAddedOnlyWhereMissing() {
        // The surrounding spaces and newline are trimmed and https is prefixed, while a URL that
        // already has http keeps that scheme.
        assertEquals("https://example.com", URLS.normalizeToUrl("  example.com\n"));
        assertEquals("http://example.com", URLS.normalizeToUrl("http://example.com"));
    }
}

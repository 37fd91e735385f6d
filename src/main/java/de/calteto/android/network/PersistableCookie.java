/*
 * Copies HttpCookie attributes into plain fields so Gson can write and read cookies as JSON.
 * create copies from an HttpCookie, and toHttpCookie builds a new one from the fields.
 */
package de.calteto.android.network;

import java.net.HttpCookie;

class PersistableCookie  {
    
    String name;
    String value;
    String comment;
    String commentURL;
    String domain;
    boolean discard;
    boolean secure;
    /**
     * In seconds, as HttpCookie reports it; -1 marks a session cookie.
     */
    long maxAge;
    int version;
    String path;
    String portList;
    String port;
    
    public static PersistableCookie create(HttpCookie cookie) {
        PersistableCookie instance = new PersistableCookie();
        instance.name = cookie.getName();
        instance.value = cookie.getValue();
        instance.comment = cookie.getComment();
        instance.commentURL = cookie.getCommentURL();
        instance.version = cookie.getVersion();
        instance.portList = cookie.getPortlist();
        instance.path = cookie.getPath();
        instance.maxAge = cookie.getMaxAge();
        instance.domain = cookie.getDomain();
        instance.discard = cookie.getDiscard();
        instance.port = cookie.getPortlist();
        instance.secure = cookie.getSecure();
        
        return instance;
    }
    
    public final HttpCookie toHttpCookie() {
        // The HttpCookie constructor rejects invalid or reserved names with
        // IllegalArgumentException, so a bad stored name fails here.
        HttpCookie instance = new HttpCookie(name, value);
        instance.setComment(comment);
        instance.setCommentURL(commentURL);
        instance.setVersion(version);
        instance.setPortlist(portList);
        instance.setPath(path);
        // HttpCookie measures expiry from its own creation time, so a restored cookie gets its
        // full maxAge again counted from this call. For example, a cookie saved with 3600 after
        // 3000 seconds of its life lives another 3600 seconds.
        instance.setMaxAge(maxAge);
        instance.setDomain(domain);
        instance.setDiscard(discard);
        instance.setPortlist(portList);
        instance.setSecure(secure);
        
        return instance;
    }
}

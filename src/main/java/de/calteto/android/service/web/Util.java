/*
 * Static helpers shared by the web requests: reading a response stream into a String, formatting
 * and parsing timestamps through one shared SimpleDateFormat, and hex-encoding an MD5 digest.
 */
package de.calteto.android.service.web;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Util {
	
	private static final String TAG = Util.class.getSimpleName();
	private static final String TIMESTAMP_FORMAT = "yyyy-MM-dd hh:mm:ss";
	private static char[] HEX_TABLE = {
		'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
		'A', 'B', 'C', 'D', 'E', 'F'
	};
	/**
	 * One formatter is shared, and SimpleDateFormat is not thread-safe, which is why both methods
	 * that use it are synchronized.
	 */
	private static SimpleDateFormat timestampFormatter = new SimpleDateFormat(TIMESTAMP_FORMAT);
	
	/**
	 * Reads the content of a InputStream to a String
	 */
	public static String getStreamAsString(InputStream inStream) throws IOException {
		// Reads in 8 KB chunks until read returns -1. ByteArrayOutputStream.toString decodes the
		// bytes with the platform default charset.
		byte[] buffer = new byte[8192];
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		int byteCount = 0, len = 0;
		while((len = inStream.read(buffer)) != -1) {
			bos.write(buffer, 0, len);
			byteCount += len;
		}
		return bos.toString();
	}
	
	public synchronized static String timestampToString(Date d) {
		if (d != null) {
			return timestampFormatter.format(d);
		} else {
			return "";
		}
	}
	
	public synchronized static Date parseTimestamp(String date) {
		try {
			return timestampFormatter.parse(date);
		} catch (ParseException e) {
			// A parse failure becomes an unchecked IllegalArgumentException that keeps the
			// ParseException as its cause.
			throw new IllegalArgumentException("parsing "+date+" failed", e);
		}
	}
	
	public static String md5(String s) {
		String ret = "";
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.update(s.getBytes());
			byte[] messageDigest = digest.digest();
			char[] result = new char[messageDigest.length * 2];
			for (int i = 0,j=0; i < messageDigest.length; i++) {
				// Masking with 0xff turns the signed byte into 0..255. For example, -89 becomes
				// 167, whose nibbles 10 and 7 give "A7", and the whole result is 32 uppercase hex
				// chars.
				short digestByte = (short)(messageDigest[i] & 0x00ff);
				result[j++] = HEX_TABLE[(int)((digestByte & 0x00f0) >> 4)];
				result[j++] = HEX_TABLE[(int)(digestByte & 0x000f)];
			}
			ret = new String(result);
		} catch (NoSuchAlgorithmException e) {
			Log.e(TAG, "can not happen!");
		}
		return ret;
	}

}

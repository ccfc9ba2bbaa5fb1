package com.pelbenia.http;

import java.net.URLDecoder;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;

/**
 * Parses one Set-Cookie header value. The first name=value pair is the session; later pairs are
 * attributes.
 */
public class HttpCookie {
	private String mCookie;
	private String mSetCookie;
	private Map<String, String> mCookieMap = new Hashtable<String, String>();
	private String mVersion;
	private String mExpires;
	private long mMaxAge;
	private String mDomain;
	private String mPath;
	private String mSessionId;

	private static final String KEY_VERSION = "version";
	private static final String KEY_EXPIRES = "expires";
	private static final String KEY_MAX_AGE = "max-age";
	private static final String KEY_DOMAIN = "domain";
	private static final String KEY_PATH = "path";

	public HttpCookie(String cookieString) {
		mSetCookie = cookieString;
		setCookie(cookieString);
	}

	public String getSetCookie() {
		return mSetCookie;
	}

	public String getCookie() {
		return mCookie;
	}

	public long getMaxAge() {
		return mMaxAge;
	}

	public String getExpires() {
		return mExpires;
	}

	public String getDomain() {
		return mDomain;
	}

	public String getPath() {
		return mPath;
	}

	public String getVersion() {
		return mVersion;
	}

	public String getSessinId() {
		return mSessionId;
	}

	private void setCookie(String cookieString) {
		String[] spliteCookie = null;
		try {
			spliteCookie = cookieString.split(";");
			for (String element : spliteCookie) {
				// Names are stored lowercase, as attribute names match case-insensitively. A flag
				// without "=" such as HttpOnly gets an empty value. Values are not trimmed.
				String[] cookieKeyValue = element.split("=");
				mCookieMap.put(cookieKeyValue[0].trim().toLowerCase(Locale.US),
						cookieKeyValue.length > 1 ? cookieKeyValue[1] : "");
			}
		} catch (Exception e) {
		}
		try {
			// The limit of 2 keeps any "=" inside the value, e.g. "sid=a%3Db=c" gives name "sid"
			// and decoded value "a=b=c".
			String[] spliteSessionId = spliteCookie[0].split("=", 2);
			mSessionId = spliteSessionId[0].trim();
			mCookie = URLDecoder.decode(spliteSessionId[1], "utf-8");
			// "Max-Age" or "Path" are found through their lowercase names. A non-numeric max-age
			// aborts before domain, expires, path and version are set.
			String strMaxAge = mCookieMap.get(KEY_MAX_AGE);
			if (strMaxAge != null) {
				mMaxAge = Long.parseLong(strMaxAge);
			}
			mDomain = mCookieMap.get(KEY_DOMAIN);
			mExpires = mCookieMap.get(KEY_EXPIRES);
			mPath = mCookieMap.get(KEY_PATH);
			mVersion = mCookieMap.get(KEY_VERSION);
		}catch (Exception e) {
		}
	}
}

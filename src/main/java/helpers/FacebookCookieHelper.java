package helpers;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.WebSettings;

import java.util.HashMap;
import java.util.Map;

/**
 * The Facebook session saved by FacebookLoginActivity: the cookie string (prefs "cookie", key
 * "facebook"), the page's fb_dtsg token and the WebView's user agent (same prefs), and the user
 * id (c_user, in the prefs named after the package).
 */
public final class FacebookCookieHelper {
    public Activity activity;
    public SharedPreferences prefs;
    // The cookie string split into name/value pairs
    public Map<String, String> cookies = new HashMap<>();
    public String userAgent;

    public FacebookCookieHelper(Activity activity) {
        this.activity = activity;
        this.prefs = activity.getSharedPreferences("cookie", Context.MODE_PRIVATE);
        this.userAgent = prefs.getString("facebook_user_agent", null);
        if (this.userAgent == null) {
            this.userAgent = WebSettings.getDefaultUserAgent(activity);
        }
        String cookie = getCookieString();
        if (cookie != null) {
            for (String part : cookie.split(";")) {
                int index = part.indexOf('=');
                if (index > 0) {
                    cookies.put(part.substring(0, index).trim(), part.substring(index + 1).trim());
                }
            }
        }
    }

    // Value for the Cookie header
    public String getCookieString() {
        return prefs.getString("facebook", null);
    }

    // The fb_dtsg form token that Facebook's GraphQL posts must carry
    public String getFbDtsg() {
        return prefs.getString("fb_dtsg", null);
    }

    public User getUser() {
        User user = new User();
        user.userId = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).getString("c_user", null);
        return user;
    }

    public static final class User {
        public String userId;
    }
}

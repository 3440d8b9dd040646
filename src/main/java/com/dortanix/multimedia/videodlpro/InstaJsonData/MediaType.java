package com.dortanix.multimedia.videodlpro.InstaJsonData;

import android.net.Uri;
import android.util.Patterns;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;

/**
 * Tells what an Instagram link points at, from its path: "post" for /p/, /reel/ and /tv/ links,
 * "highlight" for /stories/highlights/, "story" for other /stories/ links, and "notValid" for
 * anything else, including links to other sites.
 */
public class MediaType {
    private final String url;

    public MediaType(String url) {
        this.url = url;
    }

    /**
     * Every web address found in the text, in order. Text with no address gives an empty list.
     */
    public static List<String> extractUrls(String text) {
        List<String> urls = new ArrayList<>();
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        while (matcher.find()) {
            urls.add(matcher.group());
        }
        return urls;
    }

    public String isValidLink() {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        String path = uri.getPath();
        if (host == null || path == null) return "notValid";
        host = host.toLowerCase(Locale.ROOT);
        if (!host.equals("instagram.com") && !host.endsWith(".instagram.com")) return "notValid";
        if (path.startsWith("/stories/highlights/")) return "highlight";
        if (path.startsWith("/stories/")) return "story";
        if (path.contains("/p/") || path.contains("/reel/") || path.contains("/reels/") || path.contains("/tv/")) return "post";
        return "notValid";
    }

    /**
     * The extension of the last path segment, without the dot and query, e.g. "mp4" for
     * ".../v/abc.mp4?x=1". A name with no dot gives "".
     */
    public static String getExtensionOfUrl(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        if (name == null || name.lastIndexOf('.') < 0) return "";
        return name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
    }
}

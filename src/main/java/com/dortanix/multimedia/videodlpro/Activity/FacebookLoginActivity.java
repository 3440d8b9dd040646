package com.dortanix.multimedia.videodlpro.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dortanix.multimedia.videodlpro.R;

/**
 * Lets the user sign in to Facebook in a WebView. Once the m.facebook.com cookie holds c_user, the
 * cookie stays in the WebView's CookieManager (FacebookFragment reads it there) and is saved under
 * "facebook" in the "cookie" preferences (FacebookAllStoryFragment), with the page's fb_dtsg token
 * and the user agent (FacebookCookieHelper); the c_user value goes to the preferences named after
 * the package (StoryCache, FacebookCookieHelper).
 */
public class FacebookLoginActivity extends AppCompatActivity {
    // Reads the fb_dtsg form token from the page: the hidden input of its forms, or else the token
    // in the page's DTSG data.
    public static final String DTSG_SCRIPT = "(function() {"
            + "var input = document.querySelector('input[name=\"fb_dtsg\"]');"
            + "if (input) return input.value;"
            + "var match = document.documentElement.innerHTML.match(/\"(?:dtsg|DTSGInitialData)\"(?:,\\[\\],|:)\\{\"token\":\"([^\"]+)\"/);"
            + "return match ? match[1] : null;"
            + "})()";

    public SwipeRefreshLayout refreshLayout;
    public WebView webView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facebook_login);

        webView = findViewById(R.id.web);
        refreshLayout = findViewById(R.id.swipe);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setSupportMultipleWindows(true);
        loadLoginPage();
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadLoginPage();
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webview, String url) {
                super.onPageFinished(webview, url);
                Log.e("TAG", "onPageFinished: " + url);
                // Facebook sets c_user once the login succeeded
                String cookies = CookieManager.getInstance().getCookie("https://m.facebook.com");
                if (cookies != null && cookies.contains("c_user") && !isFinishing()) {
                    CookieManager.getInstance().flush();
                    webview.evaluateJavascript(DTSG_SCRIPT, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String token) {
                            // A page without the token leaves the screen open; the next page
                            // that finishes loading is read again.
                            if (token != null && token.startsWith("\"") && !isFinishing()) {
                                saveSession(cookies, token.substring(1, token.length() - 1));
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Stores the session where the Facebook screens read it, then closes the screen.
     */
    public final void saveSession(String cookies, String fbDtsg) {
        String userId = null;
        for (String part : cookies.split(";")) {
            if (part.trim().startsWith("c_user=")) {
                userId = part.trim().substring("c_user=".length());
            }
        }
        SharedPreferences.Editor editor = getSharedPreferences("cookie", MODE_PRIVATE).edit();
        editor.putString("facebook", cookies);
        editor.putString("fb_dtsg", fbDtsg);
        editor.putString("facebook_user_agent", webView.getSettings().getUserAgentString());
        editor.apply();
        getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putString("c_user", userId).apply();
        Toast.makeText(FacebookLoginActivity.this, "now paste link again & download", Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Runs on create and on every pull-to-refresh. It clears the cache and loads the login page
     * again each time.
     */
    public final void loadLoginPage() {
        webView.clearCache(true);
        webView.loadUrl("https://m.facebook.com/login/");

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The refresh spinner stays on while the page loads and turns off at 100 percent.
                refreshLayout.setRefreshing(newProgress != 100);
            }
        });
    }

    @Override
    public final void onBackPressed() {
        // Back steps through the WebView's page history first.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}

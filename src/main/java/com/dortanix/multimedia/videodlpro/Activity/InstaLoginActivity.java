/*
 * Lets the user sign in to Instagram in a WebView and keeps the resulting session cookie. onCreate
 * clears all stored cookies, turns on JavaScript and pop-up windows, and loads the login page;
 * pulling down to refresh reloads it. When a page finishes at a post-login address, the cookie for
 * that URL is saved in the "cookie" preferences under "instagram", where the story screen reads
 * it, and the activity closes if a cookie was found.
 */
package com.dortanix.multimedia.videodlpro.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dortanix.multimedia.videodlpro.R;

public class InstaLoginActivity extends AppCompatActivity {
    public SwipeRefreshLayout refreshLayout;
    public WebView webView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        webView = findViewById(R.id.web);
        refreshLayout = findViewById(R.id.swipe);
        // Wiping cookies first forces a fresh login, so the cookie saved later belongs to the
        // account entered now.
        CookieManager.getInstance().removeAllCookie();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setSupportMultipleWindows(true);
        loadLoginPage();
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()  {
            @Override
            public void onRefresh(){
                loadLoginPage();
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webview, String url) {
                super.onPageFinished(webview, url);
                Log.e("TAG", "onPageFinished: "+url );
                // After a successful login Instagram redirects here; keep the session cookie
                if (url.contains("https://www.instagram.com/accounts/onetap/") || url.equals("https://www.instagram.com/")) {
                    Toast.makeText(InstaLoginActivity.this, "now paste link again & download", Toast.LENGTH_SHORT).show();
                    String cookies = CookieManager.getInstance().getCookie(url);
                    SharedPreferences.Editor editor = getSharedPreferences("cookie", MODE_PRIVATE).edit();
                    editor.putString("instagram", cookies);
                    editor.apply();
                    // The WebView is destroyed even when no cookie was found, so a null cookie
                    // leaves the screen open with an unusable view.
                    webView.destroy();

                    if (cookies != null) {
                        finish();
                    }
                }
            }
        });
    }
    public final void loadLoginPage() {
        // The same settings as in onCreate are set again so each reload starts from a known
        // configuration after the cache is cleared.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setSupportMultipleWindows(true);
        webView.clearCache(true);

        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl("https://www.instagram.com/accounts/login/");

        // This replaces the plain client set above, so only this one receives progress events
        // while the page loads.
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The refresh spinner stays on until loading reaches 100 percent, whether a load
                // came from a swipe or a direct call.
                if (newProgress == 100) {
                    refreshLayout.setRefreshing(false);
                } else {
                    refreshLayout.setRefreshing(true);
                }
            }
        });

    }

    @Override
    public final void onBackPressed() {
        // Back first steps through the WebView's page history and leaves the screen only when
        // there is nothing to go back to.
        if (webView.canGoBack()){
            webView.goBack();
        }else {
            super.onBackPressed();
        }
    }
}

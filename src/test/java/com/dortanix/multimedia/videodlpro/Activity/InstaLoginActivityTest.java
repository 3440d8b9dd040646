/*
 * Tests the Instagram login screen by setting a sessionid cookie in CookieManager and firing the
 * WebViewClient's onPageFinished with chosen URLs. A page finishing on the logged-in URL stores
 * the cookie under "instagram" in the "cookie" preferences and closes the screen. The login page
 * itself stores nothing.
 */
package com.dortanix.multimedia.videodlpro.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.WebViewClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InstaLoginActivityTest {
    private InstaLoginActivity activity;
    /**
     * Taken from the shadow so the tests can call onPageFinished directly, since Robolectric's
     * WebView loads no page.
     */
    private WebViewClient pages;

    @Before
    public void openLoginPage() {
        activity = Robolectric.buildActivity(InstaLoginActivity.class).setup().get();
        pages = shadowOf(activity.webView).getWebViewClient();
        // The user signs in on the page: Instagram sets the session cookie.
        CookieManager.getInstance().setCookie("https://www.instagram.com/", "sessionid=t");
    }

    private String storedCookie() {
        // The null default lets the tests tell a cookie that was never stored apart from one
        // stored as empty.
        return activity.getSharedPreferences("cookie", Context.MODE_PRIVATE).getString("instagram", null);
    }

    @Test
    public void reachingTheLoggedInPageStoresTheSessionCookieAndCloses() {
        assertEquals("https://www.instagram.com/accounts/login/", shadowOf(activity.webView).getLastLoadedUrl());

        // The onetap URL is the page reached after signing in; finishing on it triggers the store.
        pages.onPageFinished(activity.webView, "https://www.instagram.com/accounts/onetap/?next=%2F");

        // The stored value is exactly the cookie string that CookieManager returns for the site.
        assertEquals("sessionid=t", storedCookie());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pagesBeforeTheLoginEndStoreNothing() {
        pages.onPageFinished(activity.webView, "https://www.instagram.com/accounts/login/");

        assertNull(storedCookie());
        assertFalse(activity.isFinishing());
    }
}

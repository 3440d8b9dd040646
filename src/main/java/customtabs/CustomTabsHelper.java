package customtabs;

import android.content.Context;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsServiceConnection;

/**
 * Binds to the Custom Tabs service of the browser in packageName. Returns false when that browser
 * is missing or refuses the binding, and then the connection is never called.
 */
public final class CustomTabsHelper {

    public static boolean bindCustomTabsService(Context context, String packageName, CustomTabsServiceConnection connection) {
        return CustomTabsClient.bindCustomTabsService(context, packageName, connection);
    }
}

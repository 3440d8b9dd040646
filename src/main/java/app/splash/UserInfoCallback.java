/*
 * Retrofit callback that turns a successful response body into a device-data map for
 * SplashActivity.postDeviceData. The body is re-serialised with Gson, parsed into a JSONObject,
 * and its named fields are copied across. Fixed values, the current time, the android_id, the
 * retention flag and MyApplication's installer values are then added. A failure, an unsuccessful
 * response, a null body or a JSON error each end without posting anything.
 */
package app.splash;

import android.content.SharedPreferences;
import android.provider.Settings;

import com.dortanix.multimedia.videodlpro.KK.MyApplication;
import com.dortanix.multimedia.videodlpro.KK.SplashActivity;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UserInfoCallback
implements Callback<Object> {
    public final SplashActivity activity;

    public UserInfoCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable throwable) {
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        // Only 2xx responses with a non-null body go on; anything else returns silently.
        if (response.isSuccessful()) {
            Object body = response.body();
            if (body != null) {
                // Gson turns the already-deserialised body back into JSON text so org.json can
                // read it by key; a body that is not a JSON object throws JSONException, which is
                // caught below.
                String json = new Gson().toJson(body);
                try {
                    JSONObject info = new JSONObject(json);
                    // optString returns an empty string for a missing key, so absent fields are
                    // sent as empty values instead of failing.
                    String autonomousSystem = info.optString("as");
                    String asName = info.optString("asname");
                    String city = info.optString("city");
                    String continent = info.optString("continent");
                    String continentCode = info.optString("continentCode");
                    String country = info.optString("country");
                    String countryCode = info.optString("countryCode");
                    String currency = info.optString("currency");
                    String district = info.optString("district");
                    // Missing booleans read as false.
                    boolean hosting = info.optBoolean("hosting");
                    String isp = info.optString("isp");
                    // Missing coordinates read as NaN.
                    double lat = info.optDouble("lat");
                    double lon = info.optDouble("lon");
                    boolean mobile = info.optBoolean("mobile");
                    // A missing offset reads as 0.
                    int offset = info.optInt("offset");
                    String org = info.optString("org");
                    boolean proxy = info.optBoolean("proxy");
                    String query = info.optString("query");
                    String region = info.optString("region");
                    String regionName = info.optString("regionName");
                    String reverse = info.optString("reverse");
                    String status = info.optString("status");
                    String timezone = info.optString("timezone");
                    String zip = info.optString("zip");
                    Date now = new Date();
                    // The pattern has no zone suffix and the zone is fixed at GMT+05:30, so the
                    // device's own zone has no effect: 12:00 UTC is sent as T17:30:00.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                    TimeZone timeZone = TimeZone.getTimeZone("GMT+05:30");
                    simpleDateFormat.setTimeZone(timeZone);
                    String currentTime = simpleDateFormat.format(now);
                    String deviceId = Settings.Secure.getString(this.activity.getContentResolver(), "android_id");
                    SharedPreferences preferences = this.activity.getSharedPreferences("MyPrefs", 0);
                    // retention is read before it is set to true below, so the first successful
                    // call sends false and later calls send true.
                    boolean retention = preferences.getBoolean("retention", false);
                    HashMap<String, Object> hashMap = new HashMap<String, Object>();
                    hashMap.put("op", "manage_app_user");
                    hashMap.put("action", "get_data");
                    hashMap.put("package", this.activity.getPackageName());
                    hashMap.put("as", autonomousSystem);
                    hashMap.put("asname", asName);
                    // callingCode and countryCode3 are fixed values, not taken from the response.
                    hashMap.put("callingCode", "91");
                    hashMap.put("city", city);
                    hashMap.put("continent", continent);
                    hashMap.put("continentCode", continentCode);
                    hashMap.put("country", country);
                    hashMap.put("countryCode", countryCode);
                    hashMap.put("countryCode3", "IND");
                    hashMap.put("currency", currency);
                    hashMap.put("currentTime", currentTime);
                    hashMap.put("district", district);
                    hashMap.put("hosting", hosting);
                    hashMap.put("isp", isp);
                    hashMap.put("lat", lat);
                    hashMap.put("lon", lon);
                    hashMap.put("mobile", mobile);
                    hashMap.put("offset", offset);
                    hashMap.put("org", org);
                    hashMap.put("proxy", proxy);
                    hashMap.put("query", query);
                    hashMap.put("region", region);
                    hashMap.put("regionName", regionName);
                    hashMap.put("reverse", reverse);
                    hashMap.put("status", status);
                    hashMap.put("timezone", timezone);
                    hashMap.put("zip", zip);
                    hashMap.put("device_id", deviceId);
                    hashMap.put("retention", retention);
                    // installerinfo and installerurl come from static MyApplication fields, so
                    // they carry whatever those fields hold when this response arrives.
                    hashMap.put("installerinfo", MyApplication.useGclid);
                    hashMap.put("installerurl", MyApplication.utmParams);
                    hashMap.put("from", "app");
                    hashMap.put("json_feed", "true");
                    SharedPreferences.Editor editor = preferences.edit();
                    // apply() saves asynchronously; the flag is written before the map is handed
                    // on.
                    editor.putBoolean("retention", true);
                    editor.apply();
                    this.activity.postDeviceData(hashMap);
                }
                catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
            }
        }
    }
}

/*
 * Retrofit service that form-encodes the given map as fields and POSTs them to
 * api_services/manage.php, expecting a JSON primitive in reply.
 */
package app.splash;

import com.google.gson.JsonPrimitive;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ManageUserApi {
    @FormUrlEncoded
    @POST(value="api_services/manage.php")
    Call<JsonPrimitive> manageAppUser(@FieldMap Map<String, Object> fields);
}

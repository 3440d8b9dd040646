package network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The one Gson the Retrofit clients parse replies with.
 */
public final class GsonProvider {
    public static final Gson gson = new GsonBuilder().setLenient().create();
}

package network;

import models.HashtagData;
import models.TwitterResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The app's Retrofit interface: the hashtag groups (relative to the hashtag base URL) and a tweet's
 * media (at the full URL given, for the tweet id).
 */
public interface ApiService {

    @GET("hashtags.json")
    Call<HashtagData> getHashtagData();

    @GET
    Call<TwitterResponse> getTweetMedia(@Url String url, @Query("id") String tweetId);
}

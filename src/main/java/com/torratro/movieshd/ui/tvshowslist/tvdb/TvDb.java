/*
 * Wraps one Retrofit endpoint behind a process-wide singleton and turns Retrofit's callback into
 * the two-method TvDbResponse. The service is built once, when the class loads, so the base URL
 * property must be set before first use. A caller passes a show id and a season; Gson parses the
 * answer into EpisodeResponse, which comes back through the callback on the main looper.
 */
package com.torratro.movieshd.ui.tvshowslist.tvdb;

import android.os.Handler;
import android.os.Looper;

import com.torratro.movieshd.ui.tvshowslist.ViewPagerFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Client of TheTVDB's web API: the episodes of one season of a show. Its base URL is the system
 * property "tvdb.api.url", by default TheTVDB's public address. Answers arrive on the main thread.
 */
public final class TvDb {

    /**
     * Created eagerly when the class loads, so the constructor reads the system property only
     * once.
     */
    private static final TvDb INSTANCE = new TvDb();

    private final TvDbService service;

    /**
     * Answer of one request: onSuccess with the HTTP response (any status), onFailure when no
     * response arrived.
     */
    public interface TvDbResponse<T> {
        void onSuccess(Response<T> response);

        void onFailure();
    }

    interface TvDbService {
        @GET("series/{id}/episodes/query")
        Call<ViewPagerFragment.EpisodeResponse> getEpisodes(@Path("id") String tvdbId, @Query("airedSeason") String season);
    }

    private TvDb() {
        // Posting callbacks through a main-looper Handler lets listeners touch views directly; the
        // base URL must end in a slash or Retrofit's builder rejects it.
        service = new Retrofit.Builder()
                .baseUrl(System.getProperty("tvdb.api.url", "https://api.thetvdb.com/"))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(TvDbService.class);
    }

    public static TvDb getInstance() {
        return INSTANCE;
    }

    /**
     * Asynchronous, so it returns at once. For example, tvdbId "123" and season "2" request
     * series/123/episodes/query?airedSeason=2 under the base URL. A 404 or 401 still reaches
     * onSuccess, so callers must check response.isSuccessful() before reading the body.
     */
    public void getEpisodes(String tvdbId, String seasonNumber, final TvDbResponse<ViewPagerFragment.EpisodeResponse> callback) {
        service.getEpisodes(tvdbId, seasonNumber).enqueue(new Callback<ViewPagerFragment.EpisodeResponse>() {
            @Override
            public void onResponse(Call<ViewPagerFragment.EpisodeResponse> call, Response<ViewPagerFragment.EpisodeResponse> response) {
                callback.onSuccess(response);
            }

            @Override
            public void onFailure(Call<ViewPagerFragment.EpisodeResponse> call, Throwable t) {
                callback.onFailure();
            }
        });
    }
}

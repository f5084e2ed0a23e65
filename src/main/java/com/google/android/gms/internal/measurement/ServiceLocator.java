/*
 * Wires the data layer. provideMovieRepository returns the existing repository when there is one.
 * Otherwise it builds a local source over the database and a remote source over a new Retrofit
 * service, and passes both with the shared executors to MovieRepository.getInstance.
 * createMovieService builds an OkHttp client with the auth interceptor, then Retrofit with Gson
 * conversion and a LiveData call adapter. The class also holds a fixed attribute array and a date
 * helper.
 */
package com.google.android.gms.internal.measurement;

import android.content.Context;

import com.torratro.movieshd.R;
import com.torratro.movieshd.data.local.MoviesDatabase;
import com.torratro.movieshd.data.local.MoviesLocalDataSource;
import com.torratro.movieshd.data.remote.api.AuthInterceptor;
import com.torratro.movieshd.data.remote.api.MovieService;

import app.movies.favorites.MovieRepository;
import movie.ui.support.AppExecutors;
import movie.ui.support.LiveDataCallAdapterFactory;
import okhttp3.OkHttpClient;
import remote.RepositoryComponents;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.Arrays;
import java.util.Collections;

/**
 * The app's service locator (an app class despite its package): builds the one MovieRepository,
 * with the Retrofit client of the movie web API. The API's base URL is the system property
 * "movies.api.url", TMDB's public one by default.
 */
public final class ServiceLocator {

    /**
     * Retrofit rejects a base URL that does not end in "/", so an override through the property
     * must keep the trailing slash.
     */
    public static final String DEFAULT_API_URL = "https://api.themoviedb.org/3/";

    /**
     * The attributes a text appearance style is read with (Material's TextAppearance styleable), in
     * the order app.text.TextAppearance reads them by index: 10 and 12 are the two font families,
     * 14 textAllCaps. Listed by name, since this aapt orders the library's styleable otherwise.
     */
    public static final int[] TEXT_APPEARANCE_ATTRS = {
            android.R.attr.textSize, android.R.attr.typeface, android.R.attr.textStyle,
            android.R.attr.textColor, android.R.attr.textColorHint, android.R.attr.textColorLink,
            android.R.attr.shadowColor, android.R.attr.shadowDx, android.R.attr.shadowDy,
            android.R.attr.shadowRadius, android.R.attr.fontFamily, android.R.attr.textFontWeight,
            com.google.android.material.R.attr.fontFamily,
            com.google.android.material.R.attr.fontVariationSettings,
            com.google.android.material.R.attr.textAllCaps, com.google.android.material.R.attr.textLocale};

    /**
     * Only static members are used, so the class is never instantiated.
     */
    private ServiceLocator() {
    }

    public static MovieRepository provideMovieRepository(Context context) {
        // When an instance exists, nothing is built. Every call that sees null builds a fresh
        // service and data sources and hands them to getInstance.
        MovieRepository repository = MovieRepository.instance;
        if (repository != null) {
            return repository;
        }
        AppExecutors appExecutors = AppExecutors.getInstance();
        // The application context outlives any activity, so the database keeps no reference to a
        // short-lived screen.
        MoviesLocalDataSource localDataSource = MoviesLocalDataSource.getInstance(MoviesDatabase.getInstance(context.getApplicationContext()));
        RepositoryComponents remoteDataSource = new RepositoryComponents(createMovieService(), appExecutors);
        return MovieRepository.getInstance(localDataSource, remoteDataSource, appExecutors);
    }

    public static MovieService createMovieService() {
        // The interceptor runs on every request this client sends.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new AuthInterceptor()).build();
        // The property is read each time a service is built, so setting it later affects only
        // services built after that.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("movies.api.url", DEFAULT_API_URL))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new LiveDataCallAdapterFactory())
                .build();
        // Retrofit returns a generated implementation of the MovieService interface, backed by
        // this client and these factories.
        return retrofit.create(MovieService.class);
    }

    /** Splits a date such as "2019-04-24" into day, month and year: {"24", "04", "2019"}. */
    public static String[] splitDate(String date) {
        // Arrays.asList is a view backed by the array, so reversing the list reverses parts in
        // place. Input without "-" comes back as a one-element array, and a null date throws
        // NullPointerException.
        String[] parts = date.split("-");
        Collections.reverse(Arrays.asList(parts));
        return parts;
    }
}

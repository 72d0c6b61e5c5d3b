package com.garrevio.whitelabel.di;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.logic.Api;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the network objects: Gson, the OkHttp client, the Retrofit Api on the configured server and
 * Picasso. Every provider method returns a new instance; the component keeps one of each.
 */
public final class NetworkModule {

    private static final long HTTP_CACHE_BYTES = 10L * 1024 * 1024;

    Gson provideGson() {
        return new GsonBuilder().create();
    }

    /**
     * The client keeps an HTTP cache in the app's cache directory.
     */
    OkHttpClient provideOkHttpClient(final WhitelabelApp app) {
        return new OkHttpClient.Builder()
                .cache(new Cache(new File(app.getCacheDir(), "http"), HTTP_CACHE_BYTES))
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    /**
     * The Api's requests carry full URLs (@Url), so the base URL is only Retrofit's required root:
     * the configured server, AppConfig.serverUrl.
     */
    Api provideApi(final Gson gson, final OkHttpClient okHttpClient, final AppConfig appConfig) {
        String baseUrl = appConfig.serverUrl;
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(Api.class);
    }

    /**
     * Picasso 2.5.2 has no OkHttp 3 downloader (its OkHttpDownloader is for OkHttp 2), so it cannot
     * share the client: it uses its own default downloader.
     */
    Picasso providePicasso(final WhitelabelApp app, final OkHttpClient okHttpClient) {
        return new Picasso.Builder(app).build();
    }
}

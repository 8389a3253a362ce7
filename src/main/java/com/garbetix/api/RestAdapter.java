package com.garbetix.api;

import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;

/**
 * Builds API clients. The static block loads native-lib before stringFromJNI can run. Calling that
 * method without the library loaded throws UnsatisfiedLinkError.
 */
public class RestAdapter {
    // Loads the 'native-lib' library when this class is first used.
    static {
        System.loadLibrary("native-lib");
    }

    /**
     * Same client setup as creategoogleAPI, except that request and response bodies are not logged;
     * the base URL comes from native code.
     */
    public static Apis createAPI() {

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        OkHttpClient.Builder okClient = new OkHttpClient.Builder();
        // timeouts in seconds
        okClient.connectTimeout(5, TimeUnit.SECONDS);
        okClient.readTimeout(10, TimeUnit.SECONDS);
        okClient.writeTimeout(30, TimeUnit.SECONDS);

        okClient.addInterceptor(loggingInterceptor);

        OkHttpClient client = okClient.build();

        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(stringFromJNI());

        builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create());
        builder.client(client);

        Retrofit retrofit = builder.build();
        return retrofit.create(Apis.class);
    }
    public static Apis creategoogleAPI() {

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder okClient = new OkHttpClient.Builder();
        // timeouts in seconds
        okClient.connectTimeout(5, TimeUnit.SECONDS);
        okClient.readTimeout(10, TimeUnit.SECONDS);
        okClient.writeTimeout(30, TimeUnit.SECONDS);

        okClient.addInterceptor(loggingInterceptor);

        OkHttpClient client = okClient.build();

        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(Constant.GOOGLE_WEB_URL);

        builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create());
        builder.client(client);

        Retrofit retrofit = builder.build();
        return retrofit.create(Apis.class);
    }


    /**
     * A native method that is implemented by the 'native-lib' native library;
     * its result is used as the API base URL.
     */
    public static native String stringFromJNI();

}

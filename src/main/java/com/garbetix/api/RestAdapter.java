package com.garbetix.api;

import g.h0.a_2;
import g.x;

import java.util.concurrent.TimeUnit;

import k.m;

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
     * Same client setup as creategoogleAPI; only the base URL differs, and here it comes from
     * native code.
     */
    public static Apis createAPI() {

        a_2 loggingInterceptor = new a_2();
        loggingInterceptor.d(a_2.a_3.BODY);

        x.b_2 okClient = new x.b_2();
        // timeouts in seconds
        okClient.d(5, TimeUnit.SECONDS);
        okClient.f(10, TimeUnit.SECONDS);
        okClient.e(30, TimeUnit.SECONDS);

        okClient.b(null);

        x client = okClient.a();

        m.b_2 builder = new m.b_2();
        builder.b(stringFromJNI());

        builder.a(k.p.a.a_2.d());
        builder.f(client);

        m retrofit = builder.d();
        return retrofit.d(Apis.class);
    }
    public static Apis creategoogleAPI() {

        a_2 loggingInterceptor = new a_2();
        loggingInterceptor.d(a_2.a_3.BODY);

        x.b_2 okClient = new x.b_2();
        // timeouts in seconds
        okClient.d(5, TimeUnit.SECONDS);
        okClient.f(10, TimeUnit.SECONDS);
        okClient.e(30, TimeUnit.SECONDS);

        okClient.b(null);

        x client = okClient.a();

        m.b_2 builder = new m.b_2();
        builder.b(Constant.GOOGLE_WEB_URL);

        builder.a(k.p.a.a_2.d());
        builder.f(client);

        m retrofit = builder.d();
        return retrofit.d(Apis.class);
    }


    /**
     * A native method that is implemented by the 'native-lib' native library;
     * its result is used as the API base URL.
     */
    public static native String stringFromJNI();

}

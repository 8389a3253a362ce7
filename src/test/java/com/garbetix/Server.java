package com.garbetix;

import server.ApiServer;

import java.util.Random;

/** The stand-in API server for the tests, started once on the port that native-lib's setting names. */
public final class Server {
    private static ApiServer server;
    private static final Random random = new Random();

    public static synchronized ApiServer get() throws Exception {
        if (server == null) server = new ApiServer().start(ApiServer.port(System.getenv("GARBETIX_API_URL")));
        return server;
    }

    /** A 10-digit mobile that no customer or vendor of the server has yet. */
    public static synchronized String newMobile() throws Exception {
        while (true) {
            String m = (7 + random.nextInt(3)) + String.format("%09d", random.nextInt(1_000_000_000));
            if (get().find("customers", "mobile", m) == null && get().find("vendors", "mobile", m) == null) return m;
        }
    }
}

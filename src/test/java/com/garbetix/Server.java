package com.garbetix;

import server.ApiServer;

/** The stand-in API server for the tests, started once on the port that native-lib's setting names. */
public final class Server {
    private static ApiServer server;

    public static synchronized ApiServer get() throws Exception {
        if (server == null) server = new ApiServer().start(ApiServer.port(System.getenv("GARBETIX_API_URL")));
        return server;
    }
}

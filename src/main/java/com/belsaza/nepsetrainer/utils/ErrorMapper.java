package com.belsaza.nepsetrainer.utils;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public final class ErrorMapper {
    public static final ErrorMapper.ErrorFactory mapper = new ErrorMapper.ErrorFactory();

    /**
     * Reads a server's error body. A body that is not JSON, such as a proxy's HTML page, gives
     * null as an empty one does, so the caller's fixed message is shown.
     */
    public static <T> T fromJsonOrNull(com.google.gson.Gson gson, String json, Class<T> type) {
        try {
            return gson.fromJson(json, type);
        } catch (com.google.gson.JsonParseException e) {
            return null;
        }
    }

    public static final class ErrorFactory {
        /**
         * Checks run in order and the first match wins. ConnectException and
         * NoRouteToHostException share one message. Anything unmatched, null included, becomes the
         * internal-server-error message.
         */
        public final Error toError(Throwable e) {
            return e instanceof retrofit2.HttpException ? new Error("Error: No Internet Connection.") : (e instanceof UnknownHostException ? new Error("Error: Couldn't connect to server.") : (e instanceof SocketTimeoutException ? new Error("Error: Connection timed out.") : (e instanceof ConnectException ? new Error("Error: Couldn't connect to server. Please check your network connection.") : (e instanceof NoRouteToHostException ? new Error("Error: Couldn't connect to server. Please check your network connection.") : (e instanceof com.google.gson.JsonSyntaxException ? new Error("Error: Data malformed.") : new Error("Error: Internal server error."))))));
        }

        private ErrorFactory() {
        }
    }
}

/*
 * Stand-in for the maker's update endpoint, on a free 127.0.0.1 port (Java's built-in HTTP server).
 * GET /update answers with the newest version as JSON (version, changelog, package URL and the
 * package's hex SHA-256 digest); GET /package.apk serves that package. A test may announce a newer
 * version or a wrong digest; StandIns.start() puts both back to their defaults.
 */
package com.baidu.idl.vae.fr.run;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public final class UpdateServer {

    /** The app's own version: no update by default. */
    public static final String DEFAULT_VERSION = "1.0";
    public static volatile String version = DEFAULT_VERSION;
    /** When set, the announced digest is not the package's. */
    public static volatile boolean wrongDigest;

    private static final byte[] PACKAGE = new byte[200 * 1024];
    private static HttpServer server;
    private static String address;

    private UpdateServer() {
    }

    /** Starts the server once, resets the announcement, and returns the server's address. */
    static synchronized String start() throws Exception {
        version = DEFAULT_VERSION;
        wrongDigest = false;
        if (server == null) {
            new Random(6).nextBytes(PACKAGE);
            final String digest = hex(MessageDigest.getInstance("SHA-256").digest(PACKAGE));
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            address = "http://127.0.0.1:" + server.getAddress().getPort();
            server.createContext("/update", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    Map<String, String> answer = new HashMap<>();
                    answer.put("version", version);
                    answer.put("changelog", "V" + version + "：修复了一些问题");
                    answer.put("package", address + "/package.apk");
                    answer.put("digest", wrongDigest ? hex(new byte[32]) : digest);
                    reply(exchange, new JSONObject(answer).toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
                }
            });
            server.createContext("/package.apk", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    reply(exchange, PACKAGE, "application/vnd.android.package-archive");
                }
            });
            server.setExecutor(null);
            server.start();
        }
        return address;
    }

    private static void reply(HttpExchange exchange, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            text.append(String.format("%02x", b));
        }
        return text.toString();
    }
}

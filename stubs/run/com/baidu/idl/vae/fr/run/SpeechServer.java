/*
 * Stand-in for the speech server of the voice password, which can't be had: Java's built-in HTTP
 * server on a free 127.0.0.1 port. It reads the uploads that the app's RequestTask writes, puts each
 * utterance together from its packets, turns away one shorter than a second (-3007 in enrolment,
 * -3005 in verification), and keeps a token for each user whose three enrolment prompts arrived.
 * There is no speech recognition here: a verification of an enrolled user answers with that user's
 * token, of any other user with "-1".
 */
package com.baidu.idl.vae.fr.run;

import com.baidu.android.common.d.g;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public final class SpeechServer {

    /** The enrolment requests' fun flag. */
    private static final int ENROL = 805306368;

    /** One second of 16 kHz mono 16-bit audio. */
    private static final int ONE_SECOND = 32000;

    private static final int DELIMITER = "\r\n----BD**VR++LIB\r\n".length();

    private static final int CLOSING = "\r\n----BD**VR++LIB--\r\n".length();

    private static String url;

    /** The packets of each utterance so far, by glb. */
    private final Map<String, Utterance> utterances = new HashMap<>();

    /** The prompts each enrolment session (sid) has passed. */
    private final Map<String, Set<String>> stages = new HashMap<>();

    /** The token of each enrolled user. */
    private final Map<String, String> tokens = new HashMap<>();

    private static final class Utterance {
        String user = "";
        String session = "";
        int packets;
        int audioBytes;
    }

    private SpeechServer() {
    }

    /** Starts the server once and returns the URL to post to. */
    public static synchronized String start() throws IOException {
        if (url == null) {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            SpeechServer speech = new SpeechServer();
            server.createContext("/", speech::handle);
            // A final packet waits for the earlier ones, so each request needs its own thread.
            server.setExecutor(Executors.newCachedThreadPool(runnable -> {
                Thread thread = new Thread(runnable, "SpeechServer");
                thread.setDaemon(true);
                return thread;
            }));
            server.start();
            url = "http://127.0.0.1:" + server.getAddress().getPort() + "/speaker";
        }
        return url;
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body;
        try {
            JSONObject result = answer(exchange.getRequestBody().readAllBytes());
            body = new JSONObject().put("result", result).toString().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            exchange.sendResponseHeaders(400, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "text/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * The body is a delimiter, the gzip'd JSON parameters (whose first two header bytes the
     * protocol overwrites, so they are skipped with the rest of the fixed ten-byte header), a
     * delimiter, the raw audio and a closing delimiter.
     */
    private JSONObject answer(byte[] body) throws Exception {
        Inflater inflater = new Inflater(true);
        inflater.setInput(body, DELIMITER + 10, body.length - DELIMITER - 10);
        ByteArrayOutputStream json = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        while (!inflater.finished()) {
            int n = inflater.inflate(buffer);
            if (n == 0 && inflater.needsInput()) {
                throw new DataFormatException("truncated parameters");
            }
            json.write(buffer, 0, n);
        }
        // After the deflate data come the gzip trailer (8 bytes) and the second delimiter.
        int audioBytes = inflater.getRemaining() - 8 - DELIMITER - CLOSING;
        JSONObject params = new JSONObject(json.toString("UTF-8"));

        String glb = params.getString("glb");
        int idx = params.getInt("idx");
        JSONObject result = new JSONObject().put("err_no", 0).put("sn", glb).put("idx", idx);
        Utterance utterance;
        synchronized (this) {
            utterance = utterances.get(glb);
            if (utterance == null) {
                utterance = new Utterance();
                utterances.put(glb, utterance);
            }
            if (Math.abs(idx) == 1) {
                utterance.user = params.optString("user");
                utterance.session = params.optString("sid");
            }
            utterance.packets++;
            utterance.audioBytes += audioBytes;
            notifyAll();
            if (idx >= 0) {
                return result;
            }
            // The final packet: wait (at most 10 s) for the earlier ones, still on their way.
            long deadline = System.currentTimeMillis() + 10000;
            while (utterance.packets < -idx && System.currentTimeMillis() < deadline) {
                wait(deadline - System.currentTimeMillis());
            }
            utterances.remove(glb);
        }

        boolean enrolment = (Integer.parseInt(params.getString("fun")) & ENROL) != 0;
        if (utterance.audioBytes < ONE_SECOND) {
            return result.put("err_no", enrolment ? -3007 : -3005).put("error", "speech too short");
        }
        String token = g.a(("speaker|" + utterance.user).getBytes(StandardCharsets.UTF_8), false);
        if (enrolment) {
            synchronized (this) {
                Set<String> passed = stages.get(utterance.session);
                if (passed == null) {
                    passed = new HashSet<>();
                    stages.put(utterance.session, passed);
                }
                passed.add(params.getString("txt"));
                if (passed.size() >= 3) {
                    tokens.put(utterance.user, token);
                }
            }
            return result.put("md5", token);
        }
        String enrolled;
        synchronized (this) {
            enrolled = tokens.get(utterance.user);
        }
        return result.put("speaker", new JSONObject().put("md5", enrolled != null ? enrolled : "-1").toString());
    }
}

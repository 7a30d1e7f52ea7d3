// A stand-in for the location server (http://location-api.example/location_app/action_location.php?do=...),
// which can't be had here. It keeps a few users, follows, connections and last locations in memory and
// answers the app's requests from them, and serves user.png for every user picture. The app reaches it
// unchanged through the JVM's http.proxyHost=127.0.0.1 and http.proxyPort. Alone: java stubs/LocationServer.java PORT
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocationServer {
    static final String PICTURES = "http://location-api.example/location_app/images/";

    // id, email, password, full name, latitude, longitude
    final List<String[]> users = List.of(
            new String[]{"1", "ann@example.com", "secret1", "Ann Lee", "51.5074", "-0.1278"},
            new String[]{"2", "ben@example.com", "secret2", "Ben Okafor", "48.8566", "2.3522"},
            new String[]{"3", "cara@example.com", "secret3", "Cara Diaz", "40.4168", "-3.7038"});
    // follower id, followed id
    final List<String[]> follows = List.of(new String[]{"1", "2"}, new String[]{"1", "3"}, new String[]{"2", "1"});
    // id, loc_sendid, loc_getid, loc_timestamp, loc_status: loc_getid checks loc_sendid's location
    final List<String[]> connections = new ArrayList<>(List.of(
            new String[]{"10", "2", "1", "1700000000000", "1"},
            new String[]{"11", "1", "3", "1700000100000", "1"}));
    final List<String> messages = new ArrayList<>();
    final HttpServer server;

    public LocationServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        System.out.println("location server stand-in on 127.0.0.1:" + new LocationServer(Integer.parseInt(args[0])).port());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        byte[] body;
        if (exchange.getRequestURI().getPath().startsWith("/location_app/images/")) {
            body = Files.readAllBytes(Path.of("stubs", "user.png"));
        } else {
            String answer = answer(query(exchange.getRequestURI().getRawQuery()));
            status = answer == null ? 404 : 200;
            body = String.valueOf(answer).getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    synchronized String answer(Map<String, String> q) {
        List<String> list = new ArrayList<>();
        switch (String.valueOf(q.get("do"))) {
            case "Login_User":
                for (String[] u : users) {
                    if (u[1].equals(q.get("email")) && u[2].equals(q.get("password"))) {
                        return json("ResponseCode", "1", "user_id", u[0]);
                    }
                }
                return json("ResponseCode", "0");
            case "GetFollowingData":
                for (String[] f : follows) {
                    if (f[0].equals(q.get("id"))) {
                        list.add(user(f[1]));
                    }
                }
                return "[" + String.join(",", list) + "]";
            case "CurrentUserData":
                return user(q.get("id"));
            case "ConnectedUserListNew":
                String me = q.get("user_id");
                for (String[] c : connections) {
                    if (c[1].equals(me) || c[2].equals(me)) {
                        String[] other = find(c[1].equals(me) ? c[2] : c[1]);
                        list.add(json("id", c[0], "loc_sendid", c[1], "loc_getid", c[2], "loc_timestamp", c[3], "loc_status", c[4],
                                "user_id", other[0], "user_fullname", other[3], "user_pic", PICTURES + other[0] + ".png"));
                    }
                }
                return "[" + String.join(",", list) + "]";
            case "DisconnectConnection":
                boolean removed = connections.removeIf(c -> c[1].equals(q.get("sendid")) && c[2].equals(q.get("getid")));
                return json("ResponseCode", removed ? "1" : "0");
            case "DisconnectFromCurrentList":
                messages.add(q.get("oldtimestamp") + " " + q.get("timestamp") + " " + q.get("message"));
                return json("ResponseCode", "1");
            case "GetNotificationID":
                for (String[] c : connections) {
                    if (c[1].equals(q.get("recid")) && c[2].equals(q.get("senid"))) {
                        return json("lastsaved", c[0]);
                    }
                }
                return json("ResponseCode", "0");
            case "GetUserLocation":
                String[] u = find(q.get("userid"));
                return u == null ? null : json("latitude", u[4], "longitude", u[5]);
            default:
                return null;
        }
    }

    String[] find(String id) {
        for (String[] u : users) {
            if (u[0].equals(id)) {
                return u;
            }
        }
        return null;
    }

    String user(String id) {
        String[] u = find(id);
        return u == null ? null : json("user_id", u[0], "user_fullname", u[3], "user_pic", PICTURES + u[0] + ".png");
    }

    static String json(String... pairs) {
        StringBuilder sb = new StringBuilder("{");
        for (int i = 0; i < pairs.length; i += 2) {
            sb.append(i == 0 ? "" : ",").append(quote(pairs[i])).append(':').append(quote(pairs[i + 1]));
        }
        return sb.append('}').toString();
    }

    static String quote(String s) {
        return '"' + s.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }
}

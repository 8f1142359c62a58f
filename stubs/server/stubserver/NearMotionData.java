/*
 * Stand-in for the indoor-map services the nearmotion MapView calls (outside code that cannot be had),
 * on the same HTTP server as TawasulServer: the building configuration of the placeholder platform host
 * (GET <base>saas_companies/<company>/configurations: the building's floors, beacon points and triggers,
 * read by NearMotionClient.parseJson), the building's map page (GET <base>saas_companies/<company>/map:
 * map.html beside this file, a stand-in page that draws nothing) and a trigger of the placeholder staging host
 * (GET <base>api/public/v1/triggers/<id>: {"trigger": ...}, read by MapView.get_trigger).
 * The building comes from building.json beside this file; "" is the id key MapView reads.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

import static java.nio.charset.StandardCharsets.UTF_8;

public class NearMotionData {
    private final JsonObject building;

    private NearMotionData(JsonObject building) {
        this.building = building;
    }

    /** Adds the map-data contexts to the server; returns the base URL to set as the "nearmotion.url" property. */
    public static String register(HttpServer server) throws IOException {
        try (Reader in = new InputStreamReader(NearMotionData.class.getResourceAsStream("building.json"), UTF_8)) {
            NearMotionData data = new NearMotionData(JsonParser.parseReader(in).getAsJsonObject());
            server.createContext("/saas_companies/", data::configuration);
            server.createContext("/api/public/v1/triggers/", data::trigger);
        }
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void configuration(HttpExchange ex) throws IOException {
        JsonObject out = null;
        String company = "/saas_companies/" + building.get("company").getAsString();
        if (ex.getRequestURI().getPath().equals(company + "/map")) {
            page(ex);
            return;
        }
        if (ex.getRequestURI().getPath().equals(company + "/configurations")) {
            out = new JsonObject();
            out.add("application", building.get("application"));
        }
        send(ex, out);
    }

    private void trigger(HttpExchange ex) throws IOException {
        String id = ex.getRequestURI().getPath().substring("/api/public/v1/triggers/".length());
        JsonObject out = null;
        for (JsonElement trigger : building.getAsJsonObject("application").getAsJsonArray("triggers")) {
            if (trigger.getAsJsonObject().getAsJsonObject("activity").get("").getAsString().equals(id)) {
                out = new JsonObject();
                out.add("trigger", trigger);
            }
        }
        send(ex, out);
    }

    private static void page(HttpExchange ex) throws IOException {
        byte[] bytes = NearMotionData.class.getResourceAsStream("map.html").readAllBytes();
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    private static void send(HttpExchange ex, JsonObject out) throws IOException {
        byte[] bytes = out == null ? new byte[0] : out.toString().getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(out == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }
}

package ipserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Local stand-in for the IP services that IpInformation calls (the public IP echoes and ip-api.com's lookup).
 * Runs reach it only through Java's proxy settings (http.proxyHost / http.proxyPort), so requests arrive with
 * absolute URIs and any host: GET /json/&lt;ip&gt; answers the JSON stored for that address in the data file (a JSON
 * object keyed by address, with ip-api's field names; /json/ alone looks up the caller's own address, as ip-api
 * does); every other path is the echo and answers the caller's own address as plain text.
 * Run: java -cp target/classes:&lt;gson jar&gt; ipserver.IpServer [port] [data.json]
 */
public class IpServer {

    public static HttpServer start(int port, final File dataFile) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", ex -> reply(ex, "text/plain", caller(ex) + "\n"));
        server.createContext("/json/", ex -> {
            String ip = ex.getRequestURI().getPath().substring("/json/".length());
            if (ip.isEmpty()) {
                ip = caller(ex);
            }
            JsonElement found;
            try (Reader in = new InputStreamReader(Files.newInputStream(dataFile.toPath()), StandardCharsets.UTF_8)) {
                found = JsonParser.parseReader(in).getAsJsonObject().get(ip);
            }
            JsonObject answer = found != null ? found.getAsJsonObject() : new JsonObject();
            if (found == null) {
                answer.addProperty("status", "fail");
                answer.addProperty("message", "invalid query");
                answer.addProperty("query", ip);
            }
            reply(ex, "application/json; charset=utf-8", answer.toString());
        });
        server.start();
        return server;
    }

    static String caller(HttpExchange ex) {
        return ex.getRemoteAddress().getAddress().getHostAddress();
    }

    static void reply(HttpExchange ex, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        File data = new File(args.length > 1 ? args[1] : "src/test/resources/ipserver/ip-data.json");
        HttpServer server = start(port, data);
        System.out.println("IP services stand-in on port " + server.getAddress().getPort() + ", data " + data
                + "; point http.proxyHost/http.proxyPort at it");
    }
}

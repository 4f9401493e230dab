package configserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;

/**
 * Local stand-in for the app's ad config server (the real one is not available).
 * For a request whose query names the package (PHSUGSG6783019KG=<package>) it answers the JSON file
 * <dataDir>/<package>.json; for an unknown package it answers {"success":false}.
 * Run: java configserver.ConfigServer <port> <dataDir>, then point the app at it with the system property
 * config.url=http://localhost:<port>/config
 */
public class ConfigServer {

    public static HttpServer start(int port, File dataDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> answer(exchange, dataDir));
        server.start();
        return server;
    }

    static void answer(HttpExchange exchange, File dataDir) throws IOException {
        String pkg = "";
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("PHSUGSG6783019KG=")) {
                pkg = URLDecoder.decode(pair.substring(17), "UTF-8");
            }
        }
        File file = new File(dataDir, pkg + ".json");
        byte[] body = pkg.matches("[\\w.]+") && file.isFile() ? Files.readAllBytes(file.toPath())
                : "{\"success\":false,\"message\":\"unknown package\"}".getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("Config server on http://localhost:" + server.getAddress().getPort() + "/config serving " + args[1]);
    }
}

// Stand-in for the theme's web API, which can't be had here: it serves the files of a data folder
// on 127.0.0.1, GET /<name> answering with that file and 404 for any other name.
// By itself: java stubs/server/themeapi/ThemeApiServer.java [port] [folder]   (8080, stubs/data)
package themeapi;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class ThemeApiServer {
    /** Starts serving folder on the port (0 picks a free one); the caller reads the port back. */
    public static HttpServer start(int port, File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            File file = new File(folder, exchange.getRequestURI().getPath().substring(1));
            boolean found = file.isFile();
            byte[] body = found ? Files.readAllBytes(file.toPath()) : "not found".getBytes();
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                new File(args.length > 1 ? args[1] : "stubs/data"));
        System.out.println("Theme API stand-in on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }
}

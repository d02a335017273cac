/*
 * Stand-in for the promoted-apps server and its icon host (an ad service that this machine can't
 * reach): a small HTTP server on a loopback port that serves the files of a folder by the request's
 * path. The app's own URLs stay as they are; the JVM settings http.proxyHost/http.proxyPort send
 * them here, and the request line then carries the absolute URL, whose path picks the file.
 */
package promoserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class PromoServer {
    /** Serves root on a free loopback port and points the JVM's HTTP proxy settings at it. */
    public static HttpServer start(File root) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            File file = new File(root, exchange.getRequestURI().getPath());
            byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : null;
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        System.setProperty("http.proxyHost", server.getAddress().getHostString());
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return server;
    }
}

package com.jallera.alnodor;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;

import org.junit.rules.ExternalResource;

/**
 * Serves the stand-in park site (stubs/site) in-process on the port that config.properties
 * names while a test runs; a folder is answered with its index.html.
 */
public class SiteServer extends ExternalResource {
    /** A folder of test pages looked in before stubs/site, or null. */
    public static volatile String overlay;
    private HttpServer server;

    @Override
    protected void before() throws IOException {
        overlay = null;
        Properties config = new Properties();
        try (InputStream in = SiteServer.class.getResourceAsStream("/config.properties")) {
            config.load(in);
        }
        int port = URI.create(config.getProperty("path.siteRoot")).getPort();
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            // English pages are asked for as "//parks/...", which URI would read as a host.
            String path = exchange.getRequestURI().toString().replaceAll("^/+|\\?.*$", "");
            Path file = null;
            for (String root : new String[] {overlay, "stubs/site"}) {
                Path candidate = root == null ? null : Paths.get(root, path);
                if (candidate != null && Files.isDirectory(candidate)) {
                    candidate = candidate.resolve("index.html");
                }
                if (file == null && candidate != null && Files.isRegularFile(candidate)) {
                    file = candidate;
                }
            }
            byte[] body = file == null ? new byte[0] : Files.readAllBytes(file);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
            exchange.sendResponseHeaders(file == null ? 404 : 200, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @Override
    public void after() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }
}

// Stands in for the app's feed server (media.php), the host of its media files and its stats
// endpoint, for the launcher and the tests. JDK HTTP server on 127.0.0.1 and a free port.
package stubs;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves:
 * <ul>
 * <li>{@code GET <base>media.php?p=&hot=&lang=}: page p (from 0) of the catalogue, 20 items a
 * page, in the app's payload format (see {@link #encode}); an empty array past the end. hot=1
 * lists the catalogue in reverse order.</li>
 * <li>{@code GET <base>media/<n>/<file>}: a media file, with Content-Length.</li>
 * <li>{@code GET <base>stats?...}: records the request's path and query, see
 * {@link #statsRequests()}.</li>
 * </ul>
 * The catalogue is the files of the media folder, sorted by name, repeated under distinct ids
 * until it fills {@link #PAGES} pages. Item n of file {@code red_balloon.gif} has id
 * {@code red_balloon-n}, tags {@code red balloon} and imgurl {@code <base>media/n/red_balloon.gif}.
 */
public class StubServer {
    public static final int PAGE_SIZE = 20;
    public static final int PAGES = 3;
    public static final File DEFAULT_MEDIA_DIR = new File("stubs/server/media");

    private final File mediaDir;
    private final File[] files;
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final List<String> statsRequests = Collections.synchronizedList(new ArrayList<String>());

    private StubServer(File mediaDir, int port) throws IOException {
        this.mediaDir = mediaDir;
        this.files = mediaDir.listFiles(File::isFile);
        if (files == null || files.length == 0) {
            throw new IOException("No media files in " + mediaDir.getAbsolutePath());
        }
        Arrays.sort(files);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/media.php", this::handleFeed);
        server.createContext("/media/", this::handleMedia);
        server.createContext("/stats", this::handleStats);
        server.setExecutor(executor);
        server.start();
    }

    public static StubServer start() throws IOException {
        return start(DEFAULT_MEDIA_DIR);
    }

    public static StubServer start(File mediaDir) throws IOException {
        return start(mediaDir, 0);
    }

    /**
     * Port 0 takes a free port; a given port lets a stopped server come back at the same address.
     */
    public static StubServer start(File mediaDir, int port) throws IOException {
        return new StubServer(mediaDir, port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /**
     * The app's API base, ending in "/".
     */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public String statsUrl() {
        return baseUrl() + "stats";
    }

    /**
     * Path and query of every stats request so far, oldest first.
     */
    public List<String> statsRequests() {
        synchronized (statsRequests) {
            return new ArrayList<>(statsRequests);
        }
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /**
     * The items of page p, as maps of id, imgurl and tags.
     */
    public List<Map<String, String>> page(int page, boolean hot) {
        int size = Math.max(files.length, PAGES * PAGE_SIZE);
        List<Map<String, String>> items = new ArrayList<>();
        for (int i = page * PAGE_SIZE; page >= 0 && i < Math.min(size, (page + 1) * PAGE_SIZE); i++) {
            int n = hot ? size - 1 - i : i;
            String fileName = files[n % files.length].getName();
            String name = fileName.contains(".") ? fileName.substring(0, fileName.lastIndexOf('.')) : fileName;
            Map<String, String> item = new LinkedHashMap<>();
            item.put("id", name + "-" + n);
            item.put("imgurl", baseUrl() + "media/" + n + "/" + fileName);
            item.put("tags", name.replace('_', ' '));
            items.add(item);
        }
        return items;
    }

    /**
     * The app's payload format: the JSON array, Base64 encoded, then the whole string reversed
     * (FunBeanParser undoes it).
     */
    public static String encode(List<Map<String, String>> items) {
        String base64 = Base64.getEncoder().encodeToString(JSON.toJSONString(items).getBytes(StandardCharsets.UTF_8));
        return new StringBuilder(base64).reverse().toString();
    }

    private void handleFeed(HttpExchange exchange) throws IOException {
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        int page = Integer.parseInt(query.getOrDefault("p", "0"));
        boolean hot = "1".equals(query.get("hot"));
        send(exchange, HttpURLConnection.HTTP_OK, "text/plain", encode(page(page, hot)).getBytes(StandardCharsets.UTF_8));
    }

    private void handleMedia(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        File file = new File(mediaDir, path.substring(path.lastIndexOf('/') + 1));
        if (!file.isFile()) {
            send(exchange, HttpURLConnection.HTTP_NOT_FOUND, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = URLConnection.guessContentTypeFromName(file.getName());
        send(exchange, HttpURLConnection.HTTP_OK, type != null ? type : "application/octet-stream", Files.readAllBytes(file.toPath()));
    }

    private void handleStats(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        statsRequests.add(exchange.getRequestURI().getRawPath() + (query != null ? "?" + query : ""));
        send(exchange, HttpURLConnection.HTTP_OK, "text/plain", "ok".getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> parseQuery(String query) {
        Map<String, String> params = new LinkedHashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        }
        return params;
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * Starts the server on the given media folder (default stubs/server/media) and prints its
     * URLs; it runs until the process ends.
     */
    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? new File(args[0]) : DEFAULT_MEDIA_DIR);
        System.out.println("base:  " + server.baseUrl());
        System.out.println("feed:  " + server.baseUrl() + "media.php?p=0&hot=0&lang=en");
        System.out.println("stats: " + server.statsUrl());
    }
}


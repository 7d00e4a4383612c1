// Replacement for the app's server, which is not reachable here: serves the JSON files beside
// this one over HTTP on 127.0.0.1:8765 (GET /config -> config.json, /list -> list.json, ...),
// answers 404 to anything else, and keeps the path of every request it gets.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Backend {

    public static final int PORT = 8765;
    static final Path FOLDER = Paths.get("stubs", "backend", "backend");
    private static Backend instance;

    public final List<String> requested = new CopyOnWriteArrayList<String>();
    private final Map<String, String> served = new ConcurrentHashMap<String, String>();

    /** Starts the server once for this process and returns it. */
    public static synchronized Backend start() throws IOException {
        if (instance == null) {
            final Backend backend = new Backend();
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            server.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    backend.answer(exchange);
                }
            });
            server.start();
            instance = backend;
        }
        return instance;
    }

    public String url(String name) {
        return "http://127.0.0.1:" + PORT + "/" + name;
    }

    /** Serves body under name instead of the file name.json, from now on. */
    public void serve(String name, String body) {
        served.put(name, body);
    }

    public String file(String name) throws IOException {
        return new String(Files.readAllBytes(FOLDER.resolve(name + ".json")), StandardCharsets.UTF_8);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(1);
        requested.add(name);
        String body = served.get(name);
        if (body == null && name.matches("\\w+") && Files.exists(FOLDER.resolve(name + ".json"))) {
            body = file(name);
        }
        byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}

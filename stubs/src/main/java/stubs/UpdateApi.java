// Stand-in for SpigotMC's update API, on 127.0.0.1: answers the version published for a resource, or 404.
package stubs;

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

public class UpdateApi {
    public static final Map<String, String> versions = new ConcurrentHashMap<>();

    public static void start() throws Exception {
        // Port 0 gets any free port, unlike SpigotMC's fixed address, so the URL is passed on in a
        // system property.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", x -> {
            byte[] body = versions.getOrDefault(x.getRequestURI().getQuery().split("=")[1], "").getBytes("UTF-8");
            x.sendResponseHeaders(body.length > 0 ? 200 : 404, 0);
            x.getResponseBody().write(body);
            x.close();
        });
        server.start();
        System.setProperty("updatechecker.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/legacy/update.php?resource=");
    }
}

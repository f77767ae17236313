// Stand-in for the gallery server (outside code), reached as the proxy for gallery.example.
// GET /designs.php lists the folder's files as [{"name": file}], sorted; GET /<file> serves one.
package gallery;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.StringJoiner;

public class GalleryServer {

    public static HttpServer start(File folder, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring(1);
            File file = new File(folder, name);
            byte[] body = null;
            if (name.equals("designs.php")) {
                String[] files = folder.list();
                Arrays.sort(files);
                StringJoiner json = new StringJoiner(",", "[", "]");
                for (String f : files) {
                    json.add("{\"name\":\"" + f + "\"}");
                }
                body = json.toString().getBytes();
            } else if (file.isFile()) {
                body = Files.readAllBytes(file.toPath());
            }
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(new File(args[0]), Integer.parseInt(args[1]));
    }
}

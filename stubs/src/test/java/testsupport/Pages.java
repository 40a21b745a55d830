package testsupport;

import applethost.AppletHost;
import com.sun.net.httpserver.HttpServer;
import java.applet.Applet;
import java.awt.Window;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import javax.swing.SwingUtilities;

/**
 * Serves the example folder over loopback HTTP, normalising ".." in the path as web servers do,
 * and pages made from example/animator.html with some parameters changed, opened in the host.
 */
public final class Pages {

    public static final Path EXAMPLE = Paths.get("..", "example");
    private static final Map<String, byte[]> extra = new HashMap<>();
    private static HttpServer server;
    private static int pageCount;

    private Pages() {
    }

    public static synchronized int port() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                String path = exchange.getRequestURI().normalize().getPath();
                Path file = EXAMPLE.resolve(path.substring(1)).normalize();
                byte[] body = extra.containsKey(path) ? extra.get(path)
                        : Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
                exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    if (body != null) out.write(body);
                }
            });
            server.start();
        }
        return server.getAddress().getPort();
    }

    /** Serves the bytes of an example file under another path too. */
    public static synchronized void alias(String path, String exampleFile) throws IOException {
        extra.put(path, Files.readAllBytes(EXAMPLE.resolve(exampleFile)));
    }

    /**
     * The example page with changes: "name=value" sets a parameter, a bare "name" removes it.
     */
    public static synchronized URL page(String... changes) throws IOException {
        String html = new String(Files.readAllBytes(EXAMPLE.resolve("animator.html")), StandardCharsets.UTF_8);
        for (String change : changes) {
            String[] pair = change.split("=", 2);
            html = html.replaceAll("<param name=\"" + pair[0] + "\" value=\"[^\"]*\">\n", "");
            if (pair.length == 2) {
                html = html.replace("</applet>", "<param name=\"" + pair[0] + "\" value=\"" + pair[1] + "\">\n</applet>");
            }
        }
        String path = "/page" + (++pageCount) + ".html";
        extra.put(path, html.getBytes(StandardCharsets.UTF_8));
        return new URL("http://127.0.0.1:" + port() + path);
    }

    /** Opens the page's applet in the host and waits until its window is on screen. */
    public static Applet open(String... changes) throws Exception {
        Applet applet = AppletHost.open(page(changes));
        Screen.idle();
        return applet;
    }

    /** What a closed window does, without ending the test's VM. */
    public static void close(Applet applet) throws Exception {
        applet.stop();
        applet.destroy();
        SwingUtilities.getWindowAncestor(applet).dispose();
        Screen.idle();
    }
}

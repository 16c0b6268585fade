/*
 * Stand-in for the hadisi server behind http://server.example/hadisi/api.php (HadisiIntentService's URL),
 * which can't be had here. It listens on loopback only and answers GET /hadisi/api.php with
 * {"server_response":[{naslov, hadisNaArapskom, hadisNaBosanskom, audioLinkHadisa, audioLinkKomentara, kljuc}]},
 * built at each request from the rows of a data file: one hadis a line, its six fields in that order,
 * separated by tabs (stubs/hadisi.tsv holds a few samples). The app reaches it through the JVM's proxy
 * settings http.proxyHost and http.proxyPort.
 */
package hadisi;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HadisiServer {

    private static final String[] POLJA = {"naslov", "hadisNaArapskom", "hadisNaBosanskom",
            "audioLinkHadisa", "audioLinkKomentara", "kljuc"};

    private final HttpServer server;

    private HadisiServer(Path podaci) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/hadisi/api.php", exchange -> {
            List<Map<String, String>> hadisi = new ArrayList<>();
            for (String red : Files.readAllLines(podaci, StandardCharsets.UTF_8)) {
                if (red.isEmpty()) {
                    continue;
                }
                String[] vrijednosti = red.split("\t", -1);
                Map<String, String> hadis = new LinkedHashMap<>();
                for (int i = 0; i < POLJA.length; i++) {
                    hadis.put(POLJA[i], vrijednosti[i]);
                }
                hadisi.add(hadis);
            }
            byte[] odgovor = new Gson().toJson(Collections.singletonMap("server_response", hadisi))
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, odgovor.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(odgovor);
            }
        });
        server.start();
    }

    /** Starts the server on a free loopback port, serving the hadisi in the given file. */
    public static HadisiServer start(Path podaci) throws IOException {
        return new HadisiServer(podaci);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }
}

// Stand-in replacement for the app's content web service (stubs/, not the real server), for tests and the start runner.
package com.belviTec.Sarbjit.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeSet;
import java.util.function.Predicate;

/**
 * Serves the ContentService.svc endpoints the app's tasks call, on the loopback interface, computing
 * each answer from the sample data in stubs/contentservice-data/contentservice (tab-separated, one
 * header line; a ReleaseDate "TODAY-Ny" is today's date N years back; "\n" in a field is a line
 * break). Parameter names are read case-insensitively. The body is one line: the JSON answer as a
 * JSON string literal, as the real service sends it; an empty result is the string "No Record Found".
 * <p>
 * Robolectric loads this class again in each sandbox, so the running server lives in the system
 * properties (shared by every class loader): "content.server" holds the HttpServer while it is up
 * and its port while it is down.
 */
public class ContentService {
    public static final String HOST = "content.host";
    private static final String SERVER = "content.server";
    private static final List<String> NUMBERS = Arrays.asList("MovieId", "SongId", "PopId", "Dia_Id");

    /**
     * Starts the service on a free loopback port and sets content.host to it, unless content.host
     * is set already; after stop() it starts again on the same port. Returns content.host.
     */
    public static String start() throws Exception {
        Properties p = System.getProperties();
        synchronized (p) {
            String host = p.getProperty(HOST);
            if (host != null && !(p.get(SERVER) instanceof Integer))
                return host;
            int port = host == null ? 0 : (Integer) p.get(SERVER);
            InetAddress loopback = InetAddress.getLoopbackAddress();
            HttpServer server = HttpServer.create(new InetSocketAddress(loopback, port), 0);
            server.createContext("/", ContentService::handle);
            // Threads take their daemon flag from the thread that makes them: started from a
            // daemon thread, the server never keeps the JVM alive.
            Thread starter = new Thread(server::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
            p.put(SERVER, server);
            if (host == null)
                p.setProperty(HOST, "http://" + loopback.getHostAddress() + ":" + server.getAddress().getPort());
            return p.getProperty(HOST);
        }
    }

    /** Takes the service down (connections are refused) until the next start(). */
    public static void stop() {
        Properties p = System.getProperties();
        synchronized (p) {
            Object server = p.get(SERVER);
            if (server instanceof HttpServer) {
                ((HttpServer) server).stop(0);
                p.put(SERVER, ((HttpServer) server).getAddress().getPort());
            }
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8").toLowerCase(),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        String answer;
        try {
            answer = answer(path.substring(path.lastIndexOf('/') + 1).toLowerCase(), query);
        } catch (RuntimeException e) {
            answer = null;
        }
        byte[] body = (answer == null ? "" : string(answer)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? HttpURLConnection.HTTP_NOT_FOUND : HttpURLConnection.HTTP_OK, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The JSON answer for one endpoint, or null when the endpoint is unknown. */
    private static String answer(String endpoint, Map<String, String> q) throws IOException {
        List<Map<String, String>> films = read("films");
        Map<String, Map<String, String>> filmById = new HashMap<>();
        for (Map<String, String> film : films)
            filmById.put(film.get("MovieId"), film);
        List<Map<String, String>> songs = read("songs");
        for (Map<String, String> song : songs) {
            Map<String, String> film = filmById.get(song.get("MovieId"));
            for (String key : new String[]{"MovieName", "ReleaseDate", "UpdateSongDate", "Language", "MovieType"})
                song.put(key, film.get(key));
        }
        List<Map<String, String>> dialogues = read("dialogues");
        for (Map<String, String> dialogue : dialogues) {
            Map<String, String> film = filmById.get(dialogue.get("MovieId"));
            for (String key : new String[]{"MovieName", "MovieType", "Language"})
                dialogue.put(key, film.get(key));
            dialogue.put("Release_Date", film.get("ReleaseDate"));
            dialogue.put("ModifiedDate", film.get("UpdateDialoguesDate"));
        }
        // Newest first, then by id, for every list.
        Comparator<Map<String, String>> order = Comparator.comparing((Map<String, String> r) ->
                r.containsKey("Release_Date") ? r.get("Release_Date") : r.get("ReleaseDate")).reversed()
                .thenComparing(r -> Integer.parseInt(r.values().iterator().next()));
        films.sort(order);
        songs.sort(order);
        dialogues.sort(order);

        String term = q.getOrDefault("searchterm", "");
        switch (endpoint) {
            case "getallmoviebytypeandlanguage":
                return page(filter(films, q, r -> true), q);
            case "getmoviebymovieid":
                return json(filter(films, new HashMap<>(), r -> r.get("MovieId").equals(q.get("id"))));
            case "getmoviebymoviename":
                return page(filter(films, q, r -> has(r.get("MovieName"), term)), q);
            case "getmoviebydate":
                return page(filter(films, q, r -> r.get("ReleaseDate").compareTo(q.getOrDefault("fromdate", "")) >= 0
                        && r.get("ReleaseDate").compareTo(q.getOrDefault("todate", "9999")) <= 0), q);
            case "gettodayreleasemovie":
                LocalDate today = LocalDate.now();
                int day = Integer.parseInt(q.getOrDefault("day", "" + today.getDayOfMonth()));
                int month = Integer.parseInt(q.getOrDefault("month", "" + today.getMonthValue()));
                return page(filter(films, q, r -> LocalDate.parse(r.get("ReleaseDate")).getDayOfMonth() == day
                        && LocalDate.parse(r.get("ReleaseDate")).getMonthValue() == month), q);
            case "getsongbymovieid":
                return json(filter(songs, new HashMap<>(), r -> r.get("MovieId").equals(q.get("movieid"))));
            case "getsongname":
                return page(filter(songs, q, r -> has(r.get("SongName"), term)), q);
            case "getsongsbysingername":
                return page(filter(songs, q, r -> has(r.get("Artist"), term)), q);
            case "getsongsbyactorname":
                return page(filter(songs, q, r -> has(r.get("Actors_Actresses"), term)), q);
            case "getpopularsongs":
                return page(filter(songs, q, r -> !r.get("PopId").isEmpty()), q);
            case "getshufflesongs":
                List<Map<String, String>> shuffled = filter(songs, q,
                        r -> r.get("ReleaseDate").compareTo(q.getOrDefault("year", "")) >= 0);
                Collections.shuffle(shuffled);
                return page(shuffled, q);
            case "getdialiguesbymovieid":
                return json(filter(dialogues, new HashMap<>(), r -> r.get("MovieId").equals(q.get("movieid"))));
            case "getdialoguebymoviename":
                return page(filter(dialogues, q, r -> has(r.get("MovieName"), q.getOrDefault("moviename", ""))), q);
            case "getdialoguesbyactorname":
                return page(filter(dialogues, q, r -> has(r.get("Star"), term)), q);
            case "getdialoguesbycategory":
                return page(filter(dialogues, q, r -> r.get("Category").equalsIgnoreCase(q.get("category"))), q);
            case "getalldialoguecategory":
                return names(filter(dialogues, q, r -> true), "Category", "CategoryName", "Category");
            case "getactors_actressesbymovietypeandlanguage":
                return names(filter(films, q, r -> true), "Actors_Actresses", "ActorName");
            case "getartistbymovietypeandlanguage":
                return names(filter(songs, q, r -> true), "Artist", "ArtistName");
            default:
                return null;
        }
    }

    /** The rows of one data file, each a map from the header's column names to the row's fields. */
    private static List<Map<String, String>> read(String kind) throws IOException {
        List<Map<String, String>> rows = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                ContentService.class.getResourceAsStream("/contentservice/" + kind + ".tsv"), StandardCharsets.UTF_8))) {
            String[] header = in.readLine().split("\t");
            for (String line; (line = in.readLine()) != null; ) {
                if (line.isEmpty())
                    continue;
                String[] fields = line.split("\t", -1);
                Map<String, String> row = new LinkedHashMap<>();
                for (int i = 0; i < header.length; i++)
                    row.put(header[i], fields[i].replace("\\n", "\n"));
                String date = row.get("ReleaseDate");
                if (date != null && date.startsWith("TODAY-"))
                    row.put("ReleaseDate", LocalDate.now().minusYears(Integer.parseInt(date.replaceAll("\\D", ""))).toString());
                rows.add(row);
            }
        }
        return rows;
    }

    /** Rows of the asked MovieType and Language (when asked) that pass the test. */
    private static List<Map<String, String>> filter(List<Map<String, String>> rows, Map<String, String> q,
                                                    Predicate<Map<String, String>> test) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> r : rows)
            if (r.get("MovieType").equalsIgnoreCase(q.getOrDefault("movietype", r.get("MovieType")))
                    && r.get("Language").equalsIgnoreCase(q.getOrDefault("language", r.get("Language")))
                    && test.test(r))
                out.add(r);
        return out;
    }

    private static boolean has(String text, String term) {
        return !term.isEmpty() && text.toLowerCase().contains(term.toLowerCase());
    }

    /** The rows from Offset on, at most limit of them. */
    private static String page(List<Map<String, String>> rows, Map<String, String> q) {
        int from = Math.min(rows.size(), Integer.parseInt(q.getOrDefault("offset", "0")));
        int to = Math.min(rows.size(), from + Integer.parseInt(q.getOrDefault("limit", "" + rows.size())));
        return json(rows.subList(from, to));
    }

    /** The distinct ", "-separated names in one column, sorted, each as an object under the given keys. */
    private static String names(List<Map<String, String>> rows, String column, String... keys) {
        TreeSet<String> names = new TreeSet<>();
        for (Map<String, String> r : rows)
            names.addAll(Arrays.asList(r.get(column).split(", ")));
        List<Map<String, String>> out = new ArrayList<>();
        for (String name : names) {
            Map<String, String> row = new LinkedHashMap<>();
            for (String key : keys)
                row.put(key, name);
            out.add(row);
        }
        return json(out);
    }

    private static String json(List<Map<String, String>> rows) {
        if (rows.isEmpty())
            return string("No Record Found");
        StringBuilder b = new StringBuilder("[");
        for (Map<String, String> r : rows) {
            b.append(b.length() > 1 ? ",{" : "{");
            String comma = "";
            for (Map.Entry<String, String> e : r.entrySet())
                if (!e.getValue().isEmpty()) {
                    b.append(comma).append(string(e.getKey())).append(':')
                            .append(NUMBERS.contains(e.getKey()) ? e.getValue() : string(e.getValue()));
                    comma = ",";
                }
            b.append('}');
        }
        return b.append(']').toString();
    }

    /** The text as a JSON string literal. */
    private static String string(String text) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\')
                b.append('\\').append(c);
            else if (c < ' ')
                b.append(c == '\n' ? "\\n" : String.format("\\u%04x", (int) c));
            else
                b.append(c);
        }
        return b.append('"').toString();
    }
}

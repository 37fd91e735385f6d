// Stand-in for the station and podcast API server, which can't be had here. It answers the endpoints
// of de/calteto/android/data/remote/api (CoreApi, CoreApiNonCached) from the made-up data set in this
// folder (stations.tsv, podcasts.tsv, episodes.tsv, countries.tsv), computing each answer from it:
// search, lists by system name or tag, local stations by country, details by id, similar stations and
// paging. The streams it names are short tones it writes at start. Listens on loopback only.
// Run from the checkout: java stubs/server/ApiServer.java [port] (JDK only; default port 8088, base path
// /api/; -DdataDir=... reads the data set from elsewhere).
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class ApiServer {
    record Country(String code, String name, String continent, double lat, double lon) {}
    record Station(String id, String name, String city, Country country, List<String> languages, List<String> genres,
                   List<String> topics, List<String> families, int rank, int trend, String description) {}
    record Podcast(String id, String name, String authorId, String author, List<String> languages,
                   List<String> categories, int rank, LocalDate added, int trend, String description) {}
    record Episode(String id, Podcast podcast, String title, LocalDate published, int duration, String description) {}

    static final Map<String, Country> countries = new LinkedHashMap<>();
    static final List<Station> stations = new ArrayList<>();
    static final List<Podcast> podcasts = new ArrayList<>();
    static final List<Episode> episodes = new ArrayList<>();
    /** Status that every /api/ request answers with while set (0: answer normally); see /control/errors. */
    static volatile int failWith;
    /** The path prefix of the requests that fail while failWith is set. */
    static volatile String failPrefix = "/api/";
    static final java.util.concurrent.atomic.AtomicInteger failed = new java.util.concurrent.atomic.AtomicInteger();

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8088;
        Path data = Path.of(System.getProperty("dataDir", "stubs/server"));
        load(data);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", ApiServer::handle);
        // A station's stream stays open while its listener reads it, so each request gets its own thread.
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        server.start();
        serveStreams(port + 1);
        System.out.println("API stand-in listening on http://127.0.0.1:" + port + "/api/ (" + stations.size()
                + " stations, " + podcasts.size() + " podcasts, " + episodes.size() + " episodes)");
    }

    static List<String[]> rows(Path file) throws IOException {
        List<String[]> out = new ArrayList<>();
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) continue;
            out.add(line.split("\t", -1));
        }
        return out;
    }

    static List<String> list(String cell) {
        return cell.isEmpty() ? List.of() : Arrays.asList(cell.split(","));
    }

    static void load(Path dir) throws IOException {
        for (String[] r : rows(dir.resolve("countries.tsv")))
            countries.put(r[0], new Country(r[0], r[1], r[2], Double.parseDouble(r[3]), Double.parseDouble(r[4])));
        for (String[] r : rows(dir.resolve("stations.tsv")))
            stations.add(new Station(r[0], r[1], r[2], countries.get(r[3]), list(r[4]), list(r[5]), list(r[6]),
                    list(r[7]), Integer.parseInt(r[8]), Integer.parseInt(r[9]), r[10]));
        for (String[] r : rows(dir.resolve("podcasts.tsv")))
            podcasts.add(new Podcast(r[0], r[1], r[2], r[3], list(r[4]), list(r[5]), Integer.parseInt(r[6]),
                    LocalDate.parse(r[7]), Integer.parseInt(r[8]), r[9]));
        for (String[] r : rows(dir.resolve("episodes.tsv"))) {
            Podcast p = podcasts.stream().filter(x -> x.id().equals(r[1])).findFirst().orElseThrow();
            episodes.add(new Episode(r[0], p, r[2], LocalDate.parse(r[3]), Integer.parseInt(r[4]), r[5]));
        }
    }

    /**
     * A sine tone as 16-bit mono PCM WAV at 8 kHz, written as it is read: an episode's lasts its duration, a
     * station's never ends (its header names the largest length). With icyInterval > 0 the ICY title block
     * ("StreamTitle='...';") follows every icyInterval bytes of audio, as radio streams send it.
     */
    static void writeTone(OutputStream o, int hz, long seconds, int icyInterval, String title) throws IOException {
        int rate = 8000;
        long samples = seconds < 0 ? 0x3FFFFFF0L : seconds * rate;
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        head.writeBytes("RIFF".getBytes(StandardCharsets.US_ASCII));
        le(head, (int) (36 + 2 * samples), 4);
        head.writeBytes("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
        le(head, 16, 4); le(head, 1, 2); le(head, 1, 2); le(head, rate, 4); le(head, 2 * rate, 4); le(head, 2, 2); le(head, 16, 2);
        head.writeBytes("data".getBytes(StandardCharsets.US_ASCII));
        le(head, (int) (2 * samples), 4);
        ByteArrayOutputStream audio = new ByteArrayOutputStream();
        audio.writeBytes(head.toByteArray());
        byte[] meta = icyBlock(title);
        int sinceMeta = 0;
        for (long i = 0; i < samples; i++) {
            le(audio, (int) (8000 * Math.sin(2 * Math.PI * hz * (i % rate) / rate)), 2);
            if (audio.size() < 4096 && i + 1 < samples) continue;
            byte[] b = audio.toByteArray();
            audio.reset();
            for (int at = 0; at < b.length; ) {
                int n = icyInterval > 0 ? Math.min(b.length - at, icyInterval - sinceMeta) : b.length - at;
                o.write(b, at, n);
                at += n;
                sinceMeta += n;
                if (icyInterval > 0 && sinceMeta == icyInterval) { o.write(meta); sinceMeta = 0; }
            }
        }
    }

    /**
     * The station streams, on the port after the API's. A stream server names its ICY headers in lower case
     * (icy-metaint), while the JDK's HttpServer capitalizes every header name; so a stream's answer is written
     * here on its own socket, header lines and all. The error switch (/control/errors with path=/audio/) holds here too.
     */
    static void serveStreams(int port) throws IOException {
        java.net.ServerSocket listener = new java.net.ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        java.util.concurrent.ExecutorService pool = java.util.concurrent.Executors.newCachedThreadPool();
        new Thread(() -> {
            while (true) {
                try {
                    java.net.Socket socket = listener.accept();
                    pool.execute(() -> stream(socket));
                } catch (IOException e) {
                    return;
                }
            }
        }).start();
    }

    static void stream(java.net.Socket socket) {
        try (socket; OutputStream o = new java.io.BufferedOutputStream(socket.getOutputStream())) {
            java.io.BufferedReader in = new java.io.BufferedReader(new java.io.InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
            String request = in.readLine();
            boolean icyAsked = false;
            for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine())
                if (line.toLowerCase(java.util.Locale.ROOT).replace(" ", "").equals("icy-metadata:1")) icyAsked = true;
            String path = request == null ? "" : request.split(" ")[1].replaceAll("/+", "/");
            Station st = path.startsWith("/audio/") ? station(path.substring(7).replaceAll("\\.wav$", "")) : null;
            int code = failWith != 0 && path.startsWith(failPrefix) ? failWith : st == null ? 404 : 200;
            if (code != 200) {
                if (failWith != 0) failed.incrementAndGet();
                byte[] b = "{\"error\":\"no stream\"}".getBytes(StandardCharsets.UTF_8);
                o.write(("HTTP/1.1 " + code + " Error\r\nContent-Type: application/json\r\nContent-Length: " + b.length
                        + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                o.write(b);
                return;
            }
            // The listener's ICY request is answered with the station's now-playing title (as /now-playing gives it).
            int icy = icyAsked ? 16000 : 0;
            o.write(("HTTP/1.1 200 OK\r\nContent-Type: audio/wav\r\n" + (icy > 0 ? "icy-metaint: " + icy + "\r\n" : "")
                    + "Connection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            writeTone(o, 220 + 20 * st.rank(), -1, icy, nowPlaying(st));
        } catch (IOException | RuntimeException closed) {
            // The listener stopped reading, or sent no request.
        }
    }

    static byte[] icyBlock(String title) {
        byte[] text = ("StreamTitle='" + title.replace("'", "") + "';").getBytes(StandardCharsets.UTF_8);
        int blocks = (text.length + 15) / 16;
        byte[] b = new byte[1 + 16 * blocks];
        b[0] = (byte) blocks;
        System.arraycopy(text, 0, b, 1, text.length);
        return b;
    }

    static void le(ByteArrayOutputStream out, int v, int bytes) {
        for (int i = 0; i < bytes; i++) out.write((v >> (8 * i)) & 0xff);
    }

    // ---- requests

    static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().replaceAll("/+", "/");
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            if (failWith != 0 && path.startsWith(failPrefix)) { failed.incrementAndGet(); send(ex, failWith, "{\"error\":\"server error\"}"); return; }
            if (path.startsWith("/audio/")) {
                String id = path.substring(7).replaceAll("\\.wav$", "");
                Station st = station(id);
                Episode ep = episodes.stream().filter(e -> e.id().equals(id)).findFirst().orElse(null);
                if (st == null && ep == null) { send(ex, 404, "{\"error\":\"no such stream\"}"); return; }
                ex.getResponseHeaders().set("Content-Type", "audio/wav");
                // A station answers its listener's ICY request with its now-playing title (as /now-playing gives it).
                int icy = st != null && "1".equals(ex.getRequestHeaders().getFirst("Icy-MetaData")) ? 16000 : 0;
                if (icy > 0) ex.getResponseHeaders().set("icy-metaint", String.valueOf(icy));
                long seconds = st != null ? -1 : ep.duration();
                ex.sendResponseHeaders(200, st != null ? 0 : 44 + 16000L * seconds);
                try (OutputStream o = ex.getResponseBody()) {
                    writeTone(o, st != null ? 220 + 20 * st.rank() : 330 + 15 * (ep.id().hashCode() & 15), seconds, icy, st != null ? nowPlaying(st) : "");
                } catch (IOException closed) {
                    // The listener stopped reading.
                }
                return;
            }
            if (path.equals("/control/errors")) {
                // POST sets the status that the API answers with from now on (a test's server failure); DELETE ends it;
                // GET only reads the state.
                // path names the requests that fail (default the API; /audio/ makes the streams fail).
                if (ex.getRequestMethod().equals("POST")) {
                    failWith = Integer.parseInt(q.getOrDefault("status", "500"));
                    failPrefix = q.getOrDefault("path", "/api/");
                }
                else if (ex.getRequestMethod().equals("DELETE")) failWith = 0;
                send(ex, 200, "{\"failWith\":" + failWith + ",\"failed\":" + failed.get() + "}");
                return;
            }
            if (!path.startsWith("/api/")) { send(ex, 404, "{\"error\":\"not found\"}"); return; }
            String[] seg = path.substring(5).split("/");
            String base = "http://" + ex.getRequestHeaders().getFirst("Host");
            String answer = answer(ex.getRequestMethod(), seg, q, ex, base);
            if (answer == null) send(ex, 404, "{\"error\":\"not found\"}");
            else if (answer.startsWith("401")) send(ex, 401, "{\"error\":\"unauthorized\"}");
            else send(ex, 200, answer);
        } catch (RuntimeException e) {
            send(ex, 400, "{\"error\":" + str(String.valueOf(e.getMessage())) + "}");
        }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String p : raw.split("&")) {
            int i = p.indexOf('=');
            if (i > 0) q.put(URLDecoder.decode(p.substring(0, i), StandardCharsets.UTF_8),
                    URLDecoder.decode(p.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    static void send(HttpExchange ex, int code, String json) throws IOException {
        byte[] b = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(b); }
    }

    static String answer(String method, String[] s, Map<String, String> q, HttpExchange ex, String base) {
        int count = Integer.parseInt(q.getOrDefault("count", "20"));
        int offset = Integer.parseInt(q.getOrDefault("offset", "0"));
        String first = s[0], second = s.length > 1 ? s[1] : "";
        if (first.equals("user")) {
            // Nothing can sign in here, so every user endpoint refuses.
            return "401";
        }
        if (first.equals("subscriptions") && method.equals("PUT")) return "{}";
        if (first.equals("stations")) {
            switch (second) {
                case "search": return stationPage(stations.stream().filter(matches(q.get("query"))).toList(), count, offset, null, null, base);
                case "tags": return stationTags();
                case "local": return stationPage(local(q, ex), count, offset, "STATIONS_LOCAL", null, base);
                case "recommendations": return "{\"recommendations\":[\"STATIONS_TOP\",\"STATIONS_TRENDING\",\"STATIONS_LOCAL\"],\"type\":\"STATION\"}";
                case "by-tag": return stationPage(byTag(q.get("systemName"), q.get("tagType")), count, offset, q.get("systemName"), q.get("systemName"), base);
                case "list-by-system-name": return stationPage(bySystemName(q.get("systemName"), q, ex), count, offset, q.get("systemName"), null, base);
                case "details": return "[" + ids(q.get("stationIds")).stream().map(ApiServer::station).filter(x -> x != null)
                        .map(x -> stationJson(x, base)).collect(Collectors.joining(",")) + "]";
                case "now-playing": return "[" + ids(q.get("stationIds")).stream().map(ApiServer::station).filter(x -> x != null)
                        .map(x -> "{\"stationId\":" + str(x.id()) + ",\"title\":" + str(nowPlaying(x)) + "}").collect(Collectors.joining(",")) + "]";
                default:
                    Station st = station(second);
                    if (st == null || s.length < 3) return null;
                    if (s[2].equals("similar")) return stationPage(similar(st), count, offset, "STATIONS_SIMILAR", null, base);
                    if (s[2].equals("family")) return stationPage(stations.stream().filter(x -> x != st
                            && x.families().stream().anyMatch(st.families()::contains)).toList(), count, offset, "STATIONS_IN_FAMILY", null, base);
                    if (s[2].equals("songs")) return "[]";
                    return null;
            }
        }
        if (first.equals("podcasts")) {
            Predicate<Podcast> lang = langs(q.get("langTags"));
            switch (second) {
                case "search": return podcastPage(podcasts.stream().filter(lang).filter(p -> contains(p.name() + " " + p.author() + " "
                        + p.description() + " " + p.categories(), q.get("query"))).toList(), count, offset, null, base);
                case "tags": return podcastTags();
                case "recommendations": return "{\"recommendations\":[\"PODCASTS_TOP\",\"PODCASTS_NEWCOMERS\",\"PODCASTS_TRENDING\"],\"type\":\"PODCAST\"}";
                case "list-by-system-name": return podcastPage(podcastsBySystemName(q.get("systemName")), count, offset, q.get("systemName"), base);
                case "by-author": return podcastPage(podcasts.stream().filter(p -> s.length > 2 && p.authorId().equals(s[2])).toList(), count, offset, null, base);
                case "details": return "[" + ids(q.get("podcastIds")).stream().map(ApiServer::podcast).filter(x -> x != null)
                        .map(x -> podcastJson(x, base)).collect(Collectors.joining(",")) + "]";
                case "category": {
                    String slug = s.length > 2 ? s[2] : "", kind = s.length > 3 ? s[3] : "charts";
                    List<Podcast> in = podcasts.stream().filter(lang).filter(p -> slug.equals("podcasts")
                            || p.categories().stream().anyMatch(c -> slug(c).equals(slug))).toList();
                    return podcastPage(podcastsBySystemName(kind.equals("newcomers") ? "PODCASTS_NEWCOMERS"
                            : kind.equals("trending") ? "PODCASTS_TRENDING" : "PODCASTS_TOP").stream().filter(in::contains).toList(), count, offset, null, base);
                }
                case "episodes": {
                    String how = s.length > 2 ? s[2] : "";
                    List<Episode> found = switch (how) {
                        case "by-podcast-ids" -> episodes.stream().filter(e -> ids(q.get("podcastIds")).contains(e.podcast().id())).toList();
                        case "by-episode-ids" -> episodes.stream().filter(e -> ids(q.get("episodeIds")).contains(e.id())).toList();
                        case "search" -> episodes.stream().filter(e -> lang.test(e.podcast()))
                                .filter(e -> contains(e.title() + " " + e.description() + " " + e.podcast().name(), q.get("query")))
                                .filter(e -> !q.containsKey("from") || epoch(e.published()) >= Long.parseLong(q.get("from"))).toList();
                        default -> null;
                    };
                    if (found == null) return null;
                    List<Episode> page = page(found.stream().sorted(Comparator.comparing(Episode::published).reversed()).toList(), count, offset);
                    return "{\"count\":" + page.size() + ",\"offset\":" + offset + ",\"totalCount\":" + found.size() + ",\"episodes\":["
                            + page.stream().map(e -> episodeJson(e, base)).collect(Collectors.joining(",")) + "]}";
                }
                default: return null;
            }
        }
        return null;
    }

    // ---- queries over the data set

    static <T> List<T> page(List<T> all, int count, int offset) {
        int from = Math.min(Math.max(offset, 0), all.size());
        return all.subList(from, Math.min(all.size(), from + Math.max(count, 0)));
    }

    static List<String> ids(String csv) {
        return csv == null ? List.of() : Arrays.stream(csv.split(",")).map(String::trim).filter(x -> !x.isEmpty()).toList();
    }

    static Station station(String id) {
        return stations.stream().filter(x -> x.id().equals(id)).findFirst().orElse(null);
    }

    static Podcast podcast(String id) {
        return podcasts.stream().filter(x -> x.id().equals(id)).findFirst().orElse(null);
    }

    static boolean contains(String text, String query) {
        if (query == null || query.isBlank()) return false;
        String t = text.toLowerCase(Locale.ROOT);
        return Arrays.stream(query.toLowerCase(Locale.ROOT).trim().split("\\s+")).allMatch(t::contains);
    }

    static Predicate<Station> matches(String query) {
        return s -> contains(s.name() + " " + s.city() + " " + s.country().name() + " " + s.genres() + " " + s.topics()
                + " " + s.languages(), query);
    }

    static Predicate<Podcast> langs(String tags) {
        List<String> wanted = ids(tags);
        // A language is asked for by name, slug or the app's language tag (LANGUAGE_GERMAN).
        return p -> wanted.isEmpty() || p.languages().stream().anyMatch(l -> wanted.contains(l) || wanted.contains(slug(l))
                || wanted.contains("LANGUAGE_" + l.toUpperCase(Locale.ROOT)));
    }

    static String slug(String name) {
        return name.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9äöüéèàìòñß]+", "-");
    }

    /** Stations of the country nearest to the given coordinates, else of the Accept-Language region. */
    static List<Station> local(Map<String, String> q, HttpExchange ex) {
        Country c = null;
        if (q.containsKey("latitude") && q.containsKey("longitude")) {
            double lat = Double.parseDouble(q.get("latitude")), lon = Double.parseDouble(q.get("longitude"));
            c = countries.values().stream().min(Comparator.comparingDouble(x -> Math.hypot(x.lat() - lat, x.lon() - lon))).orElse(null);
        } else {
            String lang = ex.getRequestHeaders().getFirst("Accept-Language");
            if (lang != null) {
                Locale l = Locale.forLanguageTag(lang.split(",")[0].trim());
                c = countries.get(l.getCountry().toUpperCase(Locale.ROOT));
            }
        }
        Country country = c;
        return country == null ? List.of() : stations.stream().filter(s -> s.country() == country)
                .sorted(Comparator.comparingInt(Station::rank)).toList();
    }

    static List<Station> byTag(String systemName, String tagType) {
        if (systemName == null) throw new IllegalArgumentException("systemName is required");
        String t = tagType == null ? "" : tagType;
        return stations.stream().filter(s -> {
            List<String> names = switch (t) {
                case "genres" -> s.genres();
                case "topics" -> s.topics();
                case "languages" -> s.languages();
                case "cities" -> List.of(s.city());
                case "countries" -> List.of(s.country().name());
                default -> concat(s);
            };
            return names.stream().anyMatch(n -> n.equalsIgnoreCase(systemName) || slug(n).equals(systemName));
        }).sorted(Comparator.comparingInt(Station::rank)).toList();
    }

    static List<String> concat(Station s) {
        List<String> all = new ArrayList<>(s.genres());
        all.addAll(s.topics()); all.addAll(s.languages()); all.add(s.city()); all.add(s.country().name());
        return all;
    }

    static List<Station> bySystemName(String name, Map<String, String> q, HttpExchange ex) {
        if (name == null) throw new IllegalArgumentException("systemName is required");
        return switch (name) {
            case "STATIONS_TOP" -> stations.stream().sorted(Comparator.comparingInt(Station::rank)).toList();
            case "STATIONS_TRENDING" -> stations.stream().sorted(Comparator.comparingInt(Station::trend).reversed()).toList();
            case "STATIONS_LOCAL", "STATIONS_MY_REGION" -> local(q, ex);
            default -> List.of();
        };
    }

    /** Stations sharing the most genres and topics with the given one, then by rank. */
    static List<Station> similar(Station st) {
        Function<Station, Long> shared = x -> concat(x).stream().filter(n -> st.genres().contains(n) || st.topics().contains(n)).count();
        return stations.stream().filter(x -> x != st && shared.apply(x) > 0)
                .sorted(Comparator.comparing(shared).reversed().thenComparingInt(Station::rank)).toList();
    }

    static List<Podcast> podcastsBySystemName(String name) {
        if (name == null) throw new IllegalArgumentException("systemName is required");
        return switch (name) {
            case "PODCASTS_TOP" -> podcasts.stream().sorted(Comparator.comparingInt(Podcast::rank)).toList();
            case "PODCASTS_NEWCOMERS" -> podcasts.stream().sorted(Comparator.comparing(Podcast::added).reversed()).toList();
            case "PODCASTS_TRENDING" -> podcasts.stream().sorted(Comparator.comparingInt(Podcast::trend).reversed()).toList();
            default -> List.of();
        };
    }

    // ---- JSON

    /** What a station plays now: its description stands for the title. */
    static String nowPlaying(Station s) {
        return s.description();
    }

    static String str(String s) {
        if (s == null) return "null";
        StringBuilder b = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') b.append('\\').append(c);
            else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
            else b.append(c);
        }
        return b.append('"').toString();
    }

    static String arr(List<String> l) {
        return "[" + l.stream().map(ApiServer::str).collect(Collectors.joining(",")) + "]";
    }

    static String tag(String name) {
        return "{\"systemName\":" + str(slug(name)) + ",\"name\":" + str(name) + ",\"slug\":" + str(slug(name)) + ",\"subSystemNames\":[]}";
    }

    static String tags(Set<String> names) {
        return "[" + names.stream().sorted().map(ApiServer::tag).collect(Collectors.joining(",")) + "]";
    }

    static long epoch(LocalDate d) {
        return d.atStartOfDay().toEpochSecond(ZoneOffset.UTC);
    }

    /** The address of the station streams (serveStreams): the API's host, the port after the API's. */
    static String streamBase(String base) {
        int colon = base.lastIndexOf(':');
        return base.substring(0, colon + 1) + (Integer.parseInt(base.substring(colon + 1)) + 1);
    }

    static String stationJson(Station s, String base) {
        return "{\"id\":" + str(s.id()) + ",\"name\":" + str(s.name()) + ",\"city\":" + str(s.city()) + ",\"country\":" + str(s.country().name())
                + ",\"continent\":" + str(s.country().continent()) + ",\"languages\":" + arr(s.languages()) + ",\"genres\":" + arr(s.genres())
                + ",\"topics\":" + arr(s.topics()) + ",\"families\":" + arr(s.families()) + ",\"description\":" + str(s.description())
                + ",\"genreTags\":[" + s.genres().stream().map(ApiServer::tag).collect(Collectors.joining(",")) + "]"
                + ",\"topicTags\":[" + s.topics().stream().map(ApiServer::tag).collect(Collectors.joining(",")) + "]"
                + ",\"hasValidStreams\":true,\"enabled\":true,\"streams\":[{\"url\":" + str(streamBase(base) + "/audio/" + s.id() + ".wav")
                + ",\"status\":\"VALID\"}]}";
    }

    static String podcastJson(Podcast p, String base) {
        return "{\"id\":" + str(p.id()) + ",\"name\":" + str(p.name()) + ",\"author\":" + str(p.author()) + ",\"languages\":" + arr(p.languages())
                + ",\"categories\":" + arr(p.categories()) + ",\"description\":" + str(p.description())
                + ",\"categoryTags\":[" + p.categories().stream().map(ApiServer::tag).collect(Collectors.joining(",")) + "]"
                + ",\"lastModified\":" + epoch(p.added()) * 1000 + ",\"enabled\":true}";
    }

    static String episodeJson(Episode e, String base) {
        return "{\"id\":" + str(e.id()) + ",\"title\":" + str(e.title()) + ",\"description\":" + str(e.description())
                + ",\"parentId\":" + str(e.podcast().id()) + ",\"parentTitle\":" + str(e.podcast().name())
                + ",\"publishDate\":" + epoch(e.published()) + ",\"duration\":" + e.duration()
                + ",\"url\":" + str(base + "/audio/" + e.id() + ".wav") + ",\"contentFormat\":\"audio/wav\"}";
    }

    static String stationPage(List<Station> all, int count, int offset, String systemName, String title, String base) {
        List<Station> page = page(all, count, offset);
        return "{\"count\":" + page.size() + ",\"offset\":" + offset + ",\"totalCount\":" + all.size() + ",\"systemName\":" + str(systemName)
                + ",\"title\":" + str(title) + ",\"playables\":[" + page.stream().map(s -> stationJson(s, base)).collect(Collectors.joining(",")) + "]}";
    }

    static String podcastPage(List<Podcast> all, int count, int offset, String systemName, String base) {
        List<Podcast> page = page(all, count, offset);
        return "{\"count\":" + page.size() + ",\"offset\":" + offset + ",\"totalCount\":" + all.size() + ",\"systemName\":" + str(systemName)
                + ",\"playables\":[" + page.stream().map(p -> podcastJson(p, base)).collect(Collectors.joining(",")) + "]}";
    }

    static String stationTags() {
        Set<String> cities = new LinkedHashSet<>(), ctry = new LinkedHashSet<>(), lang = new LinkedHashSet<>(),
                genres = new LinkedHashSet<>(), topics = new LinkedHashSet<>();
        for (Station s : stations) {
            cities.add(s.city()); ctry.add(s.country().name()); lang.addAll(s.languages()); genres.addAll(s.genres()); topics.addAll(s.topics());
        }
        return "{\"cities\":" + tags(cities) + ",\"countries\":" + tags(ctry) + ",\"languages\":" + tags(lang)
                + ",\"genres\":" + tags(genres) + ",\"topics\":" + tags(topics) + "}";
    }

    static String podcastTags() {
        Set<String> lang = new LinkedHashSet<>(), cat = new LinkedHashSet<>();
        for (Podcast p : podcasts) { lang.addAll(p.languages()); cat.addAll(p.categories()); }
        return "{\"languages\":" + tags(lang) + ",\"categories\":" + tags(cat) + "}";
    }
}

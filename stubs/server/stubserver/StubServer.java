/*
 * Stand-in for the school backend (not the real server): a small HTTP server (JDK HttpServer +
 * Gson) that answers every endpoint the app's Retrofit interfaces call, with its data in memory,
 * seeded at start from stubs/server/seed.json (system property stubserver.seed overrides; relative
 * paths are taken from the working directory, the project root). Tests start it in-process and
 * read its tables with table(name); reset() goes back to the seed.
 *
 * Path layout on http://127.0.0.1:PORT/ (the app's base URL; RetrofitManager's prefixes hang off it):
 *   <endpoint paths>          e.g. teacher/TeacherLogin, parent/ImageUpload, mv/MvUpload (see Api)
 *   files/<path>              IMG_BASE = VIDEO_BASE = VIDEO_IMG = base + "files/": every picture,
 *                             video and thumbnail; uploads answer "up/N.ext" (ImageUpload url[],
 *                             MvUpload url and img_url), seeded files are "seed/..."
 *   share/<kind>?id=N         the share pages: kind album, info, notice, video, and schoolstyle
 *                             (SCHOOLSTYLE_SHARE + schoolid, the page SchoolStyleActivity loads)
 * Seeded files live under stubs/server/files/ (stubs/server/files/seed/logo.png is files/seed/logo.png);
 * uploads are kept in memory and listed in table "uploads" ({id, name, size, path}).
 */
package stubserver;

import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer extends Api {
    private final Path files;
    private final HttpServer http;

    private StubServer(Path seed, int port) throws IOException {
        super(seed, "http://127.0.0.1:" + port + "/");
        files = seed.toAbsolutePath().resolveSibling("files").normalize();
        reset();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts the server on 127.0.0.1:port with the seed data. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(Paths.get(System.getProperty("stubserver.seed", "stubs/server/seed.json")), port);
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        start(port);
        System.out.println("Stub server on http://127.0.0.1:" + port + "/");
        Thread.currentThread().join();
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            byte[] body = readAll(ex.getRequestBody());
            Route route = routes.get(path);
            if (route != null) {
                Req r = new Req();
                parseForm(ex.getRequestURI().getRawQuery(), r);
                String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
                if (type.startsWith("application/x-www-form-urlencoded")) parseForm(new String(body, StandardCharsets.UTF_8), r);
                if (type.startsWith("multipart/")) parseMultipart(type, body, r);
                JsonElement out;
                synchronized (this) {
                    out = route.handle(r);
                }
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] file;
            synchronized (this) {
                file = staticFile(path, ex.getRequestURI().getRawQuery());
            }
            if (file == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            else send(ex, 200, contentType(path), file);
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private byte[] staticFile(String path, String query) throws Exception {
        if (path.startsWith("share/")) {
            Req r = new Req();
            parseForm(query, r);
            String html = sharePage(path.substring(6), r.p("id"));
            return html == null ? null : html.getBytes(StandardCharsets.UTF_8);
        }
        if (!path.startsWith("files/")) return null;
        byte[] b = uploads.get(path);
        if (b != null) return b;
        Path f = files.resolve(path.substring(6)).normalize();
        return f.startsWith(files) && Files.isRegularFile(f) ? Files.readAllBytes(f) : null;
    }

    private static String contentType(String path) {
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "gif": return "image/gif";
            case "mp4": return "video/mp4";
            default: return path.startsWith("share/") || ext.equals("html") ? "text/html; charset=utf-8"
                    : "application/octet-stream";
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream i = in) {
            return i.readAllBytes();
        }
    }

    /** Query strings and form bodies: each name and value is decoded once (UTF-8). */
    private static void parseForm(String s, Req r) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            r.params.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"),
                    i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    /** multipart/form-data: parts with a filename become files, the others parameters. */
    private static void parseMultipart(String type, byte[] body, Req r) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (!m.find()) return;
        byte[] delim = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0 && pos + delim.length + 2 <= body.length && body[pos + delim.length] != '-') {
            int headStart = pos + delim.length + 2;
            int headEnd = indexOf(body, blank, headStart);
            int next = headEnd < 0 ? -1 : indexOf(body, delim, headEnd + 4);
            if (next < 0) return;
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = group(head, "[; ]name=\"([^\"]*)\""), fileName = group(head, "filename=\"([^\"]*)\"");
            if (fileName != null) {
                r.fileNames.add(fileName);
                r.files.add(data);
            } else if (name != null) {
                r.params.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String group(String s, String regex) {
        Matcher m = Pattern.compile(regex).matcher(s);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }
}

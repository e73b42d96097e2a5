/*
 * Stand-in for the school's server, which can't be had: a small working replacement of its ASP.NET
 * handlers under /API/APP/ (see AccountApi and StudyApi), of its file store (/UploadFile/...) and
 * of its /WebPage/App pages. It runs in-process on the JDK's HttpServer on a free loopback port;
 * tests and the app's start command call SchoolServer.startShared(), which points the app's server
 * setting (the system property educationlive.server) at it. Starting content: school-data.json.
 */
package schoolserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;

public class SchoolServer {

    /** Answers one request; the object it returns is sent as JSON (a byte[] or String as it is). */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** Thrown by a handler to send this reply at once (e.g. "用户尚未登录"). */
    public static class Reply extends RuntimeException {
        final Object body;

        public Reply(Object body) {
            super(null, null, false, false);
            this.body = body;
        }
    }

    /** A request: its path (decoded, "//" collapsed), query and form or multipart fields. */
    public static class Request {
        public final String path;
        /** Field names are read without regard to case ("action" and "Action" both occur). */
        public final Map<String, String> fields = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        /** Multipart file parts by part name. */
        public final Map<String, Part> files = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

        Request(HttpExchange ex) throws IOException {
            // getPath() decodes %2F too: Retrofit sends "/%2FAPI%2FAPP%2FLogin%2FLogin.ashx"
            path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
            parseForm(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            } else if (body.length > 0) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            }
        }

        /** The field's value, or "" when it wasn't sent. */
        public String get(String name) {
            String v = fields.get(name);
            return v == null ? "" : v;
        }

        public int getInt(String name, int otherwise) {
            try {
                return Integer.parseInt(get(name).trim());
            } catch (NumberFormatException e) {
                return otherwise;
            }
        }

        private void parseForm(String s) throws IOException {
            if (s == null || s.isEmpty()) return;
            for (String pair : s.split("&")) {
                int eq = pair.indexOf('=');
                if (eq < 0) continue;
                fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        private void parseMultipart(byte[] body, String boundary) throws IOException {
            String text = new String(body, StandardCharsets.ISO_8859_1); // one char per byte
            for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0) continue;
                String headers = new String(part.substring(0, head).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                String name = attribute(headers, "name");
                String value = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
                byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
                String fileName = attribute(headers, "filename");
                if (fileName != null) {
                    try {
                        fileName = URLDecoder.decode(fileName, "UTF-8"); // the homework upload URL-encodes it
                    } catch (IllegalArgumentException keep) {
                        // a plain name
                    }
                    files.put(name, new Part(fileName, bytes));
                } else if (name != null) {
                    fields.put(name, new String(bytes, StandardCharsets.UTF_8));
                }
            }
        }

        private static String attribute(String headers, String key) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
            return m.find() ? m.group(1) : null;
        }
    }

    public static class Part {
        public final String fileName;
        public final byte[] bytes;

        Part(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static SchoolServer shared;

    private final Map<String, Handler> handlers = new HashMap<>();
    private String url;
    SchoolData data = SchoolData.load();

    private SchoolServer() {
        new AccountApi(this).register();
        new StudyApi(this).register();
        new AnswerHub(this).register();
    }

    /** Adds a handler for one path (matched without regard to case). */
    void register(String path, Handler handler) {
        handlers.put(path.toLowerCase(), handler);
    }

    /** Starts on a free loopback port; the base URL is "http://127.0.0.1:PORT". */
    private void start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "school-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::serve);
        http.start();
        url = "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public String url() {
        return url;
    }

    public SchoolData data() {
        return data;
    }

    /** Puts the data back to the starting file. */
    public synchronized void reset() {
        data = SchoolData.load();
    }

    /**
     * Starts the one shared instance (once) and sets the app's server setting, the system property
     * "educationlive.server", to its base URL. Call it before the app's Url class is loaded.
     */
    public static synchronized SchoolServer startShared() {
        if (shared == null) {
            shared = new SchoolServer();
            try {
                shared.start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("educationlive.server", shared.url);
        }
        return shared;
    }

    private void serve(HttpExchange ex) throws IOException {
        Object out;
        int status = 200;
        String type = "application/json; charset=utf-8";
        try {
            Request r = new Request(ex);
            Handler h = handlers.get(r.path.toLowerCase());
            if (h != null) {
                try {
                    out = h.handle(r);
                } catch (Reply reply) {
                    out = reply.body;
                }
            } else {
                out = data.file(r.path, this);
                type = contentType(r.path);
                if (out == null) {
                    status = 404;
                    out = "Not found: " + r.path;
                    type = "text/plain; charset=utf-8";
                }
            }
        } catch (Exception e) {
            status = 500;
            out = String.valueOf(e);
            type = "text/plain; charset=utf-8";
        }
        byte[] bytes = out instanceof byte[] ? (byte[]) out
                : (out instanceof String ? (String) out : GSON.toJson(out)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static String contentType(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".png") || p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/png";
        if (p.endsWith(".pdf")) return "application/pdf";
        if (p.endsWith(".mp4")) return "video/mp4";
        if (p.startsWith("/webpage/")) return "text/html; charset=utf-8";
        return "application/octet-stream";
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}

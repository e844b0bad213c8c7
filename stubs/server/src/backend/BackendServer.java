// Stand-in for the app's PHP backend (/index.php/api/...): an HTTP server on 127.0.0.1 that answers every endpoint
// the app calls from in-memory state, and serves the uploaded avatars and placeholder images and videos.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class BackendServer {

    /** The newest app version the stand-in offers through Upgrade/updateAndroid. */
    public static final int LATEST_VERSION = 2;

    static final int NONE = 0, OPT = 1, REQ = 2;

    interface Handler {
        Object run(Req r);
    }

    static class Route {
        final int auth;
        final Handler handler;

        Route(int auth, Handler handler) {
            this.auth = auth;
            this.handler = handler;
        }
    }

    /** One API request: its parameters, uploaded files, the member its token names and the reply message. */
    static class Req {
        final Store s;
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        Store.Member me;
        String msg = "成功";

        Req(Store s) {
            this.s = s;
        }

        String get(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }

        boolean has(String key) {
            return params.containsKey(key);
        }

        int page() {
            String p = has("p") ? get("p") : get("page");
            try {
                return Math.max(1, Integer.parseInt(p));
            } catch (NumberFormatException e) {
                return 1;
            }
        }
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer server;
    private final Store store;
    private final Map<String, Route> routes = new HashMap<>();

    private BackendServer(HttpServer server) throws IOException {
        this.server = server;
        this.store = Store.load("http://127.0.0.1:" + server.getAddress().getPort());
        AccountApi.register(this);
        StudyApi.register(this);
        JobApi.register(this);
        server.createContext("/", this::handle);
        server.start();
    }

    public static BackendServer start(int port) throws IOException {
        return new BackendServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
    }

    /** The last verification code sent to phone (any send type), or null. */
    public String lastCode(String phone) {
        synchronized (store) {
            return store.lastCodes.get(phone);
        }
    }

    /** How long new verification codes stay valid (5 minutes unless changed). */
    public void setCodeTtl(long millis) {
        synchronized (store) {
            store.codeTtl = millis;
        }
    }

    /** How many jobs a page of company/indexs holds (10 unless changed). */
    public void setJobPageSize(int size) {
        synchronized (store) {
            store.jobPageSize = size;
        }
    }

    /** Replaces the benefits a company offers. */
    public void setBenefits(String companyId, String... names) {
        synchronized (store) {
            store.company(companyId).fuli = new java.util.ArrayList<>(java.util.Arrays.asList(names));
        }
    }

    /** Logs the member with this phone in, as Member/login does, and returns its reply data (token included). */
    public Map<String, String> login(String phone) {
        synchronized (store) {
            Store.Member m = store.byAccount(phone);
            if (m == null) {
                throw new IllegalArgumentException("no member with phone " + phone);
            }
            Map<String, String> data = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : store.loginData(m).entrySet()) {
                data.put(e.getKey(), String.valueOf(e.getValue()));
            }
            return data;
        }
    }

    public static void main(String[] args) throws Exception {
        BackendServer b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8123);
        System.out.println("Backend stand-in listening on " + b.url());
        Thread.currentThread().join();
    }

    void route(String path, int auth, Handler handler) {
        routes.put(path.toLowerCase(), new Route(auth, handler));
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
            int api = path.toLowerCase().indexOf("/api/");
            if (api >= 0) {
                String key = path.substring(api + 5).toLowerCase().replaceAll("/$", "");
                reply(ex, 200, "application/json; charset=utf-8", api(key, ex).getBytes(StandardCharsets.UTF_8));
            } else {
                file(ex, path);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(ex, 500, "text/plain", new byte[0]);
        } finally {
            ex.close();
        }
    }

    private String api(String key, HttpExchange ex) throws IOException {
        Req r = new Req(store);
        parseForm(ex.getRequestURI().getRawQuery(), r);
        byte[] body = Store.readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
            parseMultipart(body, type, r);
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8), r);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        synchronized (store) {
            try {
                Route route = routes.get(key);
                if (route == null) {
                    throw Store.fail("接口不存在");
                }
                String token = r.get("token");
                if (route.auth != NONE) {
                    r.me = token.isEmpty() ? null : store.byToken(token);
                    if (!token.isEmpty() && r.me == null) {
                        throw new Store.Fail(-1, "登录已失效，请重新登录");
                    }
                    if (route.auth == REQ && r.me == null) {
                        throw new Store.Fail(-1, "请先登录");
                    }
                }
                Object data = route.handler.run(r);
                out.put("code", "1");
                out.put("message", r.msg);
                out.put("data", data);
            } catch (Store.Fail f) {
                out.put("code", String.valueOf(f.code));
                out.put("message", f.getMessage());
                out.put("data", new LinkedHashMap<String, Object>());
            } catch (RuntimeException e) {
                e.printStackTrace();
                out.put("code", "0");
                out.put("message", "服务器错误");
                out.put("data", new LinkedHashMap<String, Object>());
            }
        }
        return GSON.toJson(out);
    }

    private static void parseForm(String form, Req r) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            r.params.put(k, v);
        }
    }

    private static void parseMultipart(byte[] body, String type, Req r) {
        String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd > 0 && headEnd < next) {
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] content = new byte[Math.max(0, next - 2 - (headEnd + 4))];
                System.arraycopy(body, headEnd + 4, content, 0, content.length);
                String name = attr(head, "name");
                String fileName = attr(head, "filename");
                if (fileName != null) {
                    r.files.put(name, content);
                    r.fileNames.put(name, fileName);
                } else if (name != null) {
                    r.params.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            at = next;
        }
    }

    private static String attr(String head, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---- files: uploads, generated images, placeholder videos and the update package ----

    private void file(HttpExchange ex, String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        byte[] upload;
        synchronized (store) {
            upload = store.uploads.get(name);
        }
        if (path.startsWith("/upload/") && upload != null) {
            reply(ex, 200, name.endsWith(".png") ? "image/png" : "image/jpeg", upload);
        } else if (path.startsWith("/img/")) {
            // Each /img/ path gets a generated 32x32 PNG of one colour, taken from the low 24 bits
            // of the path's hash, so the same path always gives the same colour; the real backend
            // sends the stored picture instead.
            reply(ex, 200, "image/png", png(path.hashCode() & 0xffffff));
        } else if (path.startsWith("/video/")) {
            // An ftyp box alone: enough for a client to see an MP4, with no media in it.
            byte[] mp4 = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
            reply(ex, 200, "video/mp4", mp4);
        } else if (path.startsWith("/download/")) {
            // The body is a short UTF-8 text naming the version, not an installable package, even
            // though the content type announces an Android package.
            reply(ex, 200, "application/vnd.android.package-archive",
                    ("placeholder package, version " + LATEST_VERSION).getBytes(StandardCharsets.UTF_8));
        } else {
            reply(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A 32x32 PNG filled with one colour (0xRRGGBB). */
    static byte[] png(int rgb) throws IOException {
        int size = 32;
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int y = 0, i = 0; y < size; y++) {
            raw[i++] = 0;
            for (int x = 0; x < size; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!d.finished()) {
            z.write(buf, 0, d.deflate(buf));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        out.write(int4(data.length));
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(int4((int) crc.getValue()));
    }

    private static byte[] int4(int v) {
        return new byte[]{(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v};
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream os = ex.getResponseBody();
            os.write(body);
            os.close();
        }
    }
}

// Replacement backend (stand-in for the app's server): HTTP on 127.0.0.1 for /api/<Name>, /files/, /web/, /face/compare, and the aliyun SendSms RPC on the next port.
package learning.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public final class LearningServer {

    /** AES key of the encrypted replies (GetCourseVideo) */
    public static final String AES_KEY = "zhongxin@2020AES";

    private final HttpServer http;
    /** the aliyun SMS RPC: a plain socket, because the SDK reads the header "Content-Type" case-sensitively and HttpServer sends "Content-type" */
    private final ServerSocket sms;
    private final ExecutorService pool;
    private final Path dataDir;
    private final Api api;
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** while set, every request is answered 503, as an unreachable server fails the app's requests */
    private volatile boolean down;

    private LearningServer(int port) throws IOException {
        dataDir = findDataDir();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        api = new Api(dataDir, "http://127.0.0.1:" + http.getAddress().getPort() + "/");
        pool = Executors.newFixedThreadPool(8);
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        sms = new ServerSocket(port == 0 ? 0 : port + 1, 50, InetAddress.getLoopbackAddress());
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static LearningServer start(int port) throws IOException {
        LearningServer s = new LearningServer(port);
        s.http.start();
        Thread t = new Thread(s::serveSms, "sms");
        t.setDaemon(true);
        t.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** e.g. "http://127.0.0.1:8765/" (ends with /), the value for the app's "learning.server" property */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** e.g. "127.0.0.1:8766", the value for the app's "learning.sms" property */
    public String smsEndpoint() {
        return "127.0.0.1:" + sms.getLocalPort();
    }

    public void stop() {
        http.stop(0);
        try {
            sms.close();
        } catch (IOException ignored) {
            // closing anyway
        }
        pool.shutdownNow();
    }

    /** Reloads the seed data and forgets everything stored since (users, orders, progress, uploads, SMS codes). */
    public void reset() {
        synchronized (api) {
            api.reset();
        }
        smsCodes.clear();
        down = false;
    }

    public void setDown(boolean down) {
        this.down = down;
    }

    /** The last code "sent" by SMS to this phone, or null. */
    public String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Marks an order as paid (as the payment provider's confirmation would) and applies it; false if unknown or already paid. */
    public boolean confirmPayment(String orderNo) {
        synchronized (api) {
            return api.confirmPayment(orderNo);
        }
    }

    /** Creates an unused 16-character card code for a course or question bank id and returns it. */
    public String createCardCode(String productId) {
        String code = UUID.randomUUID().toString().replace("-", "").substring(0, 16).toUpperCase();
        return createCardCode(code, productId);
    }

    public String createCardCode(String code, String productId) {
        synchronized (api) {
            api.createCardCode(code, productId);
        }
        return code;
    }

    /** Sets the version that GetVersion reports (the app offers an update when versionCode > 18). */
    public void setLatestVersion(String versionCode, String versionName) {
        synchronized (api) {
            api.setVersion(versionCode, versionName);
        }
    }

    /** The number of the order created last, or null. */
    public String lastOrderNo() {
        synchronized (api) {
            return api.lastOrderNo();
        }
    }

    public static void main(String[] args) throws Exception {
        LearningServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("LearningServer listening on " + s.baseUrl() + ", SMS on " + s.smsEndpoint() + " (data " + s.dataDir + ")");
        Thread.currentThread().join();
    }

    private static Path findDataDir() {
        String prop = System.getProperty("learning.server.data");
        if (prop != null) {
            return Paths.get(prop).toAbsolutePath().normalize();
        }
        Path[] starts = {Paths.get("").toAbsolutePath(), null};
        try {
            starts[1] = Paths.get(LearningServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        } catch (Exception ignored) {
            // no code source: the working directory alone is searched
        }
        for (Path start : starts) {
            for (Path d = start; d != null; d = d.getParent()) {
                Path p = d.resolve("stubs/server/data");
                if (Files.isRegularFile(p.resolve("seed.json"))) {
                    return p.normalize();
                }
            }
        }
        throw new IllegalStateException("stubs/server/data/seed.json not found (set -Dlearning.server.data)");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (down) {
                send(ex, 503, "text/plain;charset=utf-8", "unavailable");
            } else if (path.startsWith("/api/")) {
                Req r = Req.parse(ex);
                String name = path.substring(5);
                JsonObject reply;
                synchronized (api) {
                    reply = api.call(name, r);
                }
                if (reply == null) {
                    send(ex, 404, "application/json;charset=utf-8", "{\"status\":404,\"msg\":\"接口不存在\"}");
                } else if ("GetCourseVideo".equals(name)) {
                    send(ex, 200, "text/plain;charset=utf-8", encrypt(reply.toString()));
                } else {
                    send(ex, 200, "application/json;charset=utf-8", reply.toString());
                }
            } else if (path.startsWith("/files/") || path.startsWith("/web/")) {
                byte[] data;
                synchronized (api) {
                    data = api.file(path.substring(1));
                }
                if (data == null) {
                    send(ex, 404, "text/plain;charset=utf-8", "not found");
                } else {
                    send(ex, 200, contentType(path), data);
                }
            } else if (path.equals("/face/compare")) {
                Req r = Req.parse(ex);
                send(ex, 200, "application/json;charset=utf-8", faceCompare(new String(r.body, StandardCharsets.UTF_8)));
            } else {
                send(ex, 404, "text/plain;charset=utf-8", "not found");
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json;charset=utf-8", "{\"status\":500,\"msg\":\"服务器内部错误\"}");
        } finally {
            ex.close();
        }
    }

    private void serveSms() {
        while (!sms.isClosed()) {
            try (Socket socket = sms.accept()) {
                BufferedInputStream in = new BufferedInputStream(socket.getInputStream());
                String[] request = line(in).split(" ");
                int length = 0;
                for (String header; !(header = line(in)).isEmpty(); ) {
                    if (header.toLowerCase().startsWith("content-length:")) {
                        length = Integer.parseInt(header.substring(15).trim());
                    }
                }
                Req r = new Req();
                String target = request.length > 1 ? request[1] : "/";
                r.form(target.contains("?") ? target.substring(target.indexOf('?') + 1) : null);
                r.form(new String(in.readNBytes(length), StandardCharsets.UTF_8));
                byte[] body = rpc(r).getBytes(StandardCharsets.UTF_8);
                OutputStream out = socket.getOutputStream();
                out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json;charset=utf-8\r\nContent-Length: " + body.length
                        + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                out.write(body);
                out.flush();
            } catch (IOException | RuntimeException e) {
                if (!sms.isClosed()) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static String line(InputStream in) throws IOException {
        StringBuilder b = new StringBuilder();
        for (int c; (c = in.read()) != -1 && c != '\n'; ) {
            if (c != '\r') {
                b.append((char) c);
            }
        }
        return b.toString();
    }

    /** aliyun RPC style (POST/GET http://host:port/?Action=SendSms&PhoneNumbers=..&TemplateParam=..); the signature is not checked. */
    private String rpc(Req r) {
        String requestId = UUID.randomUUID().toString().toUpperCase();
        JsonObject reply = new JsonObject();
        reply.addProperty("RequestId", requestId);
        if (!"SendSms".equals(r.s("Action"))) {
            reply.addProperty("Code", "InvalidAction.NotFound");
            reply.addProperty("Message", "Specified api is not found, please check your url and method.");
            return reply.toString();
        }
        String phones = r.s("PhoneNumbers");
        String code = "";
        try {
            JsonObject param = JsonParser.parseString(r.s("TemplateParam")).getAsJsonObject();
            JsonElement c = param.has("code") ? param.get("code") : param.entrySet().iterator().next().getValue();
            code = c.getAsString();
        } catch (RuntimeException ignored) {
            // no template parameter: nothing to remember
        }
        // The Alibaba Cloud SendSms API also requires SignName and TemplateCode and rejects
        // malformed phone numbers. This stub never reads SignName or TemplateCode, accepts any
        // non-empty text between commas as a number, and sends no message: it only prints the code
        // and keeps it per phone for lastSmsCode.
        if (phones == null || phones.isEmpty()) {
            reply.addProperty("Code", "isv.MOBILE_NUMBER_ILLEGAL");
            reply.addProperty("Message", "PhoneNumbers is mandatory for this action.");
        } else {
            for (String phone : phones.split(",")) {
                phone = phone.trim();
                System.out.println("SMS to " + phone + ": code " + code);
                smsCodes.put(phone, code);
            }
            reply.addProperty("Code", "OK");
            reply.addProperty("Message", "OK");
            reply.addProperty("BizId", System.currentTimeMillis() + "^0");
        }
        return reply.toString();
    }

    /** {"type":"1","content_1":base64,"content_2":base64} -> {"errno":0,"confidence":0..100}; 1031 when an image can't be read */
    static String faceCompare(String body) {
        BufferedImage a = image(field(body, "content_1"));
        BufferedImage b = image(field(body, "content_2"));
        JsonObject reply = new JsonObject();
        if (a == null || b == null) {
            reply.addProperty("errno", 1031);
            reply.addProperty("msg", "invalid image");
            reply.addProperty("confidence", 0);
            return reply.toString();
        }
        double[] ga = grid(a);
        double[] gb = grid(b);
        double diff = 0;
        for (int i = 0; i < ga.length; i++) {
            diff += Math.abs(ga[i] - gb[i]);
        }
        diff /= ga.length;
        double confidence = Math.max(0, Math.min(100, 100 * (1 - 3 * diff)));
        reply.addProperty("errno", 0);
        reply.addProperty("msg", "ok");
        reply.addProperty("confidence", Math.round(confidence * 100) / 100.0);
        return reply.toString();
    }

    private static String field(String body, String name) {
        try {
            JsonObject o = JsonParser.parseString(body).getAsJsonObject();
            if (o.has(name)) {
                return o.get(name).getAsString();
            }
        } catch (RuntimeException ignored) {
            // fall back to a plain search (e.g. raw line breaks inside the Base64 text)
        }
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"([^\"]*)\"").matcher(body);
        return m.find() ? m.group(1).replace("\\n", "").replace("\\r", "").replace("\\/", "/") : null;
    }

    private static BufferedImage image(String b64) {
        if (b64 == null || b64.isEmpty()) {
            return null;
        }
        try {
            if (b64.startsWith("data:")) {
                b64 = b64.substring(b64.indexOf(',') + 1);
            }
            return ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(b64)));
        } catch (Exception e) {
            return null;
        }
    }

    /** the image on white, scaled to 16x16, as grey levels 0..1 */
    private static double[] grid(BufferedImage src) {
        int n = 16;
        BufferedImage img = new BufferedImage(n, n, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, n, n);
        g.drawImage(src, 0, 0, n, n, null);
        g.dispose();
        double[] out = new double[n * n];
        for (int y = 0; y < n; y++) {
            for (int x = 0; x < n; x++) {
                int rgb = img.getRGB(x, y);
                out[y * n + x] = (0.299 * ((rgb >> 16) & 255) + 0.587 * ((rgb >> 8) & 255) + 0.114 * (rgb & 255)) / 255.0;
            }
        }
        return out;
    }

    static String encrypt(String plain) throws Exception {
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
        return Base64.getEncoder().encodeToString(c.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
    }

    private static String contentType(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
        if (p.endsWith(".pdf")) return "application/pdf";
        if (p.endsWith(".mp4")) return "video/mp4";
        if (p.endsWith(".html")) return "text/html;charset=utf-8";
        if (p.endsWith(".json")) return "application/json;charset=utf-8";
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int code, String type, String text) throws IOException {
        send(ex, code, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(code, head ? -1 : data.length == 0 ? -1 : data.length);
        if (!head && data.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(data);
            }
        }
    }
}

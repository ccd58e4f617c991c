// Replacement backend (stand-in for the app's server): one request's parameters from the query string and a form, multipart or JSON body.
package learning.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Req {

    private static final Pattern NAME = Pattern.compile("[;\\s]name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    final Map<String, String> p = new LinkedHashMap<>();
    final Map<String, byte[]> files = new LinkedHashMap<>();
    final Map<String, String> fileNames = new LinkedHashMap<>();
    String token;
    byte[] body = new byte[0];

    static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.token = ex.getRequestHeaders().getFirst("token");
        r.form(ex.getRequestURI().getRawQuery());
        r.body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        if (r.body.length == 0) {
            return r;
        }
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type.startsWith("multipart/")
                ? ex.getRequestHeaders().getFirst("Content-Type") : "");
        String head = new String(r.body, 0, Math.min(r.body.length, 200), StandardCharsets.ISO_8859_1);
        if (m.find()) {
            r.multipart(m.group(1));
        } else if (head.startsWith("--") && head.indexOf("\r\n") > 2) {
            r.multipart(head.substring(2, head.indexOf("\r\n")));
        } else if (type.contains("json") || (r.body[0] == '{' && !type.contains("form"))) {
            r.json(new String(r.body, StandardCharsets.UTF_8));
        } else {
            r.form(new String(r.body, StandardCharsets.UTF_8));
        }
        return r;
    }

    /** the value, or null when absent */
    String s(String k) {
        return p.get(k);
    }

    /** the value, or the first of the other names that is present and not empty */
    String s(String k, String... alt) {
        String v = p.get(k);
        for (int i = 0; (v == null || v.isEmpty()) && i < alt.length; i++) {
            v = p.get(alt[i]);
        }
        return v;
    }

    boolean has(String k) {
        String v = p.get(k);
        return v != null && !v.isEmpty() && !"null".equals(v);
    }

    int i(String k, int def) {
        try {
            return (int) Double.parseDouble(p.get(k).trim());
        } catch (Exception e) {
            return def;
        }
    }

    long l(String k, long def) {
        try {
            return (long) Double.parseDouble(p.get(k).trim());
        } catch (Exception e) {
            return def;
        }
    }

    void form(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private void json(String text) {
        try {
            JsonElement e = JsonParser.parseString(text);
            if (!e.isJsonObject()) {
                return;
            }
            for (Map.Entry<String, JsonElement> en : ((JsonObject) e).entrySet()) {
                JsonElement v = en.getValue();
                if (!v.isJsonNull()) {
                    p.put(en.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
        } catch (RuntimeException ignored) {
            // not JSON: no parameters
        }
    }

    private void multipart(String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int hEnd = indexOf(body, crlf2, start);
            if (hEnd >= 0 && hEnd < next) {
                String headers = new String(body, start, hEnd - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, hEnd + 4, Math.max(hEnd + 4, next - 2));
                Matcher n = NAME.matcher(headers);
                Matcher f = FILENAME.matcher(headers);
                if (n.find()) {
                    if (f.find()) {
                        files.put(n.group(1), content);
                        fileNames.put(n.group(1), f.group(1));
                    } else {
                        p.put(n.group(1), new String(content, StandardCharsets.UTF_8));
                    }
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) {
                if (data[i + j] != pat[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}

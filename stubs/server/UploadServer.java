// Stand-in for the upload/order server behind UploadUtil and HistoryExperimentsFragment.uploadFile.
// It holds its data in one folder: users.properties (name=password), orders.properties
// (code=device_number,project_name,json_name,remaining uses); received files go to uploads/ and
// registered experiments to uploads/experiments.txt.
// Run: java -cp target/classes server.UploadServer <port> <folder>
// (Settings "upload_server" and "upload_file_server" point at it)
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

public class UploadServer {
    static final long TOKEN_LIFE_MS = 2 * 60 * 60 * 1000L;
    private final File folder;
    private final Properties users = new Properties();
    private final Properties orders = new Properties();
    private final Map<String, Long> tokens = new HashMap<>();

    UploadServer(File folder) throws IOException {
        this.folder = folder;
        load(users, new File(folder, "users.properties"));
        load(orders, new File(folder, "orders.properties"));
    }

    public static HttpServer start(int port, File folder) throws IOException {
        final UploadServer data = new UploadServer(folder);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String answer;
            byte[] body = readAll(exchange.getRequestBody());
            synchronized (data) {
                answer = data.answer(exchange, body);
            }
            byte[] out = answer.getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", answer.startsWith("{") ? "application/json;charset=UTF-8" : "text/plain;charset=UTF-8");
            exchange.sendResponseHeaders(answer.equals("not found") ? 404 : 200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("upload server on http://127.0.0.1:" + server.getAddress().getPort());
    }

    String answer(HttpExchange exchange, byte[] body) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (path.equals("/uploadPdfDemo/upload")) {
            return receiveFile(type, body) ? "success" : "fail";
        }
        Map<String, String> form = parseForm(new String(body, "UTF-8"));
        if (path.equals("/api/getToken")) {
            String password = users.getProperty(String.valueOf(form.get("username")));
            if (password == null || !password.equals(form.get("password"))) {
                return json("1002", "user name or password error", "token", "");
            }
            String token = UUID.randomUUID().toString();
            tokens.put(token, System.currentTimeMillis() + TOKEN_LIFE_MS);
            return json("1000", "ok", "token", token);
        }
        if (!path.equals("/api/upload") && !path.equals("/api/testOrderQuery")) {
            return "not found";
        }
        String token = form.get("token");
        Long expires = token == null || token.isEmpty() ? null : tokens.get(token);
        if (token == null || token.isEmpty()) {
            return json("1002", "not logged in");
        } else if (expires == null) {
            return json("1003", "token invalid");
        } else if (expires < System.currentTimeMillis()) {
            return json("1004", "token expired");
        }
        return path.equals("/api/upload") ? register(form) : queryOrder(form.get("code"));
    }

    private String register(Map<String, String> form) throws IOException {
        String jsonName = form.get("json_name");
        if (jsonName == null || !new File(folder, "uploads/" + jsonName).isFile()) {
            return json("1005", "experiment file not received");
        }
        try (Writer w = new FileWriter(new File(folder, "uploads/experiments.txt"), true)) {
            w.write(form.get("device_id") + "\t" + form.get("name") + "\t" + jsonName + "\n");
        }
        return json("1000", "ok");
    }

    private String queryOrder(String code) {
        String order = code == null ? null : orders.getProperty(code);
        if (order == null) {
            return json("1020", "no such test order");
        }
        String[] f = order.split(",");
        int remaining = Integer.parseInt(f[3].trim());
        if (remaining <= 0) {
            return json("1021", "no remaining uses");
        }
        orders.setProperty(code, f[0] + "," + f[1] + "," + f[2] + "," + (remaining - 1));
        return "{\"code\":\"1000\",\"msg\":\"ok\",\"data\":{\"device_number\":" + quote(f[0])
                + ",\"project_name\":" + quote(f[1]) + ",\"json_name\":" + quote(f[2]) + "}}";
    }

    /**
     * Saves each file part of a multipart/form-data body into uploads/ under its file name.
     */
    private boolean receiveFile(String type, byte[] body) throws IOException {
        int b = type.indexOf("boundary=");
        if (b < 0) {
            return false;
        }
        String text = new String(body, "ISO-8859-1");
        boolean saved = false;
        for (String part : text.split("--" + type.substring(b + 9).replace("\"", ""))) {
            int head = part.indexOf("\r\n\r\n");
            int name = part.indexOf("filename=\"");
            if (head < 0 || name < 0 || name > head) {
                continue;
            }
            String fileName = new File(part.substring(name + 10, part.indexOf('"', name + 10))).getName();
            String content = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            File dir = new File(folder, "uploads");
            dir.mkdirs();
            Files.write(new File(dir, fileName).toPath(), content.getBytes("ISO-8859-1"));
            saved = true;
        }
        return saved;
    }

    static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    static String json(String code, String msg, String... more) {
        StringBuilder sb = new StringBuilder("{\"code\":").append(quote(code)).append(",\"msg\":").append(quote(msg));
        for (int i = 0; i + 1 < more.length; i += 2) {
            sb.append(',').append(quote(more[i])).append(':').append(quote(more[i + 1]));
        }
        return sb.append('}').toString();
    }

    static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void load(Properties p, File file) throws IOException {
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                p.load(in);
            }
        }
    }
}

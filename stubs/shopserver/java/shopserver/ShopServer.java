/*
 * Stand-in for the shop's servers (stubs/shopserver): one small HTTPS server on 127.0.0.1 that
 * answers the REST calls and the GraphQL operations that the app's jobs make. It answers from the
 * shop data set shipped beside it (stubs/shopserver/data/shop.json) and from the state it keeps
 * (ShopState: who is logged in, the cart, collected coupons, restock subscriptions, orders); every
 * answer is computed from that state and the request. Tests and the start command run it on a
 * free port and point the app's server host settings at it.
 */
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class ShopServer {

    /** One request as the server received it, for tests to read. */
    public static final class Received {
        public final String method;
        public final String path;
        public final String query;
        public final String body;
        public final String operationName;

        Received(String method, String path, String query, String body, String operationName) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.operationName = operationName;
        }

        @Override
        public String toString() {
            return method + " " + path + (operationName != null ? " [" + operationName + "]" : "");
        }
    }

    /** A web page that a handler answers, as the shop's web pages are. */
    static final class Page {
        final String html;

        Page(String html) {
            this.html = html;
        }
    }

    /**
     * A REST handler: path groups, query/form parameters and the raw body in, a JSON-able value out
     * (or a picture's bytes, or a web page).
     */
    interface Rest {
        Object handle(Matcher path, Map<String, String> params, String body);
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private static final char[] PASSWORD = "shopserver".toCharArray();
    private static SSLContext tls;
    private static SSLContext tlsClient;
    private static boolean warm;

    private final HttpsServer http;
    private final ShopState state;
    private final Map<Pattern, Rest> rest = new LinkedHashMap<>();
    private final List<Received> received = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, GraphQl.Document> documents = new ConcurrentHashMap<>();

    private ShopServer(ShopState state) throws IOException {
        this.state = state;
        this.http = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        this.http.setHttpsConfigurator(new HttpsConfigurator(tls()));
        this.http.createContext("/", this::serve);
        state.host = host();
        state.registerRest(this);
    }

    /** Starts a server on a free port of 127.0.0.1 with a fresh copy of the shop data set. */
    public static ShopServer start() throws IOException {
        ShopServer server = new ShopServer(new ShopState(ShopState.loadDataSet()));
        server.http.start();
        server.warmUp();
        return server;
    }

    private void warmUp() throws IOException {
        synchronized (ShopServer.class) {
            if (warm) return;
            Provider[] providers = Security.getProviders();
            Provider conscrypt = Security.getProvider("Conscrypt");
            if (conscrypt != null) Security.removeProvider(conscrypt.getName());
            try {
                HttpsURLConnection call = (HttpsURLConnection) new URL("https://" + host() + "/").openConnection();
                call.setSSLSocketFactory(tlsClient.getSocketFactory());
                call.getResponseCode();
                call.disconnect();
                warm = true;
            } finally {
                if (conscrypt != null) Security.insertProviderAt(conscrypt, java.util.Arrays.asList(providers).indexOf(conscrypt) + 1);
            }
            received.clear();
        }
    }

    /**
     * The app's clients call https:// hosts only. The server's certificate for 127.0.0.1 is made
     * once a run with the JDK's keytool, and this JVM trusts it (and only it) through
     * javax.net.ssl.trustStore, so the app's own clients reach the server unchanged. The server side
     * asks for the JDK's own TLS provider, since Robolectric puts Conscrypt first; and as the JDK's
     * TLS classes cannot set themselves up through Conscrypt, the first server makes one call to
     * itself with Conscrypt set aside. Its key exchange keeps to the NIST curves, which Conscrypt's
     * key generators take from the JDK's TLS code (its X25519 generator takes no parameters).
     */
    private static synchronized SSLContext tls() throws IOException {
        if (tls != null) return tls;
        if (System.getProperty("jdk.tls.namedGroups") == null) System.setProperty("jdk.tls.namedGroups", "secp256r1,secp384r1");
        try {
            Path store = Files.createTempDirectory("shopserver").resolve("shopserver.p12");
            Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
                    "-genkeypair", "-alias", "shopserver", "-keyalg", "RSA", "-keysize", "2048",
                    "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-validity", "2",
                    "-storetype", "PKCS12", "-keystore", store.toString(),
                    "-storepass", new String(PASSWORD), "-keypass", new String(PASSWORD))
                    .redirectErrorStream(true).start();
            String log = read(keytool.getInputStream());
            if (keytool.waitFor() != 0) throw new IOException("keytool failed: " + log);
            KeyStore keys = KeyStore.getInstance("PKCS12", "SUN");
            try (InputStream in = Files.newInputStream(store)) {
                keys.load(in, PASSWORD);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            kmf.init(keys, PASSWORD);
            SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
            context.init(kmf.getKeyManagers(), null, null);
            TrustManagerFactory tmf = TrustManagerFactory.getInstance("PKIX", "SunJSSE");
            tmf.init(keys);
            tlsClient = SSLContext.getInstance("TLS", "SunJSSE");
            tlsClient.init(null, tmf.getTrustManagers(), null);
            System.setProperty("javax.net.ssl.trustStore", store.toString());
            System.setProperty("javax.net.ssl.trustStorePassword", new String(PASSWORD));
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            return tls = context;
        } catch (GeneralSecurityException | InterruptedException e) {
            throw new IOException(e);
        }
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** host:port, the form the app's server host settings take. */
    public String host() {
        return "127.0.0.1:" + port();
    }

    public ShopState state() {
        return state;
    }

    /** Forgets the requests received so far, for a test class whose requests the next ones should not count. */
    public void forgetReceived() {
        received.clear();
    }

    public List<Received> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    void rest(String methodAndPathRegex, Rest handler) {
        rest.put(Pattern.compile(methodAndPathRegex), handler);
    }

    private void serve(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        String rawQuery = ex.getRequestURI().getRawQuery();
        String body = read(ex.getRequestBody());
        Object answer;
        int status = 200;
        String operation = null;
        try {
            Map<String, String> params = new LinkedHashMap<>(decode(rawQuery));
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) params.putAll(decode(body));
            Map<String, Object> gql = graphQlRequest(method, params, body);
            if (gql != null) {
                operation = (String) gql.get("operationName");
                answer = graphQl(gql);
            } else {
                answer = null;
                status = 404;
                String key = method + " " + path;
                for (Map.Entry<Pattern, Rest> e : rest.entrySet()) {
                    Matcher m = e.getKey().matcher(key);
                    if (m.matches()) {
                        answer = e.getValue().handle(m, params, body);
                        status = 200;
                        break;
                    }
                }
                if (status == 404) answer = Map.of("error", "no such call: " + key);
            }
        } catch (RuntimeException e) {
            status = 500;
            answer = Map.of("errors", List.of(Map.of("message", String.valueOf(e.getMessage()))));
        }
        received.add(new Received(method, path, rawQuery, body, operation));
        boolean picture = answer instanceof byte[];
        boolean page = answer instanceof Page;
        byte[] out = picture ? (byte[]) answer
                : (page ? ((Page) answer).html : GSON.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type",
                picture ? "image/png" : page ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Map<String, Object> graphQlRequest(String method, Map<String, String> params, String body) {
        if ("POST".equals(method) && body.trim().startsWith("{")) {
            Map<String, Object> json = GSON.fromJson(body, new TypeToken<Map<String, Object>>() {}.getType());
            return json != null && json.containsKey("query") ? json : null;
        }
        if ("GET".equals(method) && params.containsKey("query")) {
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("query", params.get("query"));
            json.put("operationName", params.get("operationName"));
            String vars = params.get("variables");
            json.put("variables", vars == null ? Map.of() : GSON.fromJson(vars, new TypeToken<Map<String, Object>>() {}.getType()));
            return json;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> graphQl(Map<String, Object> request) {
        String text = (String) request.get("query");
        GraphQl.Document doc = documents.computeIfAbsent(text, GraphQl::parse);
        Map<String, Object> variables = (Map<String, Object>) request.get("variables");
        Map<String, Object> data = GraphQl.execute(doc, (String) request.get("operationName"), variables, state.graphQlRoots());
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("data", data);
        return out;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        in.transferTo(buf);
        return buf.toString(StandardCharsets.UTF_8);
    }

    private static Map<String, String> decode(String form) {
        Map<String, String> out = new LinkedHashMap<>();
        if (form == null || form.isEmpty()) return out;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }
}

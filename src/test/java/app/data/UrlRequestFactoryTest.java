/*
 * Starts a local HTTP server on a free loopback port with one context per case (plain text, gzip,
 * an unrecognised "itf" coding, 404 and 403). It then drives a BaseRequest subclass built on a
 * UrlRequestFactory through createTask, addListener and execute, and waits for the Outcome. The
 * server, the single-thread executor and the base URL are static state set up in start before any
 * test runs. The tests check that the body becomes the result, that gzip arrives inflated, that
 * the unknown coding is refused, that HTTP errors keep their status and URL, and that a null URL
 * ends as a failed outcome.
 */
package app.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.GZIPOutputStream;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class UrlRequestFactoryTest {

    /** The caller's request: the result is the body's text. */
    record TextRequest(String path) implements Request<String> {
        @Override
        public String createResult(InputStream body) throws Exception {
            // Reads the whole stream as UTF-8, so for /gzip the test expects the factory to hand
            // over bytes that are already inflated.
            return new String(body.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The caller's BaseRequest subclass giving the URL. */
    static class TextFetch extends BaseRequest<TextRequest, String> {
        TextFetch() {
            // The executor is static and set in start, so a TextFetch must be built only after
            // that runs; built earlier, it would receive null.
            super(new UrlRequestFactory(), executor);
        }

        @Override
        public URL getUrl(TextRequest input) throws MalformedURLException {
            // A null path gives a null URL, which nullUrlFailsThroughErrorResponse relies on.
            return input.path() == null ? null : URI.create(base + input.path()).toURL();
        }

        @Override
        public Observable<TextRequest, String> createObservable() {
            return new ListenerRegistry<TextRequest, String>() { };
        }
    }

    private static HttpServer server;
    private static ExecutorService executor;
    private static String base;

    @BeforeAll
    static void start() throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/text", ex -> send(ex, 200, null, bytes("hello")));
        // Compressed bytes go out only when Accept-Encoding is exactly "gzip"; otherwise plain
        // "not asked" is still labelled gzip. So "zipped text" arrives only if the client both
        // sent that header and inflated the reply.
        server.createContext("/gzip", ex -> {
            String accepted = ex.getRequestHeaders().getFirst("Accept-Encoding");
            ByteArrayOutputStream gz = new ByteArrayOutputStream();
            // Closing the gzip stream writes its trailer before toByteArray is read.
            try (GZIPOutputStream out = new GZIPOutputStream(gz)) {
                out.write(bytes("zipped text"));
            }
            send(ex, 200, "gzip", "gzip".equals(accepted) ? gz.toByteArray() : bytes("not asked"));
        });
        server.createContext("/itf", ex -> send(ex, 200, "itf", bytes("coded")));
        server.createContext("/missing", ex -> send(ex, 404, null, bytes("no")));
        server.createContext("/forbidden", ex -> send(ex, 403, null, bytes("no")));
        server.start();
        // Built from the port actually bound, because the requested port was 0.
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        executor = Executors.newSingleThreadExecutor();
    }

    @AfterAll
    static void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private static byte[] bytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String coding, byte[] body) throws java.io.IOException {
        if (coding != null) {
            ex.getResponseHeaders().set("Content-Encoding", coding);
        }
        // The declared length must match the bytes written; a length of 0 would switch HttpServer
        // to chunked mode, and no body here is empty.
        ex.sendResponseHeaders(status, body.length);
        try (var out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Outcome<String> fetch(TextFetch fetch, String path) throws Exception {
        TaskFuture<TextRequest, String> task = fetch.createTask(new TextRequest(path));
        CompletableFuture<Outcome<String>> outcome = new CompletableFuture<>();
        // Registered before execute starts the task; the 10-second cap turns a task that never
        // completes into a TimeoutException.
        task.addListener(outcome::complete);
        fetch.execute(task);
        return outcome.get(10, TimeUnit.SECONDS);
    }

    /**
     * Checks that the outcome failed and that get rethrows as FailureException, then returns the
     * wrapped cause for the caller to type-check. The cast fails if that cause is not an
     * Exception.
     */
    private static Exception failure(String path) throws Exception {
        Outcome<String> outcome = fetch(new TextFetch(), path);
        assertFalse(outcome.isSuccess());
        assertThrows(FailureException.class, outcome::get);
        return (Exception) outcome.getError().getCause();
    }

    @Test
    void listenerGetsResultMadeFromBody() throws Exception {
        TextFetch fetch = new TextFetch();
        AtomicLong read = new AtomicLong();
        // The test expects this listener to receive 5, the byte count of "hello".
        fetch.setListener(read::set);
        assertEquals("hello", fetch(fetch, "/text").get());
        assertEquals(5, read.get());
    }

    @Test
    void gzipBodyArrivesDecoded() throws Exception {
        assertEquals("zipped text", fetch(new TextFetch(), "/gzip").get());
    }

    @Test
    void itfBodyIsRefused() throws Exception {
        assertInstanceOf(ProtocolException.class, failure("/itf"));
    }

    @Test
    void notFoundFailsWithHttpException() throws Exception {
        HttpException error = assertInstanceOf(HttpException.class, failure("/missing"));
        assertEquals(404, error.getStatusCode());
        // The error's text must end with the full requested URL, the base plus "/missing".
        assertTrue(error.toString().endsWith(base + "/missing"));
        // A 404 must not be a ForbiddenException, so that subtype is reserved for 403.
        assertFalse(error instanceof ForbiddenException);
    }

    @Test
    void forbiddenFailsWithForbiddenException() throws Exception {
        assertEquals(403, assertInstanceOf(ForbiddenException.class, failure("/forbidden")).getStatusCode());
    }

    @Test
    void nullUrlFailsThroughErrorResponse() throws Exception {
        // A null path makes getUrl return null, and the failure's cause is expected to be a
        // NullPointerException rather than an exception thrown to the caller.
        assertInstanceOf(NullPointerException.class, failure(null));
    }
}

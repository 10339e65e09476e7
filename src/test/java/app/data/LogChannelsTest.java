/*
 * Tests LogChannels. It covers configure installing a RotatingFileHandler that writes channel
 * lines, encrypted or plain, into a file under the temp folder. It also covers channel levels
 * reaching member loggers and property listeners, and a system property setting a channel level
 * when the class starts. setUp points RotatingFileHandler.logFolder at the temp base. tearDown
 * removes and closes every RotatingFileHandler on the root logger, rereads the LogManager
 * configuration, restores the folder and deletes the file. The instance includes the process id,
 * so separate processes do not share a file name.
 */
package app.data;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Channels and configure; configure resets the LogManager, so every test here restores it. */
class LogChannelsTest {

    private static final String base = System.getProperty("java.io.tmpdir") + File.separator + "ITChartsLogs";

    private final String instance = "t" + ProcessHandle.current().pid();

    /**
     * The expected file name is the base, a dash, the instance and "0-0.log". The first test
     * passes the instance padded with spaces and still expects this name, so the padding must not
     * reach the file name.
     */
    private final Path file = Path.of(base + "-" + this.instance + "0-0.log");

    private String folder;

    @BeforeEach
    void setUp() {
        // Kept so tearDown can put the original folder back.
        this.folder = RotatingFileHandler.logFolder;
        RotatingFileHandler.logFolder = base;
    }

    @AfterEach
    void tearDown() throws IOException {
        final Logger root = Logger.getLogger("");
        // Handlers are closed as well as removed, so the file is released before it is deleted.
        for (final Handler handler : root.getHandlers()) {
            if (handler instanceof RotatingFileHandler) {
                root.removeHandler(handler);
                handler.close();
            }
        }
        // Rereading the configuration undoes the reset that configure made to the LogManager.
        LogManager.getLogManager().readConfiguration();
        RotatingFileHandler.logFolder = this.folder;
        Files.deleteIfExists(this.file);
    }

    @Test
    void configureWritesChannelLinesEncryptedWithTheKey() throws Exception {
        final byte[] key = "secret key".getBytes(UTF_8);
        LogChannels.configure(key, " " + this.instance + " ", true);
        // A two-line message. The test expects each line written as its own prefixed line: the
        // first with time, level and source, the second with the prefix and text only.
        LogChannels.itData.getLogger("app.data.test.configure").info("first\nsecond");

        // Read while the handler is still open: each record is sealed when the handler flushes.
        final byte[] raw = Files.readAllBytes(this.file);
        // The raw bytes must not hold the message in the clear.
        assertFalse(new String(raw, ISO_8859_1).contains("first"));
        final String[] lines = new String(decrypt(raw, key), UTF_8).split("\n");
        assertEquals(2, lines.length);
        assertTrue(lines[0].startsWith("\0d\0") && lines[0].endsWith(" INFO " + this.getClass().getName()
                + "#configureWritesChannelLinesEncryptedWithTheKey - first"), lines[0]);
        assertEquals("\0d\0second", lines[1]);
    }

    @Test
    void configureWithoutKeyWritesPlainText() throws Exception {
        LogChannels.configure(null, this.instance, true);
        LogChannels.itData.getLogger("app.data.test.configure").info("plain");
        final String text = Files.readString(this.file);
        assertTrue(text.startsWith("\0d\0") && text.endsWith(" - plain\n"), text);
    }

    /** Reads the format stated in EncryptingStream's class comment (segments not compressed). */
    private static byte[] decrypt(final byte[] raw, final byte[] key) throws Exception {
        final DataInputStream in = new DataInputStream(new ByteArrayInputStream(raw));
        // The header is the four ASCII bytes ENCS followed by a zero byte, read before any
        // segment.
        assertEquals("ENCS", new String(in.readNBytes(4), ISO_8859_1));
        assertEquals(0, in.read());
        // The AES key is the SHA-256 digest of the key bytes, so a key of any length becomes a
        // 256-bit AES key.
        final SecretKeySpec aes = new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(key), "AES");
        final ByteArrayOutputStream plain = new ByteArrayOutputStream();
        // Each segment is a 4-byte big-endian length and then that many bytes: a 12-byte nonce,
        // then ciphertext with a 128-bit tag. doFinal throws if a segment was altered.
        while (in.available() > 0) {
            final byte[] segment = new byte[in.readInt()];
            in.readFully(segment);
            final Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, aes, new GCMParameterSpec(128, segment, 0, 12));
            plain.write(cipher.doFinal(segment, 12, segment.length - 12));
        }
        return plain.toByteArray();
    }

    @Test
    void channelLevelReachesMembersAndListeners() {
        final LogChannel channel = LogChannels.news;
        final Level old = channel.getLevel();
        channel.setLevel(Level.WARNING);
        final Logger member = channel.getLogger("app.data.test.news");
        // The level is set before the member logger is asked for, yet the member still has it, so
        // new members take the current channel level.
        assertEquals(Level.WARNING, member.getLevel());

        final List<PropertyChangeEvent> events = new ArrayList<>();
        final PropertyChangeListener listener = events::add;
        channel.addPropertyChangeListener(listener);
        try {
            channel.setLevel(Level.FINER);
            assertEquals(Level.FINER, member.getLevel());
            channel.setVisible(false);
            channel.setVisible(true);
        } finally {
            channel.removePropertyChangeListener(listener);
            channel.setLevel(old);
        }
        // Listeners see one "level" event and then two "visible" events, in call order. The level
        // reset in the finally block comes after the listener's removal and is not recorded.
        assertEquals(List.of("level", "visible", "visible"),
                events.stream().map(PropertyChangeEvent::getPropertyName).toList());
        assertEquals(Level.FINER, events.get(0).getNewValue());
        assertEquals(false, events.get(1).getNewValue());
    }

    @Test
    void systemPropertySetsChannelLevelAtStart() throws Exception {
        // A fresh class loader runs LogChannels' static start again, whatever ran before.
        System.setProperty("log_News", "FINE");
        // The location of the compiled classes is loaded again by a loader whose parent is the
        // platform loader, so the application's LogChannels class is not reused.
        final URL classes = LogChannels.class.getProtectionDomain().getCodeSource().getLocation();
        try (URLClassLoader loader = new URLClassLoader(new URL[] { classes }, ClassLoader.getPlatformClassLoader())) {
            // Reflection is needed because the class from the new loader is a different type from
            // the LogChannels the test was compiled against.
            final Object news = Class.forName(LogChannels.class.getName(), true, loader).getField("news").get(null);
            assertEquals(Level.FINE, news.getClass().getMethod("getLevel").invoke(news));
        } finally {
            // Cleared in finally so the property cannot reach later tests.
            System.clearProperty("log_News");
        }
    }
}

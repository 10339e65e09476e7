/*
 * Checks SystemInfo against what AWT, Runtime and system properties report for this machine: the
 * summary lines it logs, each getter, the screen arrays, and the helpers that run code on the
 * event dispatch thread. EDID parsing is driven by 128-byte blocks built in the test. A second JVM
 * started headless runs this class's main to check that loading and logging work with no screens.
 * browse2 is checked both through the message it logs and through a log file it causes to be
 * written.
 */
package app.data;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** Tests of the system summary, the getters, EDID parsing and browse2 (needs stubs/bin on PATH). */
class SystemInfoTest {

    /** Collects the messages a logger is given. */
    static List<String> capture(Logger logger) {
        // Raises the logger to ALL so every level reaches the handler, and returns the live list
        // the handler appends to.
        List<String> messages = new ArrayList<>();
        logger.setLevel(Level.ALL);
        logger.addHandler(new Handler() {
            @Override public void publish(LogRecord r) { messages.add(r.getMessage()); }
            @Override public void flush() { }
            @Override public void close() { }
        });
        return messages;
    }

    @Test
    void logSummaryLogsEachPart() {
        Logger logger = Logger.getAnonymousLogger();
        // Without parent handlers the summary goes only to the capturing handler.
        logger.setUseParentHandlers(false);
        List<String> lines = capture(logger);
        SystemInfo.logSummary(logger);
        String all = String.join("\n", lines);
        // Keys include their tabs, so a change in label padding fails here.
        for (String key : new String[] { "Java Version\t: " + System.getProperty("java.version"), "System\t\t: ",
                "Country / Lang.\t: ", "Timezone\t: ", "Computer\t: ", "Max Memory\t: ", "Screens\t\t: " + SystemInfo.getScreenCount(),
                "Encoding\t: " }) {
            assertTrue(all.contains(key), key + " missing in\n" + all);
        }
        // Linux reads /proc/cpuinfo: "name (N logical cores)"; the fallback has no name
        assertTrue(lines.stream().anyMatch(l -> l.matches("Processor\t: \\S.* \\(\\d+ logical cores\\)")), all);
        // no EDID here: the AWT details of the screen
        Rectangle b = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice()
                .getDefaultConfiguration().getBounds();
        // The two parts only need to appear somewhere in the joined text, not on one line.
        assertTrue(all.contains("Screen 0\t: ") && all.contains(b.width + "x" + b.height + " at "), all);
    }

    @Test
    void gettersReportThisMachine() throws Exception {
        GraphicsDevice[] devices = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
        // Indexing devices[0] throws when there is no screen, so this test needs a display.
        GraphicsConfiguration gc = devices[0].getDefaultConfiguration();
        Rectangle b = gc.getBounds();
        Insets in = Toolkit.getDefaultToolkit().getScreenInsets(gc);
        assertEquals(String.valueOf(devices.length), SystemInfo.getScreenCount());
        assertEquals(b.width + "x" + b.height, SystemInfo.getScreenResolution(0));
        // getX and getY return doubles, so the expected text looks like "(0.0, 0.0)".
        assertEquals("(" + b.getX() + ", " + b.getY() + ")", SystemInfo.getScreenOffset(0));
        assertEquals(devices[0].getIDstring(), SystemInfo.getScreenName(0));
        assertEquals("[" + in.top + ", " + in.left + ", " + in.bottom + ", " + in.right + "]",
                SystemInfo.getScreenInsets2(0));
        assertEquals(String.valueOf(Runtime.getRuntime().availableProcessors()), SystemInfo.getProcessorCount());
        // Any os.arch ending in 64, such as amd64, gives "64"; anything else gives "32".
        assertEquals(System.getProperty("os.arch").endsWith("64") ? "64" : "32", SystemInfo.getArchitecture());
        assertEquals(System.getProperty("os.name"), SystemInfo.getOsName());
        assertEquals(System.getProperty("os.version"), SystemInfo.getOsVersion());
        assertEquals(System.getProperty("java.version"), SystemInfo.getJavaVersion());
        assertEquals(1, SystemInfo.getMaxDpiRatio()); // no EDID screen here
        assertTrue(SystemInfo.getPhysicalMemory() > 1024 * 1024);
        // Screen bounds shrunk by the insets: bounds 0,0 1920x1080 with a 40-pixel bottom inset
        // give 0,0 1920x1040.
        assertEquals(new Rectangle(b.x + in.left, b.y + in.top, b.width - in.left - in.right,
                b.height - in.top - in.bottom), SystemInfo.getUsableBounds(gc));

        boolean[] onEdt = new boolean[1];
        // Returns only after the task has run, so the flag can be read right away.
        SystemInfo.invokeOnEdtAndWait(() -> onEdt[0] = SwingUtilities.isEventDispatchThread());
        assertTrue(onEdt[0]);
        CountDownLatch later = new CountDownLatch(1);
        // The latch counts down only if the task runs on the event dispatch thread; otherwise
        // await times out after 5 seconds and the test fails.
        SystemInfo.invokeOnEdtLater(() -> {
            if (SwingUtilities.isEventDispatchThread()) {
                later.countDown();
            }
        });
        assertTrue(later.await(5, TimeUnit.SECONDS));
        // the ScreenInitializer posted by the class has filled the screen arrays
        assertEquals(b, SystemInfo.screenBounds[0]);
        assertEquals(devices[0].getIDstring(), SystemInfo.screenInfos[0].id());
    }

    /** Loads the class and logs the summary; run by {@link #loadsAndLogsWhenHeadless} in a headless JVM. */
    public static void main(String[] args) {
        // Loading SystemInfo here runs its static setup in the headless JVM; the last print is
        // what loadsAndLogsWhenHeadless matches with endsWith.
        SystemInfo.logSummary(Logger.getLogger("headless"));
        System.out.print("screens: " + SystemInfo.screenBounds.length);
    }

    /** Runs the main class in a new JVM with that option and the tests' class path; returns what it printed. */
    static String runJava(String option, Class<?> main) throws Exception {
        // Uses the java binary of the running JVM and the tests' class path, and exports
        // java.desktop's sun.swing package to class-path code.
        Process p = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                option, "--add-exports", "java.desktop/sun.swing=ALL-UNNAMED",
                "-cp", System.getProperty("java.class.path"), main.getName())
                .redirectErrorStream(true).start();
        // Reads all output, with stderr merged in, before waitFor, so a full pipe cannot stall the
        // child while the parent waits.
        String out = new String(p.getInputStream().readAllBytes());
        // A nonzero exit fails with the child's output as the message.
        assertEquals(0, p.waitFor(), out);
        return out;
    }

    @Test
    void loadsAndLogsWhenHeadless() throws Exception {
        String out = runJava("-Djava.awt.headless=true", SystemInfoTest.class);
        // Headless, the summary reports 0 screens and screenBounds is empty.
        assertTrue(out.contains("Screens\t\t: 0") && out.endsWith("screens: 0"), out);
    }

    /** A 128-byte EDID block: size in cm, resolution in the first timing descriptor, optional name. */
    static byte[] edid(int wCm, int hCm, int w, int h, String name) {
        // Bytes not set stay 0. Width and height are split into a low byte and a high nibble: 1920
        // is 0x780, so e[56] holds 0x80 and e[58] is (0x780 >> 4) & 0xf0 = 0x70.
        byte[] e = new byte[128];
        e[21] = (byte) wCm;
        e[22] = (byte) hCm;
        e[56] = (byte) w;
        e[58] = (byte) ((w >> 4) & 0xf0);
        e[59] = (byte) h;
        e[61] = (byte) ((h >> 4) & 0xf0);
        if (name != null) {
            e[75] = (byte) 0xFC;
            // Pads the name with a newline and spaces, then copies exactly 13 bytes, so a longer
            // name is cut; "TV" becomes "TV", a newline and ten spaces.
            byte[] text = (name + "\n            ").getBytes();
            System.arraycopy(text, 0, e, 77, 13);
        }
        return e;
    }

    @Test
    void edidGivesNamedScreen() {
        byte[] block = edid(53, 30, 1920, 1080, "DELL U2412M");
        String name = SystemInfo.parseEdidName(block);
        assertEquals("DELL U2412M", name);
        Screen s = SystemInfo.createScreen(name, block, 0, 0);
        // The values fit a diagonal of sqrt(53^2 + 30^2) = 60.9 cm, 24.0 inches, and 1920 pixels
        // over 53 / 2.54 = 20.9 inches, 92 dpi.
        assertEquals(24.0, s.getInches(), 0.1);
        assertEquals(92, s.getDpi());
        assertEquals(1920, s.getWidth());
        // The resolution label is the height alone.
        assertEquals("1080", s.getResolutionLabel());
        assertTrue(s.toString().startsWith("DELL U2412M"), s.toString());

        assertNull(SystemInfo.parseEdidName(edid(53, 30, 1920, 1080, null)));
        // a TV wider than 127 cm: the size byte is unsigned
        Screen tv = SystemInfo.createScreen("TV", edid(143, 80, 3840, 2160, "TV"), 0, 0);
        // sqrt(143^2 + 80^2) = 163.9 cm is 64.5 inches, and 3840 pixels over 143 / 2.54 = 56.3
        // inches gives 68 dpi.
        assertEquals(64.5, tv.getInches(), 0.1);
        assertEquals(68, tv.getDpi());
    }

    @Test
    void browse2AnnouncesAndOpensBrowser() throws Exception {
        List<String> events = capture(Logger.getLogger(ManagedWindowHelper.class.getName()));
        // A random path makes the URL unique, so a line left in the log by an earlier run cannot
        // satisfy the wait below.
        String page = "http://localhost/help/" + UUID.randomUUID();
        SystemInfo.browse2(new URI(page + "?topic=1"));
        // The openUrl message on ManagedWindowHelper's logger carries the page without its query.
        assertTrue(events.stream().anyMatch(m -> m.contains("openUrl") && m.contains(page) && !m.contains("topic")),
                events.toString());

        // the stand-in browser stubs/bin/firefox records the full URL
        String log = System.getenv("BROWSER_STUB_LOG");
        // BROWSER_STUB_LOG if set, else browser-stub.log in TMPDIR, or in /tmp when TMPDIR is
        // unset.
        Path file = Path.of(log != null ? log
                : (System.getenv("TMPDIR") != null ? System.getenv("TMPDIR") : "/tmp") + "/browser-stub.log");
        // Polls every 50 ms for up to 10 seconds, since the file may be written after browse2
        // returns; the full URL, query included, must appear in it.
        long end = System.currentTimeMillis() + 10_000;
        while (!(Files.exists(file) && Files.readString(file).contains(page + "?topic=1"))) {
            assertTrue(System.currentTimeMillis() < end, "browser not started with " + page);
            Thread.sleep(50);
        }
    }
}

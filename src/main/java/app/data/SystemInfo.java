package app.data;

import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.DisplayMode;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.image.VolatileImage;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.lang.management.ManagementFactory;
import java.lang.management.MemoryUsage;
import java.lang.management.OperatingSystemMXBean;
import java.lang.reflect.Method;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.SwingUtilities;

/**
 * Central class to collect information about the system hard- and software.
 * 
 * <pre>
 * Screen info:
 * getScreenCount()
 * getScreenInsets2(int)
 * getScreenName(int)
 * getScreenOffset(int)
 * getScreenResolution(int)
 * getMaxDpiRatio()
 * 
 * Hardware info:
 * loadScreens()
 * loadGraphicsCards()
 * loadProcessors()
 * getProcessorCount()
 * 
 * Various:
 * getArchitecture()
 * getJavaVersion() (as reported by java.version)
 * getOsName()
 * getOsVersion()
 * getComputerModel()
 * getSerialNumber()
 * 
 * Java properties:
 * getProperty(String)
 * </pre>
 */
public final class SystemInfo implements Platform {
	static final Logger logger = Logger.getLogger(SystemInfo.class.getName());
	
	/** Singleton instance of this class. */
	public static final SystemInfo INSTANCE;

	private static List<Screen> screens = null; // lazy loaded

	private static Path displayDumpPath = null;
	private static Path hardwareDumpPath = null;
	private static Path memoryDumpPath = null;
	private static final Set<Dimension> resolutions = new HashSet<>();

	/** An array with all created screen info instances */
	public final static ScreenInfo[] screenInfos;

	/** An array with all created screen bounds */
	public final static Rectangle[] screenBounds;
	
	/** Ready flag, initially true. */
	public static boolean ready = true;

	/** Flag that's true when a screen has a display mode of at least 1920x1080. */
	public static boolean highResolution = false;

	static {
		// collect info 
		if (isMac) {
			// The system_profiler dumps are written before loadScreens runs, because the Mac
			// branches there and in the hardware queries read these files. On failure the path is
			// reset to null, and those branches then skip the Mac source.
			try {
				displayDumpPath = Files.createTempFile("DiagDisplay", ".txt");
				displayDumpPath.toFile().deleteOnExit();
				Process process = new ProcessBuilder("system_profiler", "SPDisplaysDataType", "-xml")
						.redirectErrorStream(true)
						.start();
				process.waitFor();
				// A nonzero exit leaves an empty temp file behind. Plist lookups on it then fail
				// and end the probing loops.
				if (process.exitValue() == 0) {
					IoUtil.writeFile(IoUtil.readBytes(process.getInputStream()), displayDumpPath.toString());
				}
			}
			catch (IOException | InterruptedException e) {
				displayDumpPath = null;
			}
			try {
				hardwareDumpPath = Files.createTempFile("DiagHardware", ".txt");
				hardwareDumpPath.toFile().deleteOnExit();
				Process process = new ProcessBuilder("system_profiler", "SPHardwareDataType", "-xml")
						.redirectErrorStream(true)
						.start();
				process.waitFor();
				if (process.exitValue() == 0) {
					IoUtil.writeFile(IoUtil.readBytes(process.getInputStream()), hardwareDumpPath.toString());
				}
			}
			catch (IOException | InterruptedException e) {
				hardwareDumpPath = null;
			}
			try {
				memoryDumpPath = Files.createTempFile("DiagMemory", ".txt");
				memoryDumpPath.toFile().deleteOnExit();
				Process process = new ProcessBuilder("system_profiler", "SPMemoryDataType", "-xml")
						.redirectErrorStream(true)
						.start();
				process.waitFor();
				if (process.exitValue() == 0) {
					IoUtil.writeFile(IoUtil.readBytes(process.getInputStream()), memoryDumpPath.toString());
				}
			}
			catch (IOException | InterruptedException e) {
				memoryDumpPath = null;
			}
		}
		
		try {
			loadScreens();
		}
		catch (Exception e) {
			logger.log(Level.WARNING, e.getMessage(), e);
		}

		// INSTANCE must exist before any getProperty-based getter is called; loadScreens above
		// does not use it.
		INSTANCE = new SystemInfo();
		
		// A headless JVM has no screens, so both arrays are then empty.
		GraphicsDevice[] gd = GraphicsEnvironment.isHeadless() ? new GraphicsDevice[0]
				: GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
		// Both arrays are sized here but filled later on the event dispatch thread, so their
		// entries can be null right after class initialization.
		screenBounds = new Rectangle[gd.length];
		screenInfos = new ScreenInfo[gd.length];
		SwingUtilities.invokeLater(new ScreenInitializer(gd));
	}
	
	public static void logSummary(final Logger logger) {
		logJavaVersion(logger);
		logSystem(logger);
		
		logger.info("Country / Lang.\t: " + 
				Locale.getDefault().getCountry() + 
				" / " + Locale.getDefault().getLanguage());
		
		logger.info("Timezone\t: " + TimeUtil.getTimezone());
		logComputer(logger);
		logProcessor(logger);
		logMemory(logger);
		logGraphics(logger);
		logScreens(logger);
		logger.info("Encoding\t: " + System.getProperty("file.encoding"));
		logNetwork(logger);
	}
	
	/**
	 * Logs Java version.
	 * 
	 * @param logger output logger
	 */
	public static void logJavaVersion(final Logger logger) {
		logger.info("Java Version\t: " + getJavaVersion() + 
				" (" + INSTANCE.getProperty("sun.arch.data.model") + " bits)");
	}
	
	/**
	 * Logs Java memory info.
	 * 
	 * @param logger output logger
	 */
	public static void logMemory(final Logger logger) {
		MemoryUsage mu = ManagementFactory.getMemoryMXBean().getHeapMemoryUsage();
		long mem = getPhysicalMemory();
		if (mem > 0) {
			// Mio is 1024 * 1024 bytes, so a max heap of 4294967296 bytes logs as 4096.
			logger.info("Max Memory\t: " + (mu.getMax() / (1024 * 1024)) 
					+ " Mio (detected: " + (mem / (1024 * 1024)) + " Mio)");
		}
		else {
			logger.info("Max Memory\t: " + (mu.getMax() / (1024 * 1024)) + " Mio");
		}
	}
	
	/**
	 * Logs screens.
	 * 
	 * @param logger output logger
	 */
	public static void logScreens(final Logger logger) {
		logger.info("Screens\t\t: " + getScreenCount());
		Collection<Screen> screens = null;
		try {
			screens = SystemInfo.loadScreens();
		}
		catch (Exception e) {}
		// Falls back to the AWT-based properties when no EDID screen was found or loading failed.
		if (screens != null && !screens.isEmpty()) {
			int index = 0;
			for (Screen s : screens) {
				logger.info("Screen " + (index++) + "\t: " + s.toString());
			}
		}
		else {
			logScreenDetails(logger);
		}
	}
	
	/** Debug output of screen details. */
	public static void logScreenDetails(final Logger logger) {	
		for (int i = 0; i < Integer.parseInt(SystemInfo.getScreenCount()); i++) {
			logger.info("Screen " + i + "\t: " + SystemInfo.getScreenName(i) + " - " +
					SystemInfo.getScreenResolution(i) + " at " + 
					SystemInfo.getScreenOffset(i) + " - " +
					" insets=" + SystemInfo.getScreenInsets2(i) +
					" HiDPIratio=" + INSTANCE.getProperty("DpiRatio" + i)
					);
		}
	}
	
	/**
	 * Get the physical memory.
	 * 
	 * @return total in bytes (or -1 if not supported)
	 */
	public static long getPhysicalMemory() {
		try {
			final OperatingSystemMXBean os = ManagementFactory.getOperatingSystemMXBean(); 
		    // Reflection on the public methods of the platform bean (the implementation class
		    // inherits this one). Any failure, including a missing method, yields -1.
		    final Method m = os.getClass().getMethod("getTotalPhysicalMemorySize");
		    m.setAccessible(true);
		    return Long.parseLong(m.invoke(os).toString());
		}
		catch (Exception e) {
			return -1;
		}
	}
	
	/**
	 * Get the java version as reported by the property "java.version".
	 * @return the Java version
	 */
	public static String getJavaVersion() {
		String v = INSTANCE.getProperty("java.version");
		if (logger.isLoggable(Level.FINEST)) {
			logger.log(Level.FINEST, "Java Version: " + v);
		}
		return v;
	}

	/**
	 * Get the number of screens as string.
	 * @return the number of screens (as string)
	 */
	public static String getScreenCount() {
		String v = INSTANCE.getProperty("screen.number");
		if (logger.isLoggable(Level.FINE)) {
			logger.log(Level.FINE, v + " screens");
		}
		return v;
	}

	/**
	 * Get the system architecture as string (either "32" or "64" bits).
	 * @return the system architecture
	 */
	public static String getArchitecture() {
		String v = "";
		if (isWindows) {
			// A 32-bit process on 64-bit Windows sees x86 here and the real architecture in
			// PROCESSOR_ARCHITEW6432. The result is always "32" or "64", and missing variables
			// count as 32.
			v = System.getenv("PROCESSOR_ARCHITECTURE");
			if (v != null && v.endsWith("64")) {
				v = "64";
			}
			else {
				v = System.getenv("PROCESSOR_ARCHITEW6432");
				v = (v != null && v.endsWith("64")) ? "64" : "32";
			}
		}
		else {
			v = INSTANCE.getProperty("os.arch");
            if (logger.isLoggable(Level.FINE)) {
                logger.log(Level.FINE, "System architecture: " + v);
            }
			v =  v != null && v.endsWith("64") ? "64" : "32";
		}
		return v;
	}
	
	/**
	 * Get the OS name as reported by the property "os.name".
	 * 
	 * @return the OS name
	 */
	public static String getOsName() {
		String v = INSTANCE.getProperty("os.name");
		if (logger.isLoggable(Level.FINE)) {
			logger.log(Level.FINE, "OS Name: " + v);
		}
		return v;
	}
	
	/**
	 * Get the OS version as reported by the property "os.version".
	 * 
	 * @return the OS version
	 */
	public static String getOsVersion() {
		String v = INSTANCE.getProperty("os.version");
		if (logger.isLoggable(Level.FINE)) {
			logger.log(Level.FINE, "OS version: " + v);
		}
		return v;
	}

	/**
	 * Get the number of logical processors.
	 * 
	 * @return the number of processors (as string)
	 */
	public static String getProcessorCount() {
		String v = INSTANCE.getProperty("processor.number");
		if (logger.isLoggable(Level.FINE)) {
			logger.log(Level.FINE, v + " processors");
		}
		return v;
	}
	
	/**
	 * Get the max DPI of all loaded screens.
	 * 
	 * @return the max DPI or 1 if no info could be fetched from the OS.
	 */
	public static int getMaxDpiRatio() {
		Collection<Screen> screens = null;
		try {
			screens = loadScreens();
		}
		catch (IOException | InterruptedException e) {
			if (logger.isLoggable(Level.WARNING)) {
				logger.log(Level.WARNING, e.getMessage(), e);
			}
		}
		if (screens == null) {
			return 1;
		}
		else {
			// Starts at 1, so the result is never below 1, and an empty list also gives 1.
			int dpi = 1;
			for (Screen screen : screens) {
				if (screen.getDpi() > dpi) {
					dpi = screen.getDpi();
				}
			}
			return dpi;
		}
	}

	/**
	 * Creates a screen based on edid information. Deals with high dpi screens.
	 * If data is weird, the resolution from the OS (width and height) will be used.
	 * 
	 * If that fails too, we will still use the weird stuff. The result will
	 * be logged.
	 * 
	 * @param name the screen name
	 * @param edid
	 * @param width
	 * @param height
	 */
	static Screen createScreen(String name, byte[] edid, int width, int height) {
		// Offset of the first detailed timing descriptor in the EDID block; the reads below are
		// relative to it. Precondition: edid holds at least 62 bytes, or an
		// ArrayIndexOutOfBoundsException is thrown.
		int descriptorOffset = 54;

		// EDID width: the low 8 bits come from byte 56 and the high 4 bits from the upper nibble
		// of byte 58. For example, byte 56 = 0x80 and a byte 58 of 0x7_ give 0x780 = 1920. Adding
		// 256 and masking maps the signed byte to 0..255.
		int edidwidth = ((edid[descriptorOffset + 4] & 0xf0) << 4)
				| ((edid[descriptorOffset + 2] + 256) & 0xff);

		// Height is built the same way from bytes 59 and 61. For example, 0x38 with an upper
		// nibble of 0x4 gives 0x438 = 1080.
		int edidheight = ((edid[descriptorOffset + 7] & 0xf0) << 4)
				| ((edid[descriptorOffset + 5] + 256) & 0xff);

		double inches = Math.hypot(NumberUtil.toUnsigned(edid[21]), NumberUtil.toUnsigned(edid[22])) * 0.3937;

		// The EDID-based screen is kept only when its DPI is at least 30 and its size at least 10
		// inches. Otherwise it is rebuilt from the width and height passed in.
		Screen screen = new Screen(name, inches, edidwidth, edidheight, 10d * NumberUtil.toUnsigned(edid[21]) / edidwidth);

		/* dpi check failed for the edid resolution */
		if (screen.getDpi() < 30 || inches < 10) {
			/* fall back to the resolution reported by the OS */
			screen = new Screen(name, inches, width, height, 10d * NumberUtil.toUnsigned(edid[21]) / width);

			// A second failure only logs the raw EDID; the fallback screen is still returned.
			if (screen.getDpi() < 30 || inches < 10) {
				logger.warning("Found weird DPI:" + screen.getDpi() + " EDID:" + IoUtil.toHexString(edid));
			}
		}
		return screen;
	}
	
	/** 
	 * Loads screens information.
	 * 
	 * @return a list of screen objects (never null)
	 * @throws IOException ...
	 * @throws InterruptedException ...
	 */
	public static List<Screen> loadScreens() throws IOException, InterruptedException {
		// The list is stored before any query runs, so every later call returns this same
		// instance. This holds even if the query below threw and left it partial or empty; nothing
		// is queried again.
		if (screens == null) {
			screens = new ArrayList<Screen>();
		}
		else {
			return screens;
		}
		
		// query windows monitors
		if (useWmic) {
			String[] query = runWmic("path", "win32_pnpentity", "where", "(Service='monitor' and Status='OK')", "get", "Caption,PNPDeviceID");

			// Each CSV row is node, Caption, PNPDeviceID. A stride of 3 starting at 1 puts the
			// caption at ii and the device ID at ii+1.
			monitors: for (int ii=1; ii+1 < query.length; ii+=3) {
				// The device ID comes back with & written as &amp; and is restored before it
				// becomes a registry path.
				Process process = new ProcessBuilder("reg", 
						"query", "HKEY_LOCAL_MACHINE\\SYSTEM\\CurrentControlSet\\Enum\\" + query[ii+1].replaceAll("&amp;", "&"), 
						"/f", "EDID", "/s").redirectErrorStream(true).start();
				process.waitFor();
				if (process.exitValue() == 0) {
					// query one monitor
					Pattern p = Pattern.compile("EDID\\s+REG_BINARY\\s+([A-F0-9]+)");
					String results = new String(IoUtil.readBytes(process.getInputStream()), StandardCharsets.UTF_8);
					BufferedReader r = new BufferedReader(new StringReader(results));
					for (String l; (l = r.readLine()) != null; ) {
						Matcher m = p.matcher(l);
						if (m.find()) {
							byte[] edid = IoUtil.hexToBytes(m.group(1));
							Screen screen = createScreen(query[ii], edid, 0, 0);
							if (screen != null) {
								screens.add(screen);
							}
							// Only the first EDID value found per monitor is used.
							continue monitors;
						}
					}
				}
			}
		}
		else if (isMac && displayDumpPath != null) {
			// At most 10 graphics cards and 32 displays per card are probed. A failed plist lookup
			// ends the respective loop.
			for (int ii = 0; ii < 10; ii++) {
				try {
					// check if more graphics cards available
					readPlistValue(displayDumpPath, ":0:_items:" + ii);
				}
				catch (IOException e) {
					break;
				}
				
				for (int jj = 0; jj < 32; jj++) {
					int pixelWidth = 0;
					int pixelHeight = 0;
					
					try {
						// check if more displays available
						String name = readPlistValue(displayDumpPath, 
								":0:_items:" + ii + ":spdisplays_ndrvs:" + jj + ":_name"); 
						String edid = readPlistValue(displayDumpPath, 
								":0:_items:" + ii + ":spdisplays_ndrvs:" + jj + ":_spdisplays_edid"); 
						// Drops the two-character prefix of the plist string before hex decoding.
						byte[] edidbytes = IoUtil.hexToBytes(edid.substring(2).trim());

						// check if resolution label indicates retina
						String res = readPlistValue(displayDumpPath, 
								":0:_items:" + ii + ":spdisplays_ndrvs:" + jj + ":spdisplays_pixelresolution"); 
						// For Retina labels the pixel size from the label serves as the fallback
						// resolution, and the label check below is skipped.
						if (res != null && !res.isEmpty() && res.endsWith("Retina")) {
							Matcher m = Pattern.compile("spdisplays_(\\d+)x(\\d+)Retina").matcher(res);
							if (m.matches()) {
								pixelWidth = Integer.parseInt(m.group(1));
								pixelHeight = Integer.parseInt(m.group(2));
								// skip check of resolution label
								Screen screen = SystemInfo.createScreen(name, edidbytes, pixelWidth, pixelHeight);
								screens.add(screen);
								continue;
							}
						}
						
						Screen screen = SystemInfo.createScreen(name, edidbytes, 0, 0);
						screens.add(screen);
						
						// check if resolution label matches
						try {
							String text = readPlistValue(displayDumpPath, 
									":0:_items:" + ii + ":spdisplays_ndrvs:" + jj + ":spdisplays_pixelresolution"); 
							// When the pixel resolution label does not end with the screen's own
							// label plus "p", the OS resolution is recorded so that
							// containsResolution reports it.
							if (text != null && !text.isEmpty() && !text.endsWith(screen.getResolutionLabel() + "p")) {
								res = readPlistValue(displayDumpPath, 
										":0:_items:" + ii + ":spdisplays_ndrvs:" + jj + ":spdisplays_resolution");
								Matcher m = Pattern.compile("(\\d+) x (\\d+)( .+)?").matcher(res);
								if (m.matches()) {
									int w = Integer.parseInt(m.group(1));
									int h = Integer.parseInt(m.group(2));
									
									synchronized (resolutions) {
										resolutions.add(new Dimension(w, h));
									}
								}
							}
						}
						catch (Exception e) {
							logger.log(Level.WARNING, e.getMessage(), e);
						}
					}
					catch (IOException e) {
						break;
					}
				}
			}
		}
		else if (Platform.isLinux) {
			// One line per EDID file; a connector without a monitor gives an empty line.
			Process process = new ProcessBuilder("sh", "-c", "for i in `find /sys/devices/ -name \"edid\"` ; do cat $i | hexdump -ve '/1 \"%02x\"' ; echo ; done")
					.redirectErrorStream(true).start();
			process.waitFor();
			String results;
			try {
				results = new String(IoUtil.readBytes(process.getInputStream()));
			}
			catch (IOException e) {
				return screens;
			}
			if (process.exitValue() != 0) {
				logger.warning(() -> results);
				return screens;
			}
			int cnt = 0;
			for (String hex : results.trim().split(Pattern.quote("\n"))) {
				if (hex.isEmpty()) {
					continue;
				}
				// hexToBytes needs an even number of digits, so an odd string gets a leading zero.
				if ((hex.length() % 2) == 1) {
					hex = "0" + hex;
				}
				byte[] edid = IoUtil.hexToBytes(hex);
				String name = parseEdidName(edid);
				// Screens without a name descriptor are numbered screen0, screen1 and so on, in
				// output order.
				Screen screen = createScreen(name != null ? name : "screen" + cnt++, edid, 0, 0);
				if (screen != null) {
					screens.add(screen);
				}
			}
		}
		return screens;
	}
	
	static boolean containsResolution(int w, int h) {
		synchronized(resolutions) {
			return resolutions.contains(new Dimension(w, h));
		}
	}
	
	/**
	 * Parses the device name from EDID data.
	 * 
	 * @param data
	 * @return null if not found
	 */
	static String parseEdidName(byte[] data) {
		// Only a full 128-byte base block is parsed; shorter or null data yields null.
		if (data == null || data.length < 128) {
			return null;
		}
		
		int nameStart = -1;
		// EDID descriptors start at 54, 72, 90 and 108. A display name descriptor carries the tag
		// 0xFC in its fourth byte, hence 57, 75, 93 and 111. The first match wins.
		if ((data[57] + 256) % 256 == 0xFC) {
			nameStart = 57;
		}
		else if ((data[75] + 256) % 256 == 0xFC) {
			nameStart = 75;
		}
		else if ((data[93] + 256) % 256 == 0xFC) {
			nameStart = 93;
		}
		else if ((data[111] + 256) % 256 == 0xFC) {
			nameStart = 111;
		}
		
		if (nameStart < 0) {
			return null;
		}
		
		// The name text starts two bytes after the tag and is at most 13 bytes long, cut at the
		// first line feed. It is decoded with the platform default charset.
		String str = new String(data, nameStart + 0x02, 13);
		int lnFeed = str.indexOf('\n');
		return lnFeed < 0 ? str : str.substring(0, lnFeed);
	}
	
	/**
	 * Get the insets of a given screen Id.
	 * 
	 * @param index the screen index
	 * @return inset values as string (e.g. "[0, 0, 40, 0]")
	 */
	public static String getScreenInsets2(int index) {
		String v = INSTANCE.getProperty("screen.insets" + index);
		if (logger.isLoggable(Level.FINE)) {
			logger.log(Level.FINE, "Insets for screen " + index + ": " + v);
		}
		return v;
	}
	
	/**
	 * Get the name of a given screen Id.
	 * 
	 * @param index the screen index
	 * @return the screen name
	 */
	public static String getScreenName(int index) {
		String v = INSTANCE.getProperty("screen.name" + index);
		if (logger.isLoggable(Level.FINE)) {
			logger.log(Level.FINE, "Screen " + index + ": " + v);
		}
		return v;
	}

	/**
	 * Get the offset of a given screen Id.
	 * 
	 * @param index the screen index
	 * @return the screen offset as string (e.g. "(65.0, 859.0)")
	 */
	public static String getScreenOffset(int index) {
		String v = INSTANCE.getProperty("screen.offset" + index);
		if (logger.isLoggable(Level.FINE)) {
			logger.log(Level.FINE, "Offset for screen " + index + ": " + v);
		}
		return v;
	}

	/**
	 * Get the resolution of a given screen Id.
	 * 
	 * @param index the screen index
	 * @return the resolution as string (e.g. "1920x1040")
	 */
	public static String getScreenResolution(int index) {
		String v = INSTANCE.getProperty("screen.resolution" + index);
		if (logger.isLoggable(Level.FINE)) {
			logger.log(Level.FINE, "Screen " + index + ": " + v);
		}
		return v;
	}
	
	/**
	 * The computer model.
	 * 
	 * @return model string (never null)
	 */
	public static String getComputerModel() {
		if (useWmic) {
			try {
				String[] query = runWmic("computersystem", "get", "Manufacturer,Model");
				// The row is node, Manufacturer, Model.
				return query[1] + " - " + query[2];
			}
			catch (Exception e) {
				return "";
			}
		}
		else if (isMac) {
			try {
				return readPlistValue(hardwareDumpPath, ":0:_items:0:machine_name");
			}
			catch (Exception e) {
				return "";
			}
		}
		else {
			try {
				// grep with an empty pattern prints every line of the file.
				Process process = new ProcessBuilder("sh", "-c", "grep \"\" /sys/devices/virtual/dmi/id/product_name")
						.redirectErrorStream(true)
						.start();
				process.waitFor();
				if (process.exitValue() != 0) {
					return "";
				}
				return new String(IoUtil.readBytes(process.getInputStream()), StandardCharsets.UTF_8).trim();
			}
			catch (Exception e) {
				return "";
			}	
		}
	}
	
	/** 
	 * Logs computer model.
	 * 
	 * @param logger output logger
	 */
	public static void logComputer(Logger logger) {
		logger.info("Computer\t: " + getComputerModel());
	}
	
	/** 
	 * Loads graphics cards.
	 * 
	 * @return a list of graphics cards (never null)
	 * @throws IOException ...
	 * @throws InterruptedException ...
	 */
	public static Collection<GraphicsCard> loadGraphicsCards() throws IOException, InterruptedException {
		Collection<GraphicsCard> cards = new ArrayList<>();
		if (useWmic) {
			String[] query = runWmic("path", "Win32_VideoController", "get", "DriverVersion,Name");
			// Rows are node, DriverVersion, Name, so the name is at ii+1 and the version at ii.
			for (int ii=1; ii+1 < query.length; ii+=3) {
				cards.add(new GraphicsCard(query[ii+1], query[ii]));
			}
		}
		else if (isMac && displayDumpPath != null) {
			int ii = 0;
			try {
				while (true) {
					String name = readPlistValue(displayDumpPath, ":0:_items:" + (ii++) + ":sppci_model");
					cards.add(new GraphicsCard(name, null));
				}
			}
			catch (Exception e) {
				// A failed lookup ends the list; it is rethrown only when no card was read.
				if (cards.isEmpty()) {
					throw e;
				}
			}
		}
		else {
			throw new IOException("Could not get graphic card info");
		}
		return cards;
	}
	
	/** 
	 * Logs graphics cards.
	 * 
	 * @param logger output logger
	 */
	public static void logGraphics(Logger logger) {
		try {
			Collection<GraphicsCard> cards = loadGraphicsCards();
			for (GraphicsCard card : cards) {
				logger.info("Graphics\t: " + card.getName() 
					+ (card.getDriverVersion() != null ? " (version " + card.getDriverVersion() + ")" : ""));
			}
		}
		catch (Exception e) {}
	}
	
	/** 
	 * Logs network interfaces.
	 * Only implemented for wmic systems.
	 * 
	 * @param logger output logger
	 */
	public static void logNetwork(Logger logger) {
		if (useWmic) {
			try {
				String[] query = runWmic("nic", "where", "(NetEnabled='TRUE')", "get", "Name,Speed");
				for (int ii=1; ii+1 < query.length; ii+=3) {
					// Rows are node, Name, Speed. A speed that fails to parse stops logging of the
					// remaining rows.
					logger.info("Network\t\t: " + query[ii] + " (max " + UnitFormatter.format(Double.parseDouble(query[ii+1])) + "b/s)");
				}
			}
			catch (Exception e) {}
		}
	}
	
	/** 
	 * Loads processors.
	 * 
	 * @return a list of processors (never null)
	 * @throws IOException ...
	 * @throws InterruptedException ...
	 */
	public static Collection<Processor> loadProcessors() throws IOException, InterruptedException {
		Collection<Processor> processors = new ArrayList<>();
		if (useWmic) {
			String[] query = runWmic("cpu", "get", "Name,NumberOfCores,NumberOfLogicalProcessors");
			// Rows are node, Name, NumberOfCores, NumberOfLogicalProcessors, so the stride is 4.
			for (int ii=1; ii+2 < query.length; ii+=4) {
				processors.add(new Processor(query[ii], null, Integer.parseInt(query[ii+1]), Integer.parseInt(query[ii+2])));
			}
		}
		else if (isMac && hardwareDumpPath != null) {
			try {
				int ii = 0;
				while (true) {
					String type = readPlistValue(hardwareDumpPath, ":0:_items:" + ii + ":cpu_type");
					String speed = readPlistValue(hardwareDumpPath, ":0:_items:" + ii + ":current_processor_speed");
					String cores = readPlistValue(hardwareDumpPath, ":0:_items:" + ii + ":number_processors");
					// The logical core count comes from availableProcessors, not from the dump.
					processors.add(new Processor(type, speed, Integer.parseInt(cores), Integer.parseInt(getProcessorCount())));
					ii++;
				}
			}
			catch (Exception e) {
				// A failed lookup ends the list; it is rethrown only when not a single processor
				// was read.
				if (processors.isEmpty()) {
					throw e;
				}
			}
		}
		else {
			Process process = new ProcessBuilder("sh", "-c", "grep \"model name\" /proc/cpuinfo")
					.redirectErrorStream(true).start();
			process.waitFor();
			if (process.exitValue() != 0) {
				throw new IOException("Could not retrieve cpu infos");
			}
			Pattern p = Pattern.compile("(.+): (.+)");
			Map<String,Integer> map = new TreeMap<>();
			String results = new String(IoUtil.readBytes(process.getInputStream()), StandardCharsets.UTF_8);
			BufferedReader r = new BufferedReader(new StringReader(results));
			for (String l; (l = r.readLine()) != null; ) {
				Matcher m = p.matcher(l);
				if (m.find()) {
					// Counts logical processors per distinct model name, and TreeMap orders the
					// entries by name. The core count is unknown and stored as 0, which
					// logProcessor leaves out.
					map.merge(m.group(2), 1, Integer::sum);
				}
			}
			for (Map.Entry<String, Integer> e : map.entrySet()) {
				processors.add(new Processor(e.getKey(), null, 0, e.getValue()));
			}
		}
		return processors;
	}
	
	/**
	 * Get the serial number of this computer.
	 * 
	 * @return the serial number or "unknown" if not found
	 */
	public static String getSerialNumber() {
		if (useWmic) {
			try {
				String[] query = runWmic("bios", "get", "serialnumber");
				// The row is node, SerialNumber.
				return query[1];
			}
			catch (Exception e) {
				return "unknown";
			}
		}
		else if (isMac) {
			try {
				return readPlistValue(hardwareDumpPath, ":0:_items:0:serial_number");
			}
			catch (Exception e) {
				return "unknown";
			}
		}
		else {
			try {
				Process process = new ProcessBuilder("sh", "-c", "/usr/sbin/dmidecode -t system")
						.redirectErrorStream(true).start();
				process.waitFor();
				if (process.exitValue() == 0) {
					String results = new String(IoUtil.readBytes(process.getInputStream()), StandardCharsets.UTF_8).trim();			
					String search = "Serial Number:";
					for (String line : results.split("\n")) {
						if (line.contains(search)) {
							// The first line containing "Serial Number:" wins, and its value is
							// trimmed.
							return line.substring(line.indexOf(search) + search.length()).trim();
						}	
					}
					return "unknown";
				}
				else {
					return "unknown";
				}
			}
			catch (Exception e) {
				return "unknown";
			}
		}
	}
	
	/** 
	 * Logs processor.
	 * 
	 * @param logger output logger
	 */
	public static void logProcessor(Logger logger) {
		try {
			Collection<Processor> processors = loadProcessors();
			for (Processor p : processors) {
				logger.info("Processor\t: " + p.getName() + (p.getSpeed() != null ? " @ " + p.getSpeed() : "") 
						+ " (" + (p.getCores() > 0 ? p.getCores() + " cores, " : "") 
						+ p.getLogicalCores() + " logical cores)");
			}
		}
		catch (Exception e) {
			logger.info("Processor\t: " + getProcessorCount() + " logical cores");
		}
	}
	
	/** 
	 * Logs system. Uses wmic where available, otherwise the Java properties.
	 * 
	 * @param logger output logger
	 */
	public static void logSystem(Logger logger) {
		if (useWmic) {
			try {
				String[] query = runWmic("os", "get", "Caption,OSArchitecture,Version");
				// The row is node, Caption, OSArchitecture, Version.
				logger.info("System\t\t: " + query[1] + " " + query[2] + " (NT " + query[3] + ")");
			}
			catch (Exception e) {
				logger.info("System\t\t: " + SystemInfo.getOsName() + " " + SystemInfo.getOsVersion() + " (" + SystemInfo.getArchitecture() + " bits)");
			}
		}
		else {
			logger.info("System\t\t: " + SystemInfo.getOsName() + " " + SystemInfo.getOsVersion() + " (" + SystemInfo.getArchitecture() + " bits)");
		}
	}
	
	/**
	 * Browse to the given URL. 
	 *
	 * @param uri the uri to open
	 * @throws Exception
	 */
	public static void browse2(URI uri) throws Exception {
		if (uri != null) {
			String target = uri.toString();
			
			// skip params
			if (target.contains("?")) {
				// Query parameters are dropped only for the openUrl action; the browser below
				// receives the full URI.
				target = target.substring(0,target.indexOf('?'));
			}
			
			ManagedWindowHelper.dispatch(ManagedWindowHelper.getAction("openUrl").invoke(
					EventKeys.URL, target));
		}

		// Fallbacks in order: the Desktop API, rundll32 on Windows, the Apple FileManager class by
		// reflection on macOS, then the first browser found by which.
		if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
			Desktop.getDesktop().browse(uri);
		}
		else {
			if (Platform.isWindows) {
				Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + uri);
			}
			else if (Platform.isMac) {
				Class.forName("com.apple.eio.FileManager")
						.getDeclaredMethod("openURL", String.class)
						.invoke(null, uri.toString());
			}
			else {
				String[] browsers = {"firefox", "opera", "konqueror", "epiphany", "mozilla", "netscape" };
				String browser = null;
				for (int count = 0; count < browsers.length && browser == null; count++) {
					if (Runtime.getRuntime().exec(new String[] { "which", browsers[count] }).waitFor() == 0) {
						browser = browsers[count];
					}
				}
				if (browser == null) {
					throw new Exception("Could not find web browser");
				}
				else {
					Runtime.getRuntime().exec(new String[] { browser, uri.toURL().toExternalForm() });
				}
			}
		}
	}
	
	/**
	 * Each lookup starts one PlistBuddy process. A nonzero exit, such as a missing key or an
	 * unreadable file, becomes an IOException, which callers use as the end-of-list signal.
	 */
	private static String readPlistValue(Path path, String selector) throws IOException, InterruptedException {
		Process process = new ProcessBuilder("/usr/libexec/PlistBuddy", "-c", "print " + selector, path.toString())
				.redirectErrorStream(true)
				.start();
		process.waitFor();
		if (process.exitValue() != 0) {
			throw new IOException("Could not retrieve key");
		}
		return new String(IoUtil.readBytes(process.getInputStream()), StandardCharsets.UTF_8).trim();
	}
	
	/**
	 * Run a wmic command with the given arguments. The "/namespace:\\ROOT\\cimv2"
	 * and "/format:csv" parameters are added.
	 * 
	 * @param params the command arguments
	 * @return a list of strings without header line
	 * @throws IOException ...
	 * @throws InterruptedException ...
	 */
	private static String[] runWmic(String... params) throws IOException, InterruptedException {
		List<String> args = new ArrayList<>();
		args.add("wmic");
		args.add("/namespace:\\\\ROOT\\cimv2");
		args.addAll(Arrays.asList(params));
		args.add("/format:csv");
		
		Process process = new ProcessBuilder(args)
				.redirectErrorStream(true).start();
		process.waitFor();
		
		String results = new String(IoUtil.readBytes(process.getInputStream()), StandardCharsets.UTF_8).trim();
		// Carriage returns and blank lines are removed so that rows are separated by single line
		// feeds.
		results = results.replaceAll("\\r", "").replaceAll("(?m)^[ \t]*\n","");
		// Keeps the text after the first line feed, dropping the CSV header. With no line feed,
		// indexOf gives -1 and the whole text is kept.
		results = results.substring(results.indexOf('\n') + 1); // remove headline
		// Fields and rows are split alike, so the result is flat: each row starts with the node
		// name, followed by the requested columns. Callers step through it by the column count
		// plus one.
		return results.split("[,\n]");
	}
	
	/** Singleton constructor */
	private SystemInfo() {
		// initProperties must run first because the collectors write into properties.
		initProperties();
		collectScreenProperties();
		collectMemoryProperties();
		// collect only basic information. Further information is either collected
		// when necessary (e.g. max memory) or lazy (e.g. graphics card).
	}

	/**
	 * Collects screen properties.
	 */
	private void collectScreenProperties() {
		try {
			GraphicsDevice[] gd = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
			properties.setProperty("screen.number", String.valueOf(gd.length));
			for (int i = 0; i < gd.length; i++) {
				VolatileImage image = gd[i].getDefaultConfiguration().createCompatibleVolatileImage(1, 1);
				DisplayMode dm = gd[i].getDisplayMode();
				// highResolution uses the display mode, while screen.resolution below uses the
				// configuration bounds.
				if (dm.getWidth() >= 1920 && dm.getHeight() >= 1080) {
					highResolution = true;
				}
				Rectangle b = gd[i].getDefaultConfiguration().getBounds();
				properties.setProperty("screen.resolution" + i, (int) b.getWidth() + "x" + (int) b.getHeight());
				properties.setProperty("screen.offset" + i, "(" + b.getX() + ", " + b.getY() + ")");
				properties.setProperty("screen.name" + i, gd[i].getIDstring());
				properties.setProperty("screen.refresh.rate" + i, String.valueOf(dm.getRefreshRate()));
				properties.setProperty("image.acceleration" + i, String.valueOf(gd[i].getDefaultConfiguration().getImageCapabilities().isAccelerated()));
				properties.setProperty("screen.memory" + i, String.valueOf(gd[i].getAvailableAcceleratedMemory()));
				Insets insets = Toolkit.getDefaultToolkit().getScreenInsets(gd[i].getDefaultConfiguration());
				// Insets are written in the order top, left, bottom, right.
				properties.setProperty("screen.insets" + i, "[" + insets.top + ", " + insets.left + ", " + insets.bottom + ", " + insets.right + "]");
				
				// hidpi ratio
				properties.setProperty("DpiRatio" + i, Integer.toString(ScaleUtil.getScale(gd[i])));
				image.flush();
			}
		}
		catch (HeadlessException e) {
			// In headless mode the screen count is 0 and no other screen keys are set, so the
			// other screen getters return null.
			properties.setProperty("screen.number", "0");
			if (logger.isLoggable(Level.FINE)) {
				logger.log(Level.FINE, e.getMessage());
			}
		}
	}
	
	/**
	 * Collects memory properties.
	 */
	private void collectMemoryProperties() {
		properties.setProperty("memory.free", String.valueOf(Runtime.getRuntime().freeMemory()));
		properties.setProperty("memory.total", String.valueOf(Runtime.getRuntime().totalMemory()));
		properties.setProperty("memory.max", String.valueOf(Runtime.getRuntime().maxMemory()));
	}
	
	/**
	 * Get the properties for the specified key.
	 *
	 * @param key key
	 * @return the value for this key
	 */
	public String getProperty(String key) {
		return properties.getProperty(key);
	}

	private Properties properties;

	private void initProperties() {
		// Keys not set here fall through to the system properties, including later changes to
		// them. setProperty on this object never writes to the system properties.
		properties = new Properties(System.getProperties());
		// this property is not in the original properties
		properties.setProperty("processor.number", String.valueOf(Runtime.getRuntime().availableProcessors()));
	}
	
	/**
	 * Run {@link Runnable} in EDT thread and block until it has finished.
	 * 
	 * See {@link SwingUtilities#invokeAndWait(Runnable)}.
	 * 
	 * @param edtTask the access task
	 */
	public static void invokeOnEdtAndWait(Runnable edtTask) {
		runOnEdt(true, edtTask);
	}
	
	/**
	 * Run {@link Runnable} later in EDT thread and don't block.
	 * 
	 * See {@link SwingUtilities#invokeLater(Runnable)}.
	 * 
	 * @param edtTask the access task
	 */
	public static void invokeOnEdtLater(Runnable edtTask) {
		runOnEdt(false, edtTask);
	}
	
	/**
	 * Run {@link Runnable} in EDT thread. If the current thread is already the
	 * EDT, the run() method is called.
	 * 
	 * @param waiting if true, waits until the task has finished
	 * @param edtTask the access task
	 */
	private static void runOnEdt(boolean waiting, Runnable edtTask) {
		// On the EDT the task runs directly, because invokeAndWait throws an Error when called
		// from that thread.
		if (SwingUtilities.isEventDispatchThread()) {
			edtTask.run();
		}
		else {
			if (waiting) {
				try {
					// Exceptions from the task or an interrupt are logged, not rethrown.
					SwingUtilities.invokeAndWait(edtTask);
				}
				catch (Exception e) {
					if (logger.isLoggable(Level.WARNING)) {
						logger.log(Level.WARNING, e.getMessage(), e);
					}
				}
			}
			else {
				SwingUtilities.invokeLater(edtTask);
			}
		}
	}
	
	/**
	 * Returns usable bounds for the given config.
	 */
	public static Rectangle getUsableBounds(GraphicsConfiguration config) {
		Insets insets = Toolkit.getDefaultToolkit().getScreenInsets(config);
		Rectangle r = config.getBounds();
		// For example, 1920x1080 at (0, 0) with a bottom inset of 40 gives (0, 0, 1920, 1040).
		r.setBounds(r.x + insets.left, r.y + insets.top, r.width - insets.right - insets.left, r.height - insets.bottom - insets.top);
		return r;
	}
}

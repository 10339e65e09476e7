/*
 * Builds the fixed set of log channels during class initialization and indexes them by name and by
 * prefix char; ChannelFormatter walks getChannels to find the channel that owns a record's logger.
 * configure loads the logging configuration and raises one logger to FINE. It then optionally adds
 * an instance suffix to the log folder and, when asked to encrypt, installs an
 * EncryptedFileHandler on the root logger.
 */
package app.data;

import java.awt.Color;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

import javax.crypto.NoSuchPaddingException;

/**
 * Registry of the log channels.
 *
 */
public class LogChannels {

	/**
	 * Must stay above the channel constants. Static fields initialize in textual order, and each
	 * createChannel call below stores into these maps, which would still be null if they came
	 * later. The TreeMap makes getChannels iterate in name order, for example AutoTrading before
	 * ITData.
	 */
	private static final Map<String, LogChannel> channelsByName = new TreeMap<>();

	/**
	 * Holds only channels with a prefix char; a second channel with the same char would replace
	 * the first here.
	 */
	private static final Map<Character, LogChannel> channelsByPrefix = new HashMap<>();

	private static RotatingFileHandler fileHandler = null;

	public static final LogChannel autoTrading = createChannel("AutoTrading", 'a',
			new Color(0, 150, 0));

	public static final LogChannel itData = createChannel("ITData", 'd', Color.WHITE);

	public static final LogChannel push = createChannel("Push", 'p',
			new Color(150, 40, 150));

	public static final LogChannel proBacktest = createChannel("ProBacktest", 'k',
			new Color(0, 0, 190));

	public static final LogChannel social = createChannel("Social", 'c',
			new Color(180, 135, 60));

	public static final LogChannel proBuilder = createChannel("ProBuilder", 'b',
			new Color(80, 150, 80));

	public static final LogChannel manualTrading = createChannel("ManualTrading", 'o',
			new Color(190, 0, 0));

	public static final LogChannel uncaught = createChannel("Uncaught", 'u', Color.PINK);

	public static final LogChannel proScreener = createChannel("ProScreener", 's',
			new Color(60, 200, 244));

	public static final LogChannel news = createChannel("News", 'n',
			new Color(85, 100, 130));

	public static final LogChannel itService = createChannel("ITService", 't');

	/**
	 * Has no prefix char, so it is absent from channelsByPrefix and ChannelFormatter leaves its
	 * lines unprefixed.
	 */
	public static final LogChannel others = createChannel("Others", null, null);

	public static final Color lightGray = new Color(222, 222, 222);

	public static final Color darkGray = new Color(91, 91, 91);

	private static void register(final LogChannel channel) {
		channelsByName.put(channel.getName(), channel);

		// The level of a channel can be set by the system property "log_<name>".
		final String property = System.getProperty("log_" + channel.toString());
		// For example, -Dlog_Push=FINE puts the Push channel at FINE. A value Level.parse cannot
		// read throws during static initialization, so the class fails to load.
		if (property != null) {
			channel.setLevel(Level.parse(property));
		}

		if (channel.getPrefixChar() != null) {
			channelsByPrefix.put(channel.getPrefixChar(), channel);
		}
	}

	private static LogChannel createChannel(final String name, final Character prefix) {
		return createChannel(name, prefix, null);
	}

	private static LogChannel createChannel(final String name, final Character prefix,
			final Color color) {
		LogChannel channel = channelsByName.get(name);
		if (channel == null) {
			channel = new LogChannel(name, prefix, color);
			register(channel);
		}
		return channel;
	}

	public static Collection<LogChannel> getChannels() {
		return channelsByName.values();
	}

	public static void configure(final byte[] key, final String instance, final boolean encrypt)
			throws IOException, InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException {
		try (InputStream dis = new RecordingInputStream(
				new ResourceLoader("zk9L26thybdMNC7", "DlcrzI_FlStr").getResourceAsStream(
						ResourceNames.getValue("aera0flzaOAf")))) {
			LogManager.getLogManager().readConfiguration(dis);
		}

		// Set after readConfiguration, so the configuration just read cannot replace this level.
		Logger.getLogger(ActionBase.class.getName()).setLevel(Level.FINE);

		if (instance != null && !instance.trim().isEmpty()) {
			// Must happen before the file handler is built, since its constructor reads logFolder
			// into the file pattern. An instance of " 2 " turns ITChartsLogs into ITChartsLogs-2,
			// giving files such as ITChartsLogs-20-0.log.
			RotatingFileHandler.logFolder += "-" + instance.trim();
		}

		if (encrypt) {
			fileHandler = new EncryptedFileHandler(key);
			// Added to the root logger, so records from every logger that uses parent handlers
			// reach the file; with encrypt false no file handler is installed here.
			Logger.getLogger("").addHandler(fileHandler);
		}
	}
}

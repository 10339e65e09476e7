package app.data;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HexFormat;

/**
 * Reading and writing whole streams and files, and hex text of byte arrays.
 */
public final class IoUtil {
    private IoUtil() {
    }

    public static byte[] readBytes(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    public static void writeFile(byte[] data, String path) throws IOException {
        Files.write(Paths.get(path), data);
    }

    public static String toHexString(byte[] data) {
        return HexFormat.of().formatHex(data);
    }

    /** Takes upper- and lower-case digits. */
    public static byte[] hexToBytes(String hex) {
        return HexFormat.of().parseHex(hex);
    }
}

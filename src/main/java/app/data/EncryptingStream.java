package app.data;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.zip.Deflater;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts what is written to it with a key (javax.crypto) and writes it to another stream in
 * sealed segments. The bytes written are buffered and sealed into a segment when the buffer holds
 * 64 KiB, at close, and with sealOnFlush also at each flush, so that what was flushed can be read
 * back while the stream is still open.
 *
 * <p>Format (integers big-endian). Nothing at all for a stream that got no byte. Otherwise a header:
 * the four ASCII bytes "ENCS" and one flag byte, 1 where the segments are compressed, else 0. Then
 * segments, each an int n followed by n bytes: a 12-byte random nonce and the AES/GCM/NoPadding
 * ciphertext of the segment (with its 16-byte tag, no associated data). The AES key is the SHA-256
 * digest of the key given. With compression, the plaintext of each segment is a complete zlib
 * (java.util.zip.Deflater) stream of its bytes. The bytes written are the plaintexts of the
 * segments in order.
 */
public class EncryptingStream extends OutputStream {

    private static final int SEGMENT_SIZE = 64 * 1024;

    private static final SecureRandom random = new SecureRandom();

    private final DataOutputStream out;

    private final SecretKeySpec key;

    private final boolean compress;

    private final boolean sealOnFlush;

    private final boolean closeTarget;

    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

    private boolean headerWritten;

    /**
     * @param compress    deflates each segment before it is encrypted
     * @param sealOnFlush flush seals the bytes buffered so far into a segment and writes it out
     * @param closeTarget close also closes the stream written to
     */
    public EncryptingStream(final OutputStream out, final byte[] key, final boolean compress,
            final boolean sealOnFlush, final boolean closeTarget) {
        this.out = new DataOutputStream(out);
        try {
            this.key = new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(key), "AES");
            Cipher.getInstance("AES/GCM/NoPadding");
        } catch (final GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        this.compress = compress;
        this.sealOnFlush = sealOnFlush;
        this.closeTarget = closeTarget;
    }

    @Override
    public void write(final int b) throws IOException {
        this.buffer.write(b);
        if (this.buffer.size() >= SEGMENT_SIZE) {
            this.seal();
        }
    }

    @Override
    public void write(final byte[] b, final int off, final int len) throws IOException {
        this.buffer.write(b, off, len);
        if (this.buffer.size() >= SEGMENT_SIZE) {
            this.seal();
        }
    }

    @Override
    public void flush() throws IOException {
        if (this.sealOnFlush) {
            this.seal();
        }
        this.out.flush();
    }

    @Override
    public void close() throws IOException {
        this.seal();
        if (this.closeTarget) {
            this.out.close();
        } else {
            this.out.flush();
        }
    }

    /** Writes the buffered bytes as one segment. */
    private void seal() throws IOException {
        if (this.buffer.size() == 0) {
            return;
        }
        byte[] plain = this.buffer.toByteArray();
        this.buffer.reset();
        if (this.compress) {
            plain = deflate(plain);
        }
        final byte[] nonce = new byte[12];
        random.nextBytes(nonce);
        final byte[] sealed;
        try {
            final Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, this.key, new GCMParameterSpec(128, nonce));
            sealed = cipher.doFinal(plain);
        } catch (final GeneralSecurityException e) {
            throw new IOException(e);
        }
        if (!this.headerWritten) {
            this.out.write("ENCS".getBytes(StandardCharsets.US_ASCII));
            this.out.write(this.compress ? 1 : 0);
            this.headerWritten = true;
        }
        this.out.writeInt(nonce.length + sealed.length);
        this.out.write(nonce);
        this.out.write(sealed);
    }

    private static byte[] deflate(final byte[] plain) {
        final Deflater deflater = new Deflater();
        deflater.setInput(plain);
        deflater.finish();
        final ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        final byte[] chunk = new byte[8192];
        while (!deflater.finished()) {
            zipped.write(chunk, 0, deflater.deflate(chunk));
        }
        deflater.end();
        return zipped.toByteArray();
    }
}

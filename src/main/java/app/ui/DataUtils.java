/*
 * Gathers unrelated static helpers: coroutine launchers over BuildersKt, exact-length stream reads
 * and little-endian integer encoding, zlib inflate and deflate, recursive file deletion, and a PDF
 * name tree builder on iText's PdfWriter. The read helpers go through readFully, so a stream that
 * ends too early raises IllegalStateException instead of returning partial data. writeLittleEndian
 * and readUnsignedLong use the same least-significant-first byte order, so one reads back what the
 * other writes.
 */
package app.ui;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import com.obsanix.documentscanner.activities.EditorActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import com.itextpdf.text.pdf.PdfArray;
import com.itextpdf.text.pdf.PdfDictionary;
import com.itextpdf.text.pdf.PdfIndirectReference;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfObject;
import com.itextpdf.text.pdf.PdfString;
import com.itextpdf.text.pdf.PdfWriter;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Job;

/**
 * Static coroutine, stream and file helpers; as a factory, each create call opens a new
 * FrameworkSQLiteOpenHelper.
 */
public final class DataUtils implements SupportSQLiteOpenHelper.Factory {
    /**
     * The block is started with start mode 1 in the scope's context combined with the empty
     * context, and the deferred is returned without waiting on it.
     */
    public static Deferred startCoroutine(CoroutineScope scope, Function2 block) {
        return BuildersKt.async(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
    }

    /**
     * Bit 1 of flags discards the given context in favour of the empty context, and bit 2
     * overrides start with 1, so default arguments are signalled by flag rather than by value.
     * Start modes count from 1: 1 DEFAULT, 2 LAZY, 3 ATOMIC, 4 UNDISPATCHED.
     */
    public static Job startAsync(CoroutineScope scope, CoroutineContext context, int start, Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block, int flags) {
        CoroutineContext baseContext = context;
        if ((flags & 1) != 0) {
            baseContext = EmptyCoroutineContext.INSTANCE;
        }
        if ((flags & 2) != 0) {
            start = 1;
        }
        // For example, flags 3 with start 4 launches in the empty context with DEFAULT instead of
        // UNDISPATCHED. A start outside 1 to 4 with bit 2 clear throws
        // ArrayIndexOutOfBoundsException.
        return BuildersKt.launch(scope, baseContext, CoroutineStart.values()[start - 1], block);
    }

    public static byte[] readFully(InputStream stream, int length) throws IOException {
        byte[] bytes = new byte[length];
        int count;
        // The loop is needed because one read may return fewer bytes than asked, and each pass
        // fills from offset onward. A length of 0 skips the loop and returns an empty array.
        for (int offset = 0; offset < length; offset += count) {
            count = stream.read(bytes, offset, length - offset);
            // End of stream before length bytes arrive throws, and the message gives the requested
            // length, not how many bytes arrived.
            if (count < 0) {
                String message = "Not enough bytes to read: " + length;
                throw new IllegalStateException(message);
            }
        }
        return bytes;
    }

    /**
     * Inflates zlib data into a fixed array of outputLength bytes, reading up to 2048 bytes per
     * pass until the inflater finishes, asks for a dictionary, or expectedLength compressed bytes
     * have been counted.
     */
    public static byte[] inflateStream(FileInputStream stream, int expectedLength, int outputLength) throws IOException {
        Inflater inflater = new Inflater();
        byte[] bytes;
        try {
            bytes = new byte[outputLength];
            byte[] buffer = new byte[2048];
            int totalRead = 0;
            int written = 0;
            while (!inflater.finished() && !inflater.needsDictionary() && totalRead < expectedLength) {
                int read = stream.read(buffer);
                if (read < 0) {
                    String errorMessage = "Invalid zip data. Stream ended after $totalBytesRead bytes. Expected " + expectedLength + " bytes";
                    throw new IllegalStateException(errorMessage);
                }
                inflater.setInput(buffer, 0, read);
                // Each pass writes after what earlier passes produced, and remaining bounds the
                // write, so output past outputLength is never stored.
                int remaining = outputLength - written;
                try {
                    written += inflater.inflate(bytes, written, remaining);
                    totalRead += read;
                } catch (DataFormatException e) {
                    String message = e.getMessage();
                    throw new IllegalStateException(message);
                }
            }
            // Both checks must pass: the exact compressed length was consumed and the inflater
            // reached the end of the stream. For example, expectedLength 5000 read as 2048, 2048
            // and 904 gives totalRead 5000.
            if (totalRead != expectedLength) {
                String errorMessage = "Didn't read enough bytes during decompression. expected=" + expectedLength + " actual=" + totalRead;
                throw new IllegalStateException(errorMessage);
            }
            if (!inflater.finished()) {
                throw new IllegalStateException("Inflater did not finish");
            }
        } finally {
            // end() frees the inflater's native memory on every path, including the ones that
            // throw.
            inflater.end();
        }
        return bytes;
    }

    public static byte[] deflate(byte[] bytes) throws IOException {
        // Level 1 is Deflater.BEST_SPEED, which trades compression ratio for speed.
        Deflater deflater = new Deflater(1);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Closing the stream at the end of try-with-resources finishes the compressed data before
        // toByteArray reads it. A deflater passed in is not ended by that close, so the finally
        // ends it.
        try (DeflaterOutputStream stream1 = new DeflaterOutputStream(stream, deflater)) {
            stream1.write(bytes);
        } finally {
            deflater.end();
        }
        return stream.toByteArray();
    }

    /**
     * Exceptions from deletion are printed and swallowed, so a failed cleanup never reaches the
     * caller.
     */
    public static void clearExternalCache(EditorActivity activity) {
        try {
            deleteRecursively(activity.getExternalCacheDir());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes depth first: children go before their directory, and the first child that cannot be
     * deleted stops the walk with false, leaving the rest in place. Null, or a path that is
     * neither a file nor a directory, returns false.
     */
    public static boolean deleteRecursively(File file) {
        boolean deleted = false;
        if (file != null && file.isDirectory()) {
            String[] names = file.list();
            int length = names.length;
            for (int i = 0; i < length; i++) {
                if (!deleteRecursively(new File(file, names[i]))) {
                    return false;
                }
            }
        } else if (file == null || !file.isFile()) {
            return deleted;
        }
        // Reached for a plain file, or for a directory whose children were all removed.
        deleted = file.delete();
        return deleted;
    }

    public static long readUnsignedLong(InputStream stream, int size) throws IOException {
        byte[] bytes = readFully(stream, size);
        long value = 0L;
        for (int index = 0; index < size; index++) {
            // Masking with 0xff stops negative bytes from sign-extending, so byte -1 adds 255.
            // Bytes 0x34 then 0x12 give 0x34 + (0x12 << 8) = 0x1234.
            value += (long) (bytes[index] & 0xff) << index * 8;
        }
        return value;
    }

    public static int readUnsignedShort(InputStream stream) throws IOException {
        // Two bytes never exceed 65535, so the cast to int loses nothing.
        return (int) readUnsignedLong(stream, 2);
    }

    // Splits the sorted keys into nodes of at most 64 entries, then groups those nodes level by level
    public static PdfDictionary buildTree(HashMap map, PdfWriter builder) throws IOException {
        // An empty map returns null, not an empty tree, so callers must handle a missing node.
        if (map.isEmpty()) {
            return null;
        }
        String[] keys = new String[map.size()];
        String[] sortedKeys = (String[]) map.keySet().toArray(keys);
        // Sorting puts every node's entries and its LIMITS pair in ascending string order.
        Arrays.sort(sortedKeys);
        // Up to 64 keys fit in one node as alternating key and value entries under NAMES.
        if (sortedKeys.length <= 64) {
            PdfDictionary node = new PdfDictionary();
            PdfArray entries = new PdfArray();
            for (int i = 0; i < sortedKeys.length; i++) {
                entries.add(new PdfString(sortedKeys[i], null));
                entries.add((PdfObject) map.get(sortedKeys[i]));
            }
            node.put(PdfName.NAMES, entries);
            return node;
        }
        // Ceiling division: 130 keys give (130 + 63) / 64 = 3 leaves holding 64, 64 and 2 keys.
        int chunkCount = (sortedKeys.length + 64 - 1) / 64;
        PdfIndirectReference[] chunks = new PdfIndirectReference[chunkCount];
        for (int chunk = 0; chunk < chunkCount; chunk++) {
            int start = chunk * 64;
            int end = Math.min(start + 64, sortedKeys.length);
            PdfDictionary node = new PdfDictionary();
            PdfArray entries = new PdfArray();
            // LIMITS holds only the first and last key covered by the node.
            entries.add(new PdfString(sortedKeys[start], null));
            entries.add(new PdfString(sortedKeys[end - 1], null));
            node.put(PdfName.LIMITS, entries);
            PdfArray values = new PdfArray();
            for (; start < end; start++) {
                values.add(new PdfString(sortedKeys[start], null));
                values.add((PdfObject) map.get(sortedKeys[start]));
            }
            node.put(PdfName.NAMES, values);
            // Each leaf is written to the PDF body at once, and only its indirect reference is
            // kept for the parent.
            chunks[chunk] = builder.addToBody(node).getIndirectReference();
        }
        int span = 64;
        int groups;
        // While more than 64 nodes remain, each pass groups up to 64 of them under a new node, and
        // span multiplies by 64 to the number of keys one node covers. For example, 5000 keys give
        // 79 leaves, then span 4096 and 2 groups holding 64 and 15 leaves.
        for (; chunkCount > 64; chunkCount = groups) {
            span *= 64;
            groups = (sortedKeys.length + span - 1) / span;
            int next;
            for (int group = 0; group < groups; group = next) {
                int index = group * 64;
                int end = Math.min(index + 64, chunkCount);
                PdfDictionary node = new PdfDictionary();
                PdfArray entries = new PdfArray();
                // The key range comes from the sorted keys by span, not from the children: a group
                // covers keys group*span up to the last key before the next group.
                entries.add(new PdfString(sortedKeys[group * span], null));
                entries.add(new PdfString(sortedKeys[Math.min((next = group + 1) * span, sortedKeys.length) - 1], null));
                node.put(PdfName.LIMITS, entries);
                PdfArray values = new PdfArray();
                for (; index < end; index++) {
                    values.add(chunks[index]);
                }
                node.put(PdfName.KIDS, values);
                // New references overwrite the front of the same array. A group's own slot is
                // never past the children it has just read, and no later group reads it, so no
                // unread child is lost.
                chunks[group] = builder.addToBody(node).getIndirectReference();
            }
        }
        // The root has no key range, only the remaining node references under KIDS.
        PdfArray entries = new PdfArray();
        for (int i = 0; i < chunkCount; i++) {
            entries.add(chunks[i]);
        }
        // The root is returned without being added to the body, so the caller decides where it is
        // placed.
        PdfDictionary node = new PdfDictionary();
        node.put(PdfName.KIDS, entries);
        return node;
    }

    /**
     * Writes the low length bytes of value, least significant first, and drops higher bytes:
     * 0x1234 with length 2 writes 0x34 then 0x12.
     */
    public static void writeLittleEndian(ByteArrayOutputStream stream, long value, int length) throws IOException {
        byte[] bytes = new byte[length];
        for (int index = 0; index < length; index++) {
            bytes[index] = (byte) (int) (value >> index * 8 & 0xffL);
        }
        stream.write(bytes);
    }

    public static void writeShort(ByteArrayOutputStream stream, int value) throws IOException {
        writeLittleEndian(stream, value, 2);
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration config) {
        return new FrameworkSQLiteOpenHelperFactory().create(config);
    }
}

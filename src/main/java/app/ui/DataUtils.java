package app.ui;

import androidx.transition.i0_2;

import app.util.flow.b0_2;

import com.airbnb.lottie.n0_2;
import com.obsanix.documentscanner.activities.EditorActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.locks.LockSupport;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;

import m9.Function2;

import s7.o1_2;
import s7.q2_2;
import s7.s0_2;
import s7.t1_2;
import s7.v2_2;

import w9.CoroutineScope;
import w9.g0;
import w9.i1_2;
import w9.j0_2;
import w9.j1_2;
import w9.m0_2;
import w9.q0_2;
import w9.r1_2;
import w9.u1_2;
import w9.x0_2;
import w9.x1;

/**
 * Static coroutine, stream and file helpers; as a factory, each create call opens a new
 * z2.FrameworkSQLiteOpenHelper.
 */
public final class DataUtils implements y2.SupportSQLiteOpenHelper.Factory {
    /**
     * The block is started with start mode 1 in the scope's context combined with f9.g_2.f, and
     * the deferred is returned without waiting on it.
     */
    public static g0 startCoroutine(CoroutineScope scope, Function2 block) {
        f9.f_2 context = w9.u.b(scope, f9.g_2.f);
        g0 deferred = new g0<>(context, true);
        deferred.n0(1, deferred, block);
        return deferred;
    }

    /**
     * Bit 1 of flags discards the given context in favour of f9.g_2.f, and bit 2 overrides start
     * with 1, so default arguments are signalled by flag rather than by value.
     */
    public static r1_2 startAsync(CoroutineScope scope, w9.w_2 context, int start, Function2 block, int flags) {
        f9.f_2 baseContext = context;
        if ((flags & 1) != 0) {
            baseContext = f9.g_2.f;
        }
        if ((flags & 2) != 0) {
            start = 1;
        }
        f9.f_2 contextWithScope = w9.u.b(scope, baseContext);
        r1_2 deferred;
        // Only start mode 2 builds an i1_2 that keeps the block; every other mode builds a plain
        // r1_2.
        if ((start == 2 ? 1 : 0) != 0) {
            deferred = new i1_2(contextWithScope, block);
        } else {
            deferred = new r1_2(contextWithScope, true);
        }
        deferred.n0(start, deferred, block);
        return deferred;
    }

    /**
     * Loops because one read may return fewer bytes than asked for. A stream that ends early
     * throws instead of returning a short array; length 0 returns an empty array without reading.
     */
    public static byte[] readFully(InputStream stream, int length) throws IOException {
        byte[] bytes = new byte[length];
        int count;
        for (int offset = 0; offset < length; offset += count) {
            count = stream.read(bytes, offset, length - offset);
            if (count < 0) {
                String message = flow.MessageBuilder.format("Not enough bytes to read: ", length);
                throw new IllegalStateException(message);
            }
        }
        return bytes;
    }

    /**
     * expectedLength counts compressed bytes to consume and outputLength sizes the result. The
     * returned array always has outputLength bytes, so unused tail bytes stay zero.
     */
    public static byte[] inflateStream(FileInputStream stream, int expectedLength, int outputLength) throws IOException {
        Inflater inflater = new Inflater();
        byte[] bytes;
        try {
            bytes = new byte[outputLength];
            byte[] buffer = new byte[2048];
            int totalRead = 0;
            int written = 0;
            // Stops once the deflate stream ends, a preset dictionary is needed, or expectedLength
            // compressed bytes have been fed.
            while (!inflater.finished() && !inflater.needsDictionary() && totalRead < expectedLength) {
                int read = stream.read(buffer);
                if (read < 0) {
                    String errorMessage = "Invalid zip data. Stream ended after $totalBytesRead bytes. Expected " + expectedLength + " bytes";
                    throw new IllegalStateException(errorMessage);
                }
                inflater.setInput(buffer, 0, read);
                // Output goes after the bytes already inflated, limited to the space left in the
                // result array.
                int remaining = outputLength - written;
                try {
                    written += inflater.inflate(bytes, written, remaining);
                    totalRead += read;
                } catch (DataFormatException e) {
                    String message = e.getMessage();
                    throw new IllegalStateException(message);
                }
            }
            // Consumption must land exactly on expectedLength; stopping short, or reading past it
            // in the last 2048-byte chunk, fails here.
            if (totalRead != expectedLength) {
                String errorMessage = "Didn't read enough bytes during decompression. expected=" + expectedLength + " actual=" + totalRead;
                throw new IllegalStateException(errorMessage);
            }
            // A stream that reached expectedLength without its end marker is rejected rather than
            // returned partly inflated.
            if (!inflater.finished()) {
                throw new IllegalStateException("Inflater did not finish");
            }
        } finally {
            // In finally so the inflater's native memory is released on every error path too.
            inflater.end();
        }
        return bytes;
    }

    /**
     * Blocks the calling thread until the block finishes and returns its result, or throws its
     * failure.
     */
    public static final Object runBlocking(j1_2 context, Function2 block) {
        try {
            Thread thread = Thread.currentThread();
            f9.e_2.a_2 key = f9.e_2.a_2.f;
            f9.e_2 interceptor = context.b(key);
            f9.f_2 newContext;
            q0_2 eventLoop;
            ca.c_2 dispatcher;
            // With no interceptor in the context, the loop from u1_2.a() is added to it; otherwise
            // the context is kept and the loop comes from u1_2.a.get().
            if (interceptor == null) {
                eventLoop = u1_2.a();
                newContext = w9.u.a(f9.g_2.f, f9.f_2.a_2.a(context, eventLoop), true);
                dispatcher = m0_2.a;
                // m0_2.a is added only when the merged context still has no interceptor.
                if (newContext != dispatcher && newContext.b(key) == null) {
                    newContext = newContext.L(dispatcher);
                }
            } else {
                if (interceptor instanceof q0_2) {
                    q0_2 eventLoop1 = (q0_2) interceptor;
                }
                eventLoop = u1_2.a.get();
                newContext = w9.u.a(f9.g_2.f, context, true);
                dispatcher = m0_2.a;
                if (newContext != dispatcher && newContext.b(key) == null) {
                    newContext = newContext.L(dispatcher);
                }
            }
            w9.c_2 coroutine = new w9.c_2<>(newContext, thread, eventLoop);
            coroutine.n0(1, coroutine, block);
            q0_2 loop = coroutine.j;
            try {
                // j0(false) before waiting is paired with h0(false) in the finally below, so it is
                // undone on normal exit and on interruption alike.
                if (loop != null) {
                    int delta = q0_2.k;
                    loop.j0(false);
                }
                // Parks the current thread, running queued event loop work, until the coroutine completes
                awaitLoop: {
                    try {
                        while (!Thread.interrupted()) {
                            // Parks until the loop's next due time, or with no limit when there is
                            // no loop.
                            long nextTime = loop != null ? loop.l0() : Long.MAX_VALUE;
                            // Leaves the wait as soon as the coroutine state is no longer an x0_2.
                            if (!(coroutine.N() instanceof x0_2)) {
                                break awaitLoop;
                            }
                            // parkNanos may return early for any reason, so the state is checked
                            // again on every pass.
                            LockSupport.parkNanos(coroutine, nextTime);
                        }
                        // Reached only on interruption: Thread.interrupted() has cleared the flag,
                        // the coroutine receives the exception through u, and the same exception
                        // is thrown.
                        InterruptedException interrupted = new InterruptedException();
                        coroutine.u(interrupted);
                        throw interrupted;
                    } finally {
                        if (loop != null) {
                            int delta = q0_2.k;
                            loop.h0(false);
                        }
                    }
                }
            } catch (Throwable e) {
                throw e;
            }
            // A final state of w9.p_2 is thrown as its a; any other state is the result.
            Object state = n0_2.g(coroutine.N());
            w9.p_2 completed;
            if (state instanceof w9.p_2) {
                completed = (w9.p_2) state;
            } else {
                completed = null;
            }
            if (completed != null) {
                throw completed.a;
            }
            return state;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Runs the block in the continuation's context merged with element. An unchanged context runs
     * in place, a different interceptor dispatches and may suspend, and the same interceptor runs
     * without dispatch.
     */
    public static final Object withContext(f9.f_2.b_2 element, Function2 block, f9.d_2 continuation) {
        try {
            f9.f_2 context = continuation.getContext();
            // The folded Boolean picks between plain L and the w9.u.a merge.
            boolean booleanValue = (Boolean) element.B(Boolean.FALSE, w9.v_2.g);
            int flag = 0;
            f9.f_2 newContext;
            if (!booleanValue) {
                newContext = context.L(element);
            } else {
                newContext = w9.u.a(context, element, false);
            }
            a6.b_2.g(newContext);
            Object result;
            // The same context needs no dispatch or state swap, so the block runs in place.
            if (newContext == context) {
                ba.x_2 scope = new ba.x_2<>(continuation, newContext);
                result = a9.a_2.e(scope, scope, block);
            } else {
                f9.e_2.a_2 key = f9.e_2.a_2.f;
                // A different interceptor means the block must be started through it, and the
                // caller may have to suspend.
                if (!n9.Intrinsics.areEqual(newContext.b(key), context.b(key))) {
                    j0_2 safe = new j0_2<>(continuation, newContext);
                    try {
                        ab.e_2.b(
                                ScannerUtilsKt.intercepted(ScannerUtilsKt.createCoroutineUnintercepted(safe, safe, block)),
                                c9.j_2.a, null);
                    } catch (Throwable e) {
                        // A failed start still completes the coroutine with the exception before
                        // rethrowing.
                        safe.j(i0_2.a(e));
                        throw e;
                    }
                    // Marks the coroutine as suspended unless it has already completed
                    while (true) {
                        AtomicIntegerFieldUpdater updater = j0_2.j;
                        int state = updater.get(safe);
                        // State 2 means the block already completed, so its result is read now;
                        // any other nonzero state means this call already ran once.
                        if (state != 0) {
                            if (state != 2) {
                                throw new IllegalStateException("Already suspended".toString());
                            }
                            break;
                        }
                        // The CAS retries if the state changed between the read and the update.
                        if (updater.compareAndSet(safe, 0, 1)) {
                            flag = 1;
                            break;
                        }
                    }
                    if (flag != 0) {
                        return g9.CoroutineSingletons.COROUTINE_SUSPENDED;
                    }
                    result = n0_2.g(safe.N());
                    if (result instanceof w9.p_2) {
                        throw ((w9.p_2) result).a;
                    }
                    return result;
                }
                // The same interceptor with other context elements: the block runs directly in the
                // caller's frame.
                x1 undispatched = new x1<>(continuation, newContext);
                f9.f_2 undispatchedContext = undispatched.h;
                // State saved by b0_2.c is restored in finally, so it is put back even if the
                // block throws.
                Object oldState = b0_2.c(undispatchedContext, null);
                try {
                    result = a9.a_2.e(undispatched, undispatched, block);
                } finally {
                    b0_2.a(undispatchedContext, oldState);
                }
            }
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Level 1 is Deflater.BEST_SPEED.
     */
    public static byte[] deflate(byte[] bytes) throws IOException {
        Deflater deflater = new Deflater(1);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Closing the wrapper writes the final compressed block, and it runs before toByteArray
        // reads the buffer.
        try (DeflaterOutputStream stream1 = new DeflaterOutputStream(stream, deflater)) {
            stream1.write(bytes);
        } finally {
            // A Deflater passed in is not ended by closing the stream, so it is ended here.
            deflater.end();
        }
        return stream.toByteArray();
    }

    /**
     * Failures are printed and swallowed, so cache cleanup never interrupts the editor.
     */
    public static void clearExternalCache(EditorActivity activity) {
        try {
            deleteRecursively(activity.getExternalCacheDir());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Children are deleted first because File.delete fails on a non-empty directory. Returns false
     * for null or a missing path, and stops at the first child that fails, leaving the rest in
     * place.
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
        deleted = file.delete();
        return deleted;
    }

    /**
     * Little-endian: byte i is shifted left by 8*i. Bytes {0x34, 0x12} give 0x1234 = 4660. Shifted
     * bytes never overlap, so += acts as OR; with size 8 a top byte of 0x80 or more gives a
     * negative result.
     */
    public static long readUnsignedLong(InputStream stream, int size) throws IOException {
        byte[] bytes = readFully(stream, size);
        long value = 0L;
        for (int index = 0; index < size; index++) {
            value += (long) (bytes[index] & 0xff) << index * 8;
        }
        return value;
    }

    /**
     * Range 0 to 65535, from two little-endian bytes.
     */
    public static int readUnsignedShort(InputStream stream) throws IOException {
        return (int) readUnsignedLong(stream, 2);
    }

    // Splits the sorted keys into nodes of at most 64 entries, then groups those nodes level by level
    public static s0_2 buildTree(HashMap map, v2_2 builder) {
        // An empty map yields null, not an empty node.
        if (map.isEmpty()) {
            return null;
        }
        String[] keys = new String[map.size()];
        String[] sortedKeys = (String[]) map.keySet().toArray(keys);
        // Keys are sorted in String natural order, so the first and last keys bound each range.
        Arrays.sort(sortedKeys);
        // Up to 64 keys fit in one node as alternating key and value entries under A2.
        if (sortedKeys.length <= 64) {
            s0_2 node = new s0_2();
            s7.g0 entries = new s7.g0();
            for (int i = 0; i < sortedKeys.length; i++) {
                entries.r(new q2_2(sortedKeys[i], null));
                entries.r((t1_2) map.get(sortedKeys[i]));
            }
            node.w(o1_2.A2, entries);
            return node;
        }
        // Ceiling division: 130 keys give 3 chunks of 64, 64 and 2.
        int chunkCount = (sortedKeys.length + 64 - 1) / 64;
        s7.i1_2[] chunks = new s7.i1_2[chunkCount];
        for (int chunk = 0; chunk < chunkCount; chunk++) {
            int start = chunk * 64;
            int end = Math.min(start + 64, sortedKeys.length);
            s0_2 node = new s0_2();
            s7.g0 entries = new s7.g0();
            // j2 holds only the first and last key covered by the node.
            entries.r(new q2_2(sortedKeys[start], null));
            entries.r(new q2_2(sortedKeys[end - 1], null));
            node.w(o1_2.j2, entries);
            s7.g0 values = new s7.g0();
            for (; start < end; start++) {
                values.r(new q2_2(sortedKeys[start], null));
                values.r((t1_2) map.get(sortedKeys[start]));
            }
            node.w(o1_2.A2, values);
            chunks[chunk] = builder.r(node).a();
        }
        // span is the number of keys one node covers at the level being built.
        int span = 64;
        int groups;
        // Groups 64 nodes into one per pass until at most 64 remain. Example: 5000 keys make 79
        // chunks; span 4096 gives 2 groups covering keys[0..4095] and keys[4096..4999].
        for (; chunkCount > 64; chunkCount = groups) {
            span *= 64;
            groups = (sortedKeys.length + span - 1) / span;
            int next;
            for (int group = 0; group < groups; group = next) {
                int index = group * 64;
                int end = Math.min(index + 64, chunkCount);
                s0_2 node = new s0_2();
                s7.g0 entries = new s7.g0();
                entries.r(new q2_2(sortedKeys[group * span], null));
                entries.r(new q2_2(sortedKeys[Math.min((next = group + 1) * span, sortedKeys.length) - 1], null));
                node.w(o1_2.j2, entries);
                s7.g0 values = new s7.g0();
                for (; index < end; index++) {
                    values.r(chunks[index]);
                }
                node.w(o1_2.X1, values);
                // Writing slot group in place is safe: group g reads slots from 64g onward before
                // writing slot g, and later groups read only higher slots.
                chunks[group] = builder.r(node).a();
            }
        }
        // The root has no key range, only the remaining node references under X1.
        s7.g0 entries = new s7.g0();
        for (int i = 0; i < chunkCount; i++) {
            entries.r(chunks[i]);
        }
        s0_2 node = new s0_2();
        node.w(o1_2.X1, entries);
        return node;
    }

    /**
     * Lowest byte first; bits above 8*length are dropped. 0x1234 with length 2 writes {0x34,
     * 0x12}.
     */
    public static void writeLittleEndian(ByteArrayOutputStream stream, long value, int length) throws IOException {
        byte[] bytes = new byte[length];
        for (int index = 0; index < length; index++) {
            bytes[index] = (byte) (int) (value >> index * 8 & 0xffL);
        }
        stream.write(bytes);
    }

    /**
     * Only the low 16 bits of value are written.
     */
    public static void writeShort(ByteArrayOutputStream stream, int value) throws IOException {
        writeLittleEndian(stream, value, 2);
    }

    @Override
    public y2.SupportSQLiteOpenHelper create(y2.SupportSQLiteOpenHelper.Configuration config) {
        return new z2.FrameworkSQLiteOpenHelper(config.context, config.name, config.callback, config.useNoBackupDirectory, config.allowDataLossOnRecovery);
    }

    /**
     * The unchecked cast is erased, so any Throwable leaves unwrapped. The declared return type
     * lets callers write throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

package dratabex.common.lib.security;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.atomic.AtomicLong;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Background writer of the dupe watchdog's records: each event is one JSON line, queued by the
 * server thread and appended by a daemon thread to the day's file under the world's
 * {@code logs/dratabex-dupe}. A full queue drops the record and counts it.
 */
public final class DupeLogWriter {

    private static final Logger LOG = LogManager.getLogger("Dratabex/DupeLogWriter");
    private static final int CAPACITY = 1024;
    /**
     * The stop marker is matched by identity in drain, so only this instance ends the worker;
     * records are always new strings built by Gson.
     */
    private static final String STOP = "";
    private static final Gson GSON = new Gson();

    private static final BlockingQueue<String> QUEUE = new ArrayBlockingQueue<>(CAPACITY);
    private static final AtomicLong DROPPED = new AtomicLong();
    private static volatile Path logsDir;
    private static Thread worker;

    private DupeLogWriter() {}

    public static synchronized void init(Path dir) throws IOException {
        // A second init stops the running worker before it starts another.
        shutdown();
        Files.createDirectories(dir);
        logsDir = dir;
        worker = new Thread(DupeLogWriter::drain, "Dratabex dupe log writer");
        worker.setDaemon(true);
        worker.start();
    }

    public static synchronized void shutdown() {
        if (worker == null) return;
        try {
            QUEUE.put(STOP);
            // Waits at most five seconds for the worker. Records queued behind the marker stay in
            // the queue for the worker that a later init starts.
            worker.join(5000L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        worker = null;
        logsDir = null;
    }

    /** Today's log file, or null before {@link #init}. */
    public static Path currentLogFile() {
        Path dir = logsDir;
        // The date is taken when the record is written, so a record queued just before midnight
        // can land in the next day's file.
        return dir == null ? null : dir.resolve("dupe-" + LocalDate.now() + ".log");
    }

    public static int queueSize() {
        return QUEUE.size();
    }

    public static long droppedCount() {
        return DROPPED.get();
    }

    /** Queues one record; throws before {@link #init}, so the caller logs it another way. */
    public static void log(String event, Map<String, Object> fields) {
        if (logsDir == null) throw new IllegalStateException("DupeLogWriter is not initialised");
        JsonObject line = GSON.toJsonTree(fields).getAsJsonObject();
        // time and event are set after the fields, so they replace any fields of the same name.
        line.addProperty("time", LocalDateTime.now().toString());
        line.addProperty("event", event);
        // offer never blocks, so the server thread never waits on the disk; once 1024 records are
        // waiting, the new one is dropped.
        if (!QUEUE.offer(GSON.toJson(line))) DROPPED.incrementAndGet();
    }

    private static void drain() {
        while (true) {
            String line;
            try {
                line = QUEUE.take();
            } catch (InterruptedException e) {
                return;
            }
            if (line == STOP) return;
            Path file = currentLogFile();
            // After shutdown the directory is cleared, and records still in the queue are skipped.
            if (file == null) continue;
            try {
                // With fsync on, each record reaches the disk before the write returns.
                Files.write(file, (line + System.lineSeparator()).getBytes(StandardCharsets.UTF_8),
                        StandardOpenOption.CREATE, StandardOpenOption.APPEND,
                        DupeWatchdogConfig.shouldFsync() ? StandardOpenOption.SYNC : StandardOpenOption.WRITE);
            } catch (IOException e) {
                LOG.warn("Could not append to {}: {}", file, e.toString());
            }
        }
    }
}

package dratabex;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import net.minecraft.client.main.Main;

/** The console host, started once for the whole test run, and typed into as a player would. */
public final class TestHost {
    /**
     * Every line the host prints goes here; run() empties it first so each call returns only its
     * own output.
     */
    private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
    private static Main host;

    private TestHost() {
    }

    /**
     * One host for all test classes, created on first use; synchronized so parallel tests never
     * build two.
     */
    public static synchronized Main get() {
        if (host == null) {
            try {
                host = new Main(Files.createTempDirectory("dratabex-run"), new PrintStream(OUT, true, StandardCharsets.UTF_8));
                host.start();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return host;
    }

    /** Types the lines and returns what the host printed for them. */
    public static synchronized String run(String... lines) {
        Main h = get();
        // Reset must come before the lines run, or earlier output would leak into this result.
        OUT.reset();
        for (String line : lines) h.execute(line);
        return OUT.toString(StandardCharsets.UTF_8);
    }
}

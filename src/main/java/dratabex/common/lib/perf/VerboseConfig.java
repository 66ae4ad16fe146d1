package dratabex.common.lib.perf;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.Properties;

import net.minecraftforge.fml.loading.FMLPaths;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Persists the {@link VerboseChannel} runtime flags to
 * {@code config/dratabex_verbose.properties} so they survive a
 * restart. Format:
 *
 * <pre>{@code
 * #Dratabex verbose-logger channel toggles (Perf-08)
 * WORLDGEN=false
 * TICK=false
 * ...
 * }</pre>
 *
 * <p>Unknown keys are ignored on load.
 */
public final class VerboseConfig {

    private static final Logger LOG = LogManager.getLogger("DRATABEX");

    private static final String FILE = "dratabex_verbose.properties";

    private VerboseConfig() { }

    /** Read {@code config/dratabex_verbose.properties}, enabling every channel set to true. */
    public static void load() {
        // A missing file, or a directory at that path, leaves every channel at its current state.
        Path p = FMLPaths.CONFIGDIR.get().resolve(FILE);
        if (!Files.isRegularFile(p)) return;
        Properties props = new Properties();
        try (InputStream in = Files.newInputStream(p)) {
            props.load(in);
        } catch (IOException e) {
            LOG.warn("[TC-VERB] failed to load {}: {}", FILE, e.toString());
            // On a read failure no channel is changed.
            return;
        }
        // Load can only turn channels on. A false value or a missing key never turns off a channel
        // that is already enabled.
        for (VerboseChannel c : VerboseChannel.values()) {
            String v = props.getProperty(c.name());
            // Any value other than "true", ignoring case, is treated as off.
            if (v != null && "true".equalsIgnoreCase(v)) {
                c.setEnabled(true);
            }
        }
    }

    /** Write the current channel state to the config file. */
    public static void save() {
        // Writes every channel, including disabled ones, so the file always lists the full set.
        Properties props = new Properties();
        for (VerboseChannel c : VerboseChannel.values()) {
            props.setProperty(c.name(), Boolean.toString(c.enabled()));
        }
        Path p = FMLPaths.CONFIGDIR.get().resolve(FILE);
        // CREATE with TRUNCATE_EXISTING replaces the old contents. The config directory itself is
        // not created here.
        try (OutputStream out = Files.newOutputStream(
                p,
                StandardOpenOption.CREATE,
                StandardOpenOption.TRUNCATE_EXISTING)) {
            props.store(out, "Dratabex verbose-logger channel toggles (Perf-08)");
        } catch (IOException e) {
            // A failed save is only logged; the runtime flags keep their new values.
            LOG.warn("[TC-VERB] failed to save {}: {}", FILE, e.toString());
        }
    }
}

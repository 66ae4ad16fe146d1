// Stand-in for net.minecraftforge.fml.loading.AnnotationScanner (host-internal): finds classes on the class path whose bytecode names an annotation, as FML scan data does.
package net.minecraftforge.fml.loading;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.stream.Stream;

public final class AnnotationScanner {
    private static final Map<String, List<String>> CACHE = new ConcurrentHashMap<>();
    private static List<Path> roots;

    private AnnotationScanner() {
    }

    /**
     * Names of the classes (outside net.minecraft / net.minecraftforge / library jars) whose class file mentions the
     * annotation, e.g. {@code net.minecraftforge.fml.common.Mod}.
     */
    public static List<String> findClassesNaming(String annotationClassName) {
        return CACHE.computeIfAbsent(annotationClassName, AnnotationScanner::scan);
    }

    private static List<String> scan(String annotationClassName) {
        // Matches the descriptor's bytes anywhere in the class file, so a class that only uses the
        // type, for example as a method parameter, is listed too; FML's scan data records only
        // annotations actually placed on a class or member.
        byte[] needle = ("L" + annotationClassName.replace('.', '/') + ";").getBytes(StandardCharsets.UTF_8);
        List<String> found = new ArrayList<>();
        for (Path root : roots()) {
            try {
                if (Files.isDirectory(root)) {
                    try (Stream<Path> files = Files.walk(root)) {
                        files.filter(p -> p.toString().endsWith(".class")).forEach(p -> {
                            String name = root.relativize(p).toString().replace(File.separatorChar, '/');
                            if (skip(name)) return;
                            try {
                                if (contains(Files.readAllBytes(p), needle)) found.add(toClassName(name));
                            } catch (IOException ignored) {
                            }
                        });
                    }
                } else if (Files.isRegularFile(root)) {
                    try (JarFile jar = new JarFile(root.toFile())) {
                        Enumeration<JarEntry> en = jar.entries();
                        while (en.hasMoreElements()) {
                            JarEntry e = en.nextElement();
                            if (!e.getName().endsWith(".class") || skip(e.getName())) continue;
                            try (InputStream in = jar.getInputStream(e)) {
                                if (contains(readAll(in), needle)) found.add(toClassName(e.getName()));
                            }
                        }
                    }
                }
            } catch (IOException ignored) {
            }
        }
        return found;
    }

    private static boolean skip(String name) {
        return name.startsWith("net/minecraft/") || name.startsWith("net/minecraftforge/") || name.startsWith("com/mojang/")
                || name.startsWith("mezz/") || name.startsWith("org/lwjgl/") || name.startsWith("META-INF/");
    }

    private static String toClassName(String path) {
        return path.substring(0, path.length() - ".class".length()).replace('/', '.');
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static boolean contains(byte[] hay, byte[] needle) {
        outer:
        for (int i = 0; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return true;
        }
        return false;
    }

    /**
     * Class path roots: java.class.path and the URLs of the loader that holds the stand-in (as under a build tool's
     * isolated loader), following manifest Class-Path entries (as a surefire booter jar has).
     */
    private static synchronized List<Path> roots() {
        if (roots != null) return roots;
        Set<Path> out = new LinkedHashSet<>();
        for (String entry : System.getProperty("java.class.path", "").split(File.pathSeparator)) {
            if (!entry.isEmpty()) addRoot(Paths.get(entry).toAbsolutePath().normalize(), out);
        }
        if (AnnotationScanner.class.getClassLoader() instanceof java.net.URLClassLoader) {
            for (java.net.URL url : ((java.net.URLClassLoader) AnnotationScanner.class.getClassLoader()).getURLs()) {
                try {
                    addRoot(Paths.get(url.toURI()).toAbsolutePath().normalize(), out);
                } catch (Exception ignored) {
                }
            }
        }
        roots = new ArrayList<>(out);
        return roots;
    }

    private static void addRoot(Path p, Set<Path> out) {
        String s = p.toString().replace(File.separatorChar, '/');
        if (s.contains("/.m2/repository/") || !out.add(p)) return;
        if (!Files.isRegularFile(p) || !s.endsWith(".jar")) return;
        try (JarFile jar = new JarFile(p.toFile())) {
            Manifest mf = jar.getManifest();
            String cp = mf == null ? null : mf.getMainAttributes().getValue(Attributes.Name.CLASS_PATH);
            if (cp == null) return;
            for (String ref : cp.trim().split("\\s+")) {
                if (ref.isEmpty()) continue;
                try {
                    Path q = ref.startsWith("file:") ? Paths.get(new java.net.URI(ref)) : p.getParent().resolve(ref);
                    addRoot(q.toAbsolutePath().normalize(), out);
                } catch (Exception ignored) {
                }
            }
        } catch (IOException ignored) {
        }
    }
}

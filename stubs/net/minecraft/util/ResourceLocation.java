// Stand-in for net.minecraft.util.ResourceLocation (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.util;

public class ResourceLocation implements Comparable<net.minecraft.util.ResourceLocation> {
    protected final String namespace;
    protected final String path;

    public ResourceLocation(String id) {
        this(splitNamespace(id), splitPath(id));
    }

    public ResourceLocation(String namespace, String path) {
        this.namespace = namespace == null || namespace.isEmpty() ? "minecraft" : namespace;
        this.path = path;
        if (!validPart(this.namespace, false)) {
            throw new ResourceLocationException("Non [a-z0-9_.-] character in namespace of location: " + this.namespace + ":" + path);
        }
        if (!validPart(this.path, true)) {
            throw new ResourceLocationException("Non [a-z0-9/._-] character in path of location: " + this.namespace + ":" + path);
        }
    }

    private static String splitNamespace(String id) {
        int i = id.indexOf(':');
        return i >= 0 ? id.substring(0, i) : "minecraft";
    }

    private static String splitPath(String id) {
        int i = id.indexOf(':');
        return i >= 0 ? id.substring(i + 1) : id;
    }

    private static boolean validPart(String s, boolean allowSlash) {
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            boolean ok = (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9') || c == '_' || c == '-' || c == '.' || (allowSlash && c == '/');
            if (!ok) return false;
        }
        return true;
    }

    /** Parses "ns:path", or returns null when the text is not a valid location. */
    public static ResourceLocation func_208304_a(String id) {
        // A null id gives null in this stub; Minecraft's version only catches
        // ResourceLocationException, so a null id throws NullPointerException there.
        if (id == null) return null;
        try {
            return new ResourceLocation(id);
        } catch (ResourceLocationException e) {
            return null;
        }
    }

    public String func_110623_a() {
        return path;
    }

    public String func_110624_b() {
        return namespace;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ResourceLocation)) return false;
        ResourceLocation r = (ResourceLocation) o;
        return namespace.equals(r.namespace) && path.equals(r.path);
    }

    @Override
    public int hashCode() {
        return 31 * namespace.hashCode() + path.hashCode();
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }

    @Override
    public int compareTo(ResourceLocation o) {
        int c = path.compareTo(o.path);
        return c != 0 ? c : namespace.compareTo(o.namespace);
    }
}

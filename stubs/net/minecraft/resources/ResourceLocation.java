// Stand-in for Minecraft.
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {
    /** "ns:path", or "path" in minecraft; null when a part has a character ids don't allow. */
    public static ResourceLocation m_135820_(String id) {
        int colon = id.indexOf(':');
        String ns = colon < 0 ? "minecraft" : id.substring(0, colon), path = id.substring(colon + 1);
        return ns.matches("[a-z0-9_.-]*") && path.matches("[a-z0-9_./-]*") ? new ResourceLocation(ns, path) : null;
    }

    @Override public String toString() { return namespace + ":" + path; }
}

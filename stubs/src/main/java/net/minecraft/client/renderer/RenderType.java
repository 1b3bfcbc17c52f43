// Stand-in of Minecraft's RenderType: names its texture; refuses one not on the classpath.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public abstract class RenderType {
    private final String name;
    private final ResourceLocation texture;

    private RenderType(String name, ResourceLocation texture) {
        if (RenderType.class.getClassLoader().getResource("assets/" + texture.namespace() + "/" + texture.path()) == null)
            throw new IllegalArgumentException("Texture not found: " + texture);
        this.name = name;
        this.texture = texture;
    }

    public static RenderType m_110458_(ResourceLocation texture) { return new RenderType("entity_cutout_no_cull", texture) {}; }

    /** Drawn additively at full brightness. */
    public static RenderType m_110488_(ResourceLocation texture) { return new RenderType("eyes", texture) {}; }

    @Override public String toString() { return name + "[" + texture + "]"; }
}

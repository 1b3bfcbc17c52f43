// Stand-in of Minecraft's OverlayTexture.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    /** u 0, v 10: no hurt tint. */
    public static final int f_118083_ = 10 << 16;
}

// Stand-in of Minecraft's MapColor.
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor f_283832_ = new MapColor(18, 0xE5E533);
    public static final MapColor f_283889_ = new MapColor(24, 0x7F3FB2);
    public static final MapColor f_283927_ = new MapColor(29, 0x191919);
    public final int id, col;

    /**
     * Public here; Minecraft's constructor is private and indexes each color by its id.
     */
    public MapColor(int id, int col) { this.id = id; this.col = col; }
}

// Stand-in of Minecraft's Item (not the game).
package net.minecraft.world.item;

public class Item {
    public Item(Item.Properties properties) {}

    public static class Properties {}
}

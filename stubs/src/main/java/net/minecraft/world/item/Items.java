// Stand-in of Minecraft's Items: those the mod names.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    public static final Item f_151049_ = register("amethyst_shard");
    /**
     * A plain Item here, though Minecraft's sculk is a BlockItem.
     */
    public static final Item f_220192_ = register("sculk");
    public static final Item f_42616_ = register("emerald");

    private static Item register(String name) {
        Item item = new Item(new Item.Properties());
        ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", name), item);
        return item;
    }
}

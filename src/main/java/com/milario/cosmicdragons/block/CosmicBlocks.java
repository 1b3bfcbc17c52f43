/*
 * Holds the deferred registers for blocks and their items, plus one nest block and three egg
 * blocks. Each block is built lazily from a supplier that chains property calls on
 * BlockBehaviour.Properties. Each block also gets a BlockItem under the same name. The BlockItems
 * are registered in the static initializer, so they are queued after the blocks they wrap.
 */
package com.milario.cosmicdragons.block;

import com.milario.cosmicdragons.CosmicDragons;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class CosmicBlocks {
    /**
     * Static holder only, never instantiated.
     */
    private CosmicBlocks() {}

    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, CosmicDragons.MODID);
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, CosmicDragons.MODID);

    public static final RegistryObject<Block> COSMIC_NEST = BLOCKS.register("cosmic_nest",
            () -> new CosmicNestBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283889_).m_60978_(1.5f).m_60918_(SoundType.f_56745_)));

    /**
     * The three eggs use the same property chain (0.8f, SoundType.f_56742_, m_60977_) and differ
     * only in their MapColor constant; INFINITY_EGG shares the nest's colour.
     */
    public static final RegistryObject<Block> SPACE_EGG = BLOCKS.register("space_dragon_egg",
            () -> new DragonEggBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283927_).m_60978_(0.8f).m_60918_(SoundType.f_56742_).m_60977_()));

    public static final RegistryObject<Block> TIME_EGG = BLOCKS.register("time_dragon_egg",
            () -> new DragonEggBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283832_).m_60978_(0.8f).m_60918_(SoundType.f_56742_).m_60977_()));

    public static final RegistryObject<Block> INFINITY_EGG = BLOCKS.register("infinity_dragon_egg",
            () -> new DragonEggBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283889_).m_60978_(0.8f).m_60918_(SoundType.f_56742_).m_60977_()));

    static {
        // Each item supplier calls the block's get() only when the item registry runs, so the
        // block registry must already be filled by then; calling get() earlier would fail. Item
        // names must match the block names for the pairing to read consistently.
        ITEMS.register("cosmic_nest", () -> new BlockItem(COSMIC_NEST.get(), new Item.Properties()));
        ITEMS.register("space_dragon_egg", () -> new BlockItem(SPACE_EGG.get(), new Item.Properties()));
        ITEMS.register("time_dragon_egg", () -> new BlockItem(TIME_EGG.get(), new Item.Properties()));
        ITEMS.register("infinity_dragon_egg", () -> new BlockItem(INFINITY_EGG.get(), new Item.Properties()));
    }
}

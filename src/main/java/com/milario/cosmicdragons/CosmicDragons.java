/*
 * Mod entry point: when constructed, it takes the mod event bus and attaches the entity,
 * entity-item, block and block-item deferred registers to it, so all their entries are created
 * during registration.
 */
package com.milario.cosmicdragons;

import com.milario.cosmicdragons.block.CosmicBlocks;
import com.milario.cosmicdragons.entity.CosmicEntities;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(CosmicDragons.MODID)
public class CosmicDragons {
    public static final String MODID = "cosmicdragons";

    public CosmicDragons() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();

        CosmicEntities.ENTITIES.register(bus);
        CosmicEntities.ITEMS.register(bus);

        CosmicBlocks.BLOCKS.register(bus);
        CosmicBlocks.ITEMS.register(bus);
    }
}

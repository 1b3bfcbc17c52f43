/*
 * Loads the mod as a client and checks what reached the Forge registries: exactly four blocks,
 * each with a BlockItem pointing at the registered block; exactly the three dragon entity types,
 * in registration order, with their two size values; and a spawn egg per type that makes it.
 */
package com.milario.cosmicdragons;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.javafmlmod.FMLModContainer;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class LoadingTest {
    private static ResourceLocation id(String name) { return new ResourceLocation(CosmicDragons.MODID, name); }

    @Test
    void loadingAsClientRegistersBlocksItemsEntitiesAndSpawnEggs() throws Exception {
        FMLModContainer.load(Dist.CLIENT);
        for (String block : List.of("cosmic_nest", "space_dragon_egg", "time_dragon_egg", "infinity_dragon_egg")) {
            BlockItem item = (BlockItem) ForgeRegistries.ITEMS.getValue(id(block));
            assertSame(ForgeRegistries.BLOCKS.getValue(id(block)), item.m_40614_(), block);
        }
        assertEquals(4, ForgeRegistries.BLOCKS.getKeys().size());
        float[][] sizes = {{2.8F, 2.2F}, {2.8F, 2.2F}, {3.2F, 2.5F}};
        List<String> dragons = List.of("space_dragon", "time_dragon", "infinity_dragon");
        // Compares against List.copyOf of the key set, so both the count and the order of the
        // entity keys must match.
        assertEquals(dragons.stream().map(LoadingTest::id).toList(), List.copyOf(ForgeRegistries.ENTITY_TYPES.getKeys()));
        for (int i = 0; i < 3; i++) {
            EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(id(dragons.get(i)));
            assertEquals(sizes[i][0], type.m_20678_());
            assertEquals(sizes[i][1], type.m_20679_());
            SpawnEggItem egg = (SpawnEggItem) ForgeRegistries.ITEMS.getValue(id(dragons.get(i) + "_spawn_egg"));
            // m_43228_ is given a null tag and must still return the registered type.
            assertSame(type, egg.m_43228_(null));
        }
    }
}

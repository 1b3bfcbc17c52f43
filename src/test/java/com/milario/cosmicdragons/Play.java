package com.milario.cosmicdragons;

import java.util.List;

import com.milario.cosmicdragons.entity.CosmicDragon;
import com.milario.cosmicdragons.entity.CosmicEntities;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.javafmlmod.FMLModContainer;
import net.minecraftforge.registries.RegistryObject;

/** The game's part in the tests: loads the mod once as CLIENT and spawns and ticks dragons. */
final class Play {
    static final List<RegistryObject<Item>> EGGS = List.of(CosmicEntities.SPACE_EGG, CosmicEntities.TIME_EGG, CosmicEntities.INFINITY_EGG);
    static final int STAGE_3_TICKS = 19_200;

    private Play() {}

    static void load() {
        try {
            FMLModContainer.load(Dist.CLIENT);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A dragon made from its spawn egg and added to the level. */
    static CosmicDragon spawn(RegistryObject<Item> egg, Level level) {
        load();
        CosmicDragon dragon = (CosmicDragon) ((SpawnEggItem) egg.get()).m_43228_(null).m_20615_(level);
        level.m_7967_(dragon);
        return dragon;
    }

    static void tick(Entity entity, int times) {
        for (int i = 0; i < times; i++) entity.m_8119_();
    }

    static CosmicDragon grown(RegistryObject<Item> egg, Level level) {
        CosmicDragon dragon = spawn(egg, level);
        tick(dragon, STAGE_3_TICKS);
        return dragon;
    }
}

/*
 * Static helpers shared by the test classes; spawn calls load itself, so a test may spawn without
 * loading first. Dragons come from the spawn egg's entity type and are added to the level; tick
 * advances a single entity rather than its level; and use puts the stack in the main hand before
 * interacting.
 */
package com.milario.cosmicdragons;

import java.util.List;

import com.milario.cosmicdragons.entity.CosmicDragon;
import com.milario.cosmicdragons.entity.CosmicEntities;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.javafmlmod.FMLModContainer;
import net.minecraftforge.registries.RegistryObject;

/** The game's part in the tests: loads the mod once as CLIENT, spawns dragons and ticks them. */
final class Play {
    static final List<RegistryObject<Item>> EGGS = List.of(CosmicEntities.SPACE_SPAWN_EGG, CosmicEntities.TIME_SPAWN_EGG, CosmicEntities.INFINITY_SPAWN_EGG);

    private Play() {}

    static void load() {
        try {
            FMLModContainer.load(Dist.CLIENT);
        } catch (Exception e) {
            // Wraps the checked exception so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    static CosmicDragon spawn(RegistryObject<Item> egg, Level level) {
        load();
        // Throws ClassCastException if the egg's type makes something other than a CosmicDragon.
        CosmicDragon dragon = (CosmicDragon) ((SpawnEggItem) egg.get()).m_43228_(null).m_20615_(level);
        level.m_7967_(dragon);
        return dragon;
    }

    static void tick(Entity entity, int times) {
        for (int i = 0; i < times; i++) entity.m_8119_();
    }

    /** A dragon at stage 3: 19200 server ticks old. */
    static CosmicDragon grown(RegistryObject<Item> egg, Level level) {
        CosmicDragon dragon = spawn(egg, level);
        tick(dragon, 19_200);
        return dragon;
    }

    static InteractionResult use(CosmicDragon dragon, LocalPlayer player, ItemStack held) {
        // Tests keep the stack they pass in and read its count afterwards.
        player.m_21008_(InteractionHand.MAIN_HAND, held);
        return dragon.m_6071_(player, InteractionHand.MAIN_HAND);
    }
}

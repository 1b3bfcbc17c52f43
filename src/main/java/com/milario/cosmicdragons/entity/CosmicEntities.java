/*
 * Creates the deferred registers for the dragon entity types and their spawn eggs, and supplies
 * each type's attributes when the mod bus fires the attribute creation event. The entity and egg
 * suppliers run when the registers are processed. registerAttributes then reads the registered
 * types through get(), so it relies on entity registration having finished first.
 */
package com.milario.cosmicdragons.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registers the three dragon entities, their spawn eggs and their attributes.
 */
@Mod.EventBusSubscriber(modid = "cosmicdragons", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class CosmicEntities {
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "cosmicdragons");
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "cosmicdragons");

    /**
     * Space and Time pass the same builder values; Infinity passes larger numbers (3.2, 2.5 and
     * 16) to the same builder calls.
     */
    public static final RegistryObject<EntityType<SpaceDragon>> SPACE_DRAGON = ENTITIES.register("space_dragon", () ->
            EntityType.Builder.m_20704_(SpaceDragon::new, MobCategory.MONSTER).m_20699_(2.8F, 2.2F)
                    .m_20702_(12).m_20717_(2).m_20712_("space_dragon"));

    public static final RegistryObject<EntityType<TimeDragon>> TIME_DRAGON = ENTITIES.register("time_dragon", () ->
            EntityType.Builder.m_20704_(TimeDragon::new, MobCategory.MONSTER).m_20699_(2.8F, 2.2F)
                    .m_20702_(12).m_20717_(2).m_20712_("time_dragon"));

    public static final RegistryObject<EntityType<InfinityDragon>> INFINITY_DRAGON = ENTITIES.register("infinity_dragon", () ->
            EntityType.Builder.m_20704_(InfinityDragon::new, MobCategory.MONSTER).m_20699_(3.2F, 2.5F)
                    .m_20702_(16).m_20717_(2).m_20712_("infinity_dragon"));

    /**
     * One spawn egg for each dragon.
     */
    public static final RegistryObject<Item> SPACE_SPAWN_EGG = ITEMS.register("space_dragon_spawn_egg", () ->
            new ForgeSpawnEggItem(SPACE_DRAGON, 0x080818, 0x5B2BB8, new Item.Properties()));
    /**
     * Items are registered before entity types, so each egg takes its entity object itself and
     * asks it for the type only when the egg is used.
     */
    public static final RegistryObject<Item> TIME_SPAWN_EGG = ITEMS.register("time_dragon_spawn_egg", () ->
            new ForgeSpawnEggItem(TIME_DRAGON, 0xD4B04C, 0x55DFAE, new Item.Properties()));
    public static final RegistryObject<Item> INFINITY_SPAWN_EGG = ITEMS.register("infinity_dragon_spawn_egg", () ->
            new ForgeSpawnEggItem(INFINITY_DRAGON, 0x7621D0, 0xFFFFFF, new Item.Properties()));

    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        // Each call builds a fresh set of attributes from the same shared builder, so all three
        // types get identical base values, and changing createAttributes changes them all.
        event.put(SPACE_DRAGON.get(), CosmicDragon.createAttributes().m_22265_());
        event.put(TIME_DRAGON.get(), CosmicDragon.createAttributes().m_22265_());
        event.put(INFINITY_DRAGON.get(), CosmicDragon.createAttributes().m_22265_());
    }

    /**
     * Holds only static registrations and is never instantiated.
     */
    private CosmicEntities() {}
}

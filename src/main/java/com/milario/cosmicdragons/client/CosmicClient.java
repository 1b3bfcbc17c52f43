/*
 * Client-only hooks on the mod event bus: one registers the model layer definition that the dragon
 * renderer uses, and the other binds each of the three dragon entity types to a
 * CosmicDragonRenderer.
 */
package com.milario.cosmicdragons.client;

import com.milario.cosmicdragons.CosmicDragons;
import com.milario.cosmicdragons.client.model.CosmicDragonModel;
import com.milario.cosmicdragons.client.render.CosmicDragonRenderer;
import com.milario.cosmicdragons.entity.CosmicEntities;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = CosmicDragons.MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class CosmicClient {

    @SubscribeEvent
    public static void layers(EntityRenderersEvent.RegisterLayerDefinitions e) {
        // Ties CosmicDragonRenderer.LAYER to CosmicDragonModel::createLayer, so the renderer can
        // find a baked model for that layer when it is built.
        e.registerLayerDefinition(CosmicDragonRenderer.LAYER, CosmicDragonModel::createLayer);
    }

    @SubscribeEvent
    public static void renderers(EntityRenderersEvent.RegisterRenderers e) {
        // All three types share one renderer class, and only the string passed differs per type.
        // Calling get() works here because entity registration finishes before renderers are
        // registered.
        e.registerEntityRenderer(CosmicEntities.SPACE_DRAGON.get(), c -> new CosmicDragonRenderer<>(c, "space"));
        e.registerEntityRenderer(CosmicEntities.TIME_DRAGON.get(), c -> new CosmicDragonRenderer<>(c, "time"));
        e.registerEntityRenderer(CosmicEntities.INFINITY_DRAGON.get(), c -> new CosmicDragonRenderer<>(c, "infinity"));
    }
}

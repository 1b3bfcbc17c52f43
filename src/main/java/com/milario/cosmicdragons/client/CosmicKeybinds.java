/*
 * Defines two client key mappings and registers them on the mod event bus. A nested handler on the
 * game event bus turns key presses into flags on the CosmicDragon returned by the local player's
 * m_20202_. The mappings must be registered through RegisterKeyMappingsEvent for their bound keys
 * to be configurable. The handler only sets flags on the client-side entity; nothing here acts on
 * those flags.
 */
package com.milario.cosmicdragons.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.milario.cosmicdragons.CosmicDragons;
import com.milario.cosmicdragons.entity.CosmicDragon;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = CosmicDragons.MODID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class CosmicKeybinds {

    /** Breath key while riding the dragon. */
    public static final KeyMapping BREATH = new KeyMapping("key.cosmicdragons.breath",
            InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_R, "key.categories.cosmicdragons");

    /** Requests the dragon's ancient ability (requires stage >= 3). */
    public static final KeyMapping ANCIENT_ABILITY = new KeyMapping("key.cosmicdragons.ancient_ability",
            InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_G, "key.categories.cosmicdragons");

    @SubscribeEvent
    public static void register(RegisterKeyMappingsEvent e) {
        e.register(BREATH);
        e.register(ANCIENT_ABILITY);
    }

    /**
     * Without bus = MOD, this class subscribes on the default game event bus, which is where
     * InputEvent.Key is posted.
     */
    @Mod.EventBusSubscriber(modid = CosmicDragons.MODID, value = Dist.CLIENT)
    public static final class Input {
        @SubscribeEvent
        public static void onKey(InputEvent.Key e) {
            // Only initial presses count; repeats and releases return early, so holding the key
            // sets the flag once per press.
            if (e.getAction() != GLFW.GLFW_PRESS) return;
            var mc = Minecraft.m_91087_();
            // Keys do nothing while a screen is open (typing in chat), or unless a player exists and
            // m_20202_ returns a CosmicDragon.
            if (mc.f_91080_ != null || mc.f_91074_ == null || !(mc.f_91074_.m_20202_() instanceof CosmicDragon dragon)) return;

            // Compares the raw key code with the code read from each mapping's current binding, so
            // rebinding is honoured. If both mappings share a key, only BREATH is set.
            if (e.getKey() == BREATH.getKey().m_84873_()) {
                dragon.setRiddenBreathing(true);
            } else if (e.getKey() == ANCIENT_ABILITY.getKey().m_84873_()) {
                // At stage 2 or lower the press is dropped with no feedback.
                if (dragon.getStage() >= 3) dragon.setAncientAbilityRequested(true);
            }
        }
    }
}

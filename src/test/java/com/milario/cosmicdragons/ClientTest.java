/*
 * Drives the dragons' client side: key events posted on Forge's event bus, renderers drawing into
 * a recording buffer, and the model posed directly. The tests share the Minecraft singleton and
 * overwrite its local player and open screen, so riddenByTheLocalPlayer must come before any press
 * meant for a dragon, and a screen set for one check is cleared afterwards.
 */
package com.milario.cosmicdragons;

import static com.milario.cosmicdragons.Play.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import com.milario.cosmicdragons.client.model.CosmicDragonModel;
import com.milario.cosmicdragons.entity.CosmicDragon;
import com.milario.cosmicdragons.entity.CosmicEntities;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class ClientTest {
    /** One vertex drawn: the render type it was drawn with, where, its light. */
    private record Drawn(String type, List<Float> at, int light) {
        /**
         * Distance from the pose origin, e.g. (3, 4, 0) gives 5; its maximum over a draw measures
         * how large a dragon is drawn.
         */
        double distance() { return Math.sqrt(at.stream().mapToDouble(c -> c * c).sum()); }
    }

    /**
     * Scancode and modifiers are always 0; action is GLFW_PRESS, GLFW_RELEASE or GLFW_REPEAT.
     */
    private static void key(int key, int action) { MinecraftForge.EVENT_BUS.post(new InputEvent.Key(key, 0, action, 0)); }

    /**
     * Calls m_7105_(true), then replaces the singleton's local player with a fresh one that mounts
     * the dragon, so later presses come from its rider.
     */
    private static CosmicDragon riddenByTheLocalPlayer(CosmicDragon dragon) {
        dragon.m_7105_(true);
        Minecraft.m_91087_().f_91074_ = new LocalPlayer(dragon.m_9236_());
        Minecraft.m_91087_().f_91074_.m_20329_(dragon);
        return dragon;
    }

    @SuppressWarnings("unchecked")
    private static List<Drawn> draw(CosmicDragon dragon, int kind) {
        var types = List.of(CosmicEntities.SPACE_DRAGON, CosmicEntities.TIME_DRAGON, CosmicEntities.INFINITY_DRAGON);
        var renderers = EntityRenderers.createEntityRenderers(new EntityRendererProvider.Context());
        List<Drawn> drawn = new ArrayList<>();
        ((EntityRenderer<CosmicDragon>) renderers.get(types.get(kind).get())).m_7392_(dragon, 0.0F, 0.0F, new PoseStack(), renderType ->
                (x, y, z, r, g, b, a, u, v, overlay, light, nx, ny, nz) -> drawn.add(new Drawn(renderType.toString(), List.of(x, y, z), light)), 240);
        return drawn;
    }

    @Test
    void riderKeysAskTheRiddenDragonForBreathAndTheAncientAbility() {
        load();
        KeyMapping breath = RegisterKeyMappingsEvent.MAPPINGS.get("key.cosmicdragons.breath");
        KeyMapping ancient = RegisterKeyMappingsEvent.MAPPINGS.get("key.cosmicdragons.ancient_ability");
        assertEquals(List.of(GLFW.GLFW_KEY_R, GLFW.GLFW_KEY_G), List.of(breath.getKey().m_84873_(), ancient.getKey().m_84873_()));
        assertEquals(List.of("key.categories.cosmicdragons", "key.categories.cosmicdragons"), List.of(breath.m_90858_(), ancient.m_90858_()));

        ClientLevel client = new ClientLevel(0);
        Minecraft.m_91087_().f_91074_ = new LocalPlayer(client);
        // This press comes before mounting; it, the release, the repeat and the press behind an
        // open screen must all leave the breath unstarted, as the check after the tick shows.
        key(GLFW.GLFW_KEY_R, GLFW.GLFW_PRESS);
        CosmicDragon copy = riddenByTheLocalPlayer(spawn(EGGS.get(0), client));
        key(GLFW.GLFW_KEY_R, GLFW.GLFW_RELEASE);
        key(GLFW.GLFW_KEY_R, GLFW.GLFW_REPEAT);
        Minecraft.m_91087_().f_91080_ = new Screen(null) {};
        key(GLFW.GLFW_KEY_R, GLFW.GLFW_PRESS);
        Minecraft.m_91087_().f_91080_ = null;
        copy.m_8119_();
        assertFalse(copy.isBreathing());
        key(GLFW.GLFW_KEY_R, GLFW.GLFW_PRESS);
        copy.m_8119_();
        assertTrue(copy.isBreathing());

        ServerLevel server = new ServerLevel(0);
        CosmicDragon dragon = riddenByTheLocalPlayer(spawn(EGGS.get(1), server));
        // Pressed at stage 0: after 19 201 ticks the dragon is at stage 3 with no upward speed and
        // no f_123759_ particles, so an early press is not kept.
        key(GLFW.GLFW_KEY_G, GLFW.GLFW_PRESS);
        tick(dragon, 19_201);
        assertEquals(3, dragon.getStage());
        assertEquals(0.0, dragon.m_20184_().f_82480_, 1.0E-9);
        assertTrue(server.sentParticles.stream().noneMatch(p -> p.type() == ParticleTypes.f_123759_));
        // At stage 3 one press and one tick lift it at 0.45 with 18 such particles.
        key(GLFW.GLFW_KEY_G, GLFW.GLFW_PRESS);
        dragon.m_8119_();
        assertEquals(0.45, dragon.m_20184_().f_82480_, 1.0E-9);
        assertTrue(server.sentParticles.stream().anyMatch(p -> p.type() == ParticleTypes.f_123759_ && p.count() == 18));
    }

    @Test
    void eachRendererDrawsItsKindsTexturesScaledByStage() {
        List<String> kinds = List.of("space", "time", "infinity");
        for (int i = 0; i < 3; i++) {
            String texture = "[cosmicdragons:textures/entity/" + kinds.get(i);
            CosmicDragon dragon = spawn(EGGS.get(i), new ClientLevel(0));
            assertEquals(List.of("entity_cutout_no_cull" + texture + "_dragon.png]"), draw(dragon, i).stream().map(Drawn::type).distinct().toList());
            dragon.setBreathing(true);
            dragon.f_20883_ = dragon.f_20884_ = 30.0F;
            List<Drawn> both = draw(dragon, i);
            List<Drawn> glowing = both.stream().filter(d -> d.type().startsWith("eyes")).toList();
            assertFalse(glowing.isEmpty());
            // Glow uses the eyes render type with the _emissive texture at light 15728880, full
            // sky and block light, not the 240 passed in.
            assertTrue(glowing.stream().allMatch(d -> d.type().equals("eyes" + texture + "_emissive.png]") && d.light() == 15728880));
            // The first glowing.size() vertices drawn share the glowing ones' positions, so the
            // emissive pass retraces the opening body geometry in place.
            assertTrue(both.subList(0, glowing.size()).stream().map(Drawn::at).toList().equals(glowing.stream().map(Drawn::at).toList()), "glow on the body");
        }
        // The stage 0 and stage 3 render scales in DragonTest, 0.45 and 5.80, differ by about
        // 12.9, over the required factor of 10.
        double young = draw(spawn(EGGS.get(0), new ClientLevel(0)), 0).stream().mapToDouble(Drawn::distance).max().orElseThrow();
        double old = draw(grown(EGGS.get(0), new ServerLevel(0)), 0).stream().mapToDouble(Drawn::distance).max().orElseThrow();
        assertTrue(old > 10.0 * young, old + " vs " + young);
    }

    @Test
    void theModelPosesHeadWingsJawEmittersAndAncientParts() {
        CosmicDragonModel<CosmicDragon> model = new CosmicDragonModel<>(CosmicDragonModel.createLayer().m_171564_());
        CosmicDragon dragon = spawn(EGGS.get(0), new ClientLevel(0));
        List<ModelPart> ancientParts = List.of(model.crownHorns, model.dorsalSpikes, model.tailSpikes);
        // The last two arguments are degrees that reach the head in radians: 90 gives π/2 on
        // f_104204_ and -45 gives -π/4 on f_104203_.
        model.m_6973_(dragon, 0.0F, 0.0F, 10.0F, 90.0F, -45.0F);
        assertEquals(Math.PI / 2, model.head.f_104204_, 1.0E-6);
        assertEquals(-Math.PI / 4, model.head.f_104203_, 1.0E-6);
        assertNotEquals(0.0F, model.leftWing.f_104205_);
        // Right wing parts carry the negated f_104205_ of their left twins, mirroring the flap.
        assertEquals(List.of(-model.leftWing.f_104205_, -model.leftWingTip.f_104205_, -model.leftWingOuter.f_104205_),
                List.of(model.rightWing.f_104205_, model.rightWingTip.f_104205_, model.rightWingOuter.f_104205_));
        assertEquals(0.0F, model.jaw.f_104203_);
        assertFalse(model.emitterA.f_104207_ || model.emitterB.f_104207_);
        assertTrue(ancientParts.stream().noneMatch(part -> part.f_104207_));
        dragon.setBreathing(true);
        model.m_6973_(dragon, 0.0F, 0.0F, 10.0F, 0.0F, 0.0F);
        // Breathing opens the jaw to 0.14, sets f_104207_ on both emitters and turns them to ±1.8
        // on f_104204_.
        assertEquals(0.14F, model.jaw.f_104203_);
        assertTrue(model.emitterA.f_104207_ && model.emitterB.f_104207_);
        assertArrayEquals(new float[] {1.8F, -1.8F}, new float[] {model.emitterA.f_104204_, model.emitterB.f_104204_}, 1.0E-6F);

        CosmicDragon old = grown(EGGS.get(0), new ServerLevel(0));
        old.m_20256_(new Vec3(0.5, 0.0, 0.0));
        // Forty frames with motion (0.5, 0, 0) let the root settle at -π/2, within 0.01 of that
        // heading.
        for (int frame = 0; frame < 40; frame++) model.m_6973_(old, 0.0F, 0.0F, frame, 90.0F, 0.0F);
        assertEquals(-Math.PI / 2, model.root.f_104204_, 0.01);
        // Motion flips from just right to just left of +z; the root must move under 0.1, easing
        // through the small angle between these headings instead of nearly a full turn.
        old.m_20256_(new Vec3(0.01, 0.0, 0.5));
        for (int frame = 0; frame < 40; frame++) model.m_6973_(old, 0.0F, 0.0F, frame, 0.0F, 0.0F);
        float yaw = model.root.f_104204_;
        old.m_20256_(new Vec3(-0.01, 0.0, 0.5));
        model.m_6973_(old, 0.0F, 0.0F, 40.0F, 0.0F, 0.0F);
        assertEquals(yaw, model.root.f_104204_, 0.1, "turns the short way");
        assertTrue(ancientParts.stream().allMatch(part -> part.f_104207_));
        assertFalse(model.jaw.f_104203_ != 0.0F || model.emitterA.f_104207_);
    }
}

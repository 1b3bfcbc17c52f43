package com.milario.cosmicdragons;

import static com.milario.cosmicdragons.Play.grown;
import static com.milario.cosmicdragons.Play.spawn;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import com.milario.cosmicdragons.client.model.CosmicDragonModel;
import com.milario.cosmicdragons.entity.CosmicDragon;
import com.milario.cosmicdragons.entity.CosmicEntities;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class ClientTest {
    /** One vertex drawn: the render type it was drawn with, its position and light. */
    private record Drawn(String type, Vec3 pos, int light) {}

    private static void key(int key, int action) { MinecraftForge.EVENT_BUS.post(new InputEvent.Key(key, 0, action, 0)); }

    private static CosmicDragon riddenByTheLocalPlayer(CosmicDragon dragon) {
        dragon.m_7105_(true);
        LocalPlayer player = new LocalPlayer(dragon.m_9236_());
        Minecraft.m_91087_().f_91074_ = player;
        player.m_20329_(dragon);
        return dragon;
    }

    @SuppressWarnings("unchecked")
    private static List<Drawn> draw(EntityType<?> type, CosmicDragon dragon) {
        EntityRenderer<CosmicDragon> renderer = (EntityRenderer<CosmicDragon>) EntityRenderers.createEntityRenderers(new EntityRendererProvider.Context()).get(type);
        List<Drawn> drawn = new ArrayList<>();
        renderer.m_7392_(dragon, 0.0F, 0.0F, new PoseStack(), renderType -> (x, y, z, r, g, b, a, u, v, overlay, light, nx, ny, nz) ->
                drawn.add(new Drawn(renderType.toString(), new Vec3(x, y, z), light)), 240);
        return drawn;
    }

    private static double spread(List<Drawn> drawn) { return drawn.stream().mapToDouble(d -> d.pos().m_82553_()).max().orElse(0.0); }

    @Test
    void riderKeysAskTheRiddenDragonForBreathAndTheAncientAbility() {
        Play.load();
        KeyMapping breath = RegisterKeyMappingsEvent.MAPPINGS.get("key.cosmicdragons.breath");
        KeyMapping ancient = RegisterKeyMappingsEvent.MAPPINGS.get("key.cosmicdragons.ancient_ability");
        assertEquals(GLFW.GLFW_KEY_R, breath.getKey().m_84873_());
        assertEquals(GLFW.GLFW_KEY_G, ancient.getKey().m_84873_());
        assertEquals(List.of("key.categories.cosmicdragons"), List.of(breath.m_90858_(), ancient.m_90858_()).stream().distinct().toList());

        ClientLevel client = new ClientLevel(0);
        Minecraft.m_91087_().f_91074_ = new LocalPlayer(client);
        key(GLFW.GLFW_KEY_R, GLFW.GLFW_PRESS);
        CosmicDragon copy = riddenByTheLocalPlayer(spawn(CosmicEntities.SPACE_EGG, client));
        key(GLFW.GLFW_KEY_R, GLFW.GLFW_RELEASE);
        key(GLFW.GLFW_KEY_R, GLFW.GLFW_REPEAT);
        copy.m_8119_();
        assertFalse(copy.isBreathing());
        key(GLFW.GLFW_KEY_R, GLFW.GLFW_PRESS);
        copy.m_8119_();
        assertTrue(copy.isBreathing());

        ServerLevel server = new ServerLevel(0);
        CosmicDragon dragon = riddenByTheLocalPlayer(spawn(CosmicEntities.TIME_EGG, server));
        key(GLFW.GLFW_KEY_G, GLFW.GLFW_PRESS);
        Play.tick(dragon, Play.STAGE_3_TICKS + 1);
        assertEquals(3, dragon.getStage());
        assertEquals(0.0, dragon.m_20184_().f_82480_, 1.0E-9);
        assertTrue(server.sentParticles.stream().noneMatch(p -> p.type() == ParticleTypes.f_123759_));
        key(GLFW.GLFW_KEY_G, GLFW.GLFW_PRESS);
        dragon.m_8119_();
        assertEquals(0.45, dragon.m_20184_().f_82480_, 1.0E-9);
        assertTrue(server.sentParticles.stream().anyMatch(p -> p.type() == ParticleTypes.f_123759_ && p.count() == 18));
    }

    @Test
    void eachRendererDrawsItsKindsTexturesScaledByStage() {
        List<EntityType<?>> types = List.of(CosmicEntities.SPACE_DRAGON.get(), CosmicEntities.TIME_DRAGON.get(), CosmicEntities.INFINITY_DRAGON.get());
        List<String> kinds = List.of("space", "time", "infinity");
        for (int i = 0; i < 3; i++) {
            String texture = "[cosmicdragons:textures/entity/" + kinds.get(i);
            CosmicDragon dragon = spawn(Play.EGGS.get(i), new ClientLevel(0));
            List<Drawn> drawn = draw(types.get(i), dragon);
            assertEquals(List.of("entity_cutout_no_cull" + texture + "_dragon.png]"), drawn.stream().map(Drawn::type).distinct().toList());
            dragon.setBreathing(true);
            List<Drawn> glowing = draw(types.get(i), dragon).stream().filter(d -> d.type().startsWith("eyes")).toList();
            assertFalse(glowing.isEmpty());
            assertTrue(glowing.stream().allMatch(d -> d.type().equals("eyes" + texture + "_emissive.png]") && d.light() == 15728880));
        }
        double young = spread(draw(types.get(0), spawn(Play.EGGS.get(0), new ClientLevel(0))));
        double old = spread(draw(types.get(0), grown(Play.EGGS.get(0), new ServerLevel(0))));
        assertTrue(old > 10.0 * young, old + " vs " + young);
    }

    @Test
    void theModelPosesHeadWingsJawEmittersAndAncientParts() {
        CosmicDragonModel<CosmicDragon> model = new CosmicDragonModel<>(CosmicDragonModel.createLayer().m_171564_());
        CosmicDragon dragon = spawn(CosmicEntities.SPACE_EGG, new ClientLevel(0));
        List<ModelPart> ancientParts = List.of(model.crownHorns, model.dorsalSpikes, model.tailSpikes);
        model.m_6973_(dragon, 0.0F, 0.0F, 10.0F, 90.0F, -45.0F);
        assertEquals(Math.PI / 2, model.head.f_104204_, 1.0E-6);
        assertEquals(-Math.PI / 4, model.head.f_104203_, 1.0E-6);
        assertTrue(model.leftWing.f_104205_ != 0.0F);
        assertEquals(-model.leftWing.f_104205_, model.rightWing.f_104205_);
        assertEquals(-model.leftWingTip.f_104205_, model.rightWingTip.f_104205_);
        assertEquals(-model.leftWingOuter.f_104205_, model.rightWingOuter.f_104205_);
        assertEquals(0.0F, model.jaw.f_104203_);
        assertFalse(model.emitterA.f_104207_ || model.emitterB.f_104207_);
        assertTrue(ancientParts.stream().noneMatch(part -> part.f_104207_));
        dragon.setBreathing(true);
        model.m_6973_(dragon, 0.0F, 0.0F, 10.0F, 0.0F, 0.0F);
        assertEquals(0.14F, model.jaw.f_104203_);
        assertTrue(model.emitterA.f_104207_ && model.emitterB.f_104207_);
        assertEquals(1.8F, model.emitterA.f_104204_, 1.0E-6);
        assertEquals(-1.8F, model.emitterB.f_104204_, 1.0E-6);

        CosmicDragon old = grown(CosmicEntities.SPACE_EGG, new ServerLevel(0));
        old.m_20256_(new Vec3(0.5, 0.0, 0.0));
        for (int frame = 0; frame < 40; frame++) model.m_6973_(old, 0.0F, 0.0F, frame, 90.0F, 0.0F);
        assertEquals(-Math.PI / 2, model.root.f_104204_, 0.01);
        assertTrue(ancientParts.stream().allMatch(part -> part.f_104207_));
        assertFalse(model.jaw.f_104203_ != 0.0F || model.emitterA.f_104207_);
    }
}

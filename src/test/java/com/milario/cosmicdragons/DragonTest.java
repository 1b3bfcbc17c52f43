package com.milario.cosmicdragons;

import static com.milario.cosmicdragons.Play.EGGS;
import static com.milario.cosmicdragons.Play.grown;
import static com.milario.cosmicdragons.Play.spawn;
import static com.milario.cosmicdragons.Play.tick;
import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import com.milario.cosmicdragons.block.CosmicBlocks;
import com.milario.cosmicdragons.entity.CosmicDragon;
import com.milario.cosmicdragons.entity.CosmicEntities;
import com.milario.cosmicdragons.entity.InfinityDragon;
import com.milario.cosmicdragons.entity.SpaceDragon;
import com.milario.cosmicdragons.entity.TimeDragon;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;

class DragonTest {
    private static final InteractionHand HAND = InteractionHand.MAIN_HAND;

    private static int goals(Mob mob, String selector) throws ReflectiveOperationException {
        Field field = Mob.class.getDeclaredField(selector);
        field.setAccessible(true);
        return ((GoalSelector) field.get(mob)).m_148105_().size();
    }

    private static Set<ParticleOptions> sentTypes(ServerLevel level) {
        return level.sentParticles.stream().map(Level.Particles::type).collect(Collectors.toSet());
    }

    @Test
    void eachDragonHasTheSharedAttributes() {
        for (RegistryObject<Item> egg : EGGS) {
            CosmicDragon dragon = spawn(egg, new ServerLevel(0));
            assertEquals(220.0F, dragon.m_21223_());
            assertEquals(0.35, dragon.m_21133_(Attributes.f_22279_));
            assertEquals(0.7, dragon.m_21133_(Attributes.f_22280_));
            assertEquals(16.0, dragon.m_21133_(Attributes.f_22281_));
            assertEquals(64.0, dragon.m_21133_(Attributes.f_22277_));
        }
    }

    @Test
    void spawnEggsMakeTheirKindWithGoalsOnlyInAServerLevel() throws ReflectiveOperationException {
        List<Class<?>> kinds = List.of(SpaceDragon.class, TimeDragon.class, InfinityDragon.class);
        for (int i = 0; i < 3; i++) {
            CosmicDragon dragon = spawn(EGGS.get(i), new ServerLevel(0));
            assertSame(kinds.get(i), dragon.getClass());
            assertEquals(6, goals(dragon, "f_21345_"));
            assertEquals(3, goals(dragon, "f_21346_"));
            CosmicDragon copy = spawn(EGGS.get(i), new ClientLevel(0));
            assertEquals(0, goals(copy, "f_21345_") + goals(copy, "f_21346_"));
        }
    }

    @Test
    void placedEggsBurstAboveThemselvesAndTheNestNever() {
        Play.load();
        ServerLevel level = new ServerLevel(3);
        List<RegistryObject<net.minecraft.world.level.block.Block>> blocks = List.of(CosmicBlocks.COSMIC_NEST, CosmicBlocks.SPACE_EGG, CosmicBlocks.TIME_EGG, CosmicBlocks.INFINITY_EGG);
        for (int i = 0; i < 4; i++) {
            BlockItem item = (BlockItem) net.minecraftforge.registries.ForgeRegistries.ITEMS.getValue(blocks.get(i).getId());
            level.m_7731_(new BlockPos(i * 4, 64, -2), item.m_40614_().m_49966_(), 3);
        }
        for (int i = 0; i < 20_000; i++) level.m_8793_(() -> true);
        Set<Double> bursts = level.sentParticles.stream().map(p -> p.pos().f_82479_).collect(Collectors.toSet());
        assertEquals(Set.of(4.5, 8.5, 12.5), bursts);
        for (Level.Particles burst : level.sentParticles) {
            assertSame(ParticleTypes.f_123810_, burst.type());
            assertEquals(8, burst.count());
            assertEquals(65.0, burst.pos().f_82480_);
            assertEquals(-1.5, burst.pos().f_82481_);
        }
    }

    @Test
    void dragonsGrowThroughFourStagesOnTheServer() {
        CosmicDragon dragon = spawn(CosmicEntities.SPACE_EGG, new ServerLevel(0));
        int[] ticks = {2_399, 2_400, 9_599, 9_600, 19_199, 19_200};
        int[] stages = {0, 1, 1, 2, 2, 3};
        float[] scales = {0.45F, 0.80F, 1.45F, 5.80F};
        int done = 0;
        for (int i = 0; i < ticks.length; i++) {
            tick(dragon, ticks[i] - done);
            done = ticks[i];
            assertEquals(stages[i], dragon.getStage(), "after " + done);
            assertEquals(scales[stages[i]], dragon.renderScale());
        }
    }

    @Test
    void breathHitsATargetWithinRangeSevenTimesEvery180Ticks() {
        for (RegistryObject<Item> egg : List.of(CosmicEntities.SPACE_EGG, CosmicEntities.INFINITY_EGG)) {
            float damage = egg == CosmicEntities.SPACE_EGG ? 3.0F : 15.0F;
            ServerLevel level = new ServerLevel(0);
            CosmicDragon dragon = spawn(egg, level);
            List<Float> hits = new ArrayList<>();
            LocalPlayer target = new LocalPlayer(level) {
                @Override
                public boolean m_6469_(DamageSource source, float amount) {
                    assertSame(dragon, source.m_7639_());
                    hits.add(amount);
                    return super.m_6469_(source, amount);
                }
            };
            target.m_6034_(0.0, 0.0, 12.0);
            dragon.m_6710_(target);
            tick(dragon, 99);
            assertFalse(dragon.isBreathing());
            tick(dragon, 1);
            assertTrue(dragon.isBreathing());
            tick(dragon, 19);
            assertTrue(dragon.isBreathing());
            assertEquals(Collections.nCopies(7, damage), hits);
            assertTrue(level.sentParticles.stream().allMatch(p -> p.pos().f_82481_ >= 2.2 - 0.4), "ahead of the mouth");
            assertEquals(Set.of(ParticleTypes.f_123760_, ParticleTypes.f_123810_), sentTypes(level));
            tick(dragon, 1);
            assertFalse(dragon.isBreathing());
            hits.clear();
            tick(dragon, 159);
            assertTrue(hits.isEmpty());
            tick(dragon, 1);
            assertTrue(dragon.isBreathing());
        }
        ServerLevel level = new ServerLevel(0);
        CosmicDragon dragon = spawn(CosmicEntities.SPACE_EGG, level);
        LocalPlayer far = new LocalPlayer(level);
        far.m_6034_(32.0, 0.0, 0.0);
        dragon.m_6710_(far);
        tick(dragon, 400);
        assertEquals(20.0F, far.m_21223_());
        assertTrue(level.sentParticles.isEmpty());
    }

    @Test
    void eachKindIsTamedByItsOwnItem() {
        Item[] foods = {Items.f_220192_, Items.f_42616_, Items.f_151049_};
        int[] feedings = {5, 5, 25};
        for (int i = 0; i < 3; i++) {
            ServerLevel level = new ServerLevel(0);
            CosmicDragon dragon = spawn(EGGS.get(i), level);
            LocalPlayer player = new LocalPlayer(level);
            ItemStack other = new ItemStack(foods[(i + 1) % 3], 1);
            player.m_21008_(HAND, other);
            assertEquals(InteractionResult.PASS, dragon.m_6071_(player, HAND));
            assertEquals(1, other.m_41613_());
            ItemStack food = new ItemStack(foods[i], 64);
            player.m_21008_(HAND, food);
            for (int fed = 1; fed < feedings[i]; fed++) {
                assertEquals(InteractionResult.CONSUME, dragon.m_6071_(player, HAND));
                assertEquals(fed, dragon.getPersistentData().m_128451_("CosmicTameProgress"));
            }
            assertFalse(dragon.m_21824_());
            assertTrue(level.entityEvents.isEmpty());
            dragon.m_6071_(player, HAND);
            assertTrue(dragon.m_21824_());
            assertEquals(player.m_20148_(), dragon.m_21805_());
            assertFalse(dragon.getPersistentData().contains("CosmicTameProgress"));
            assertEquals(List.of(new Level.EntityEvent(dragon, (byte) 7)), level.entityEvents);
            assertEquals(64 - feedings[i], food.m_41613_());
            assertEquals(InteractionResult.PASS, dragon.m_6071_(player, HAND));
            assertEquals(64 - feedings[i], food.m_41613_());
        }
        ServerLevel level = new ServerLevel(0);
        CosmicDragon dragon = spawn(CosmicEntities.SPACE_EGG, level);
        LocalPlayer creative = new LocalPlayer(level);
        creative.m_150110_().f_35937_ = true;
        ItemStack food = new ItemStack(Items.f_220192_, 1);
        creative.m_21008_(HAND, food);
        dragon.m_6071_(creative, HAND);
        assertEquals(1, food.m_41613_());
        assertEquals(1, dragon.getPersistentData().m_128451_("CosmicTameProgress"));
    }

    @Test
    void onlyAPlayerWithAnEmptyHandRidesATamedDragonAlone() {
        ServerLevel level = new ServerLevel(0);
        CosmicDragon dragon = spawn(CosmicEntities.SPACE_EGG, level);
        LocalPlayer player = new LocalPlayer(level);
        assertEquals(InteractionResult.PASS, dragon.m_6071_(player, HAND));
        dragon.m_7105_(true);
        player.m_21008_(HAND, new ItemStack(Items.f_42616_, 1));
        assertEquals(InteractionResult.PASS, dragon.m_6071_(player, HAND));
        assertNull(player.m_20202_());
        player.m_21008_(HAND, ItemStack.EMPTY);
        assertEquals(InteractionResult.CONSUME, dragon.m_6071_(player, HAND));
        assertSame(dragon, player.m_20202_());
        LocalPlayer second = new LocalPlayer(level);
        assertEquals(InteractionResult.PASS, dragon.m_6071_(second, HAND));
        assertNull(second.m_20202_());
        CosmicDragon free = spawn(CosmicEntities.TIME_EGG, level);
        free.m_7105_(true);
        assertFalse(spawn(CosmicEntities.SPACE_EGG, level).m_20329_(free));
        assertEquals(List.of(player), dragon.m_20197_());
    }

    @Test
    void aRiddenDragonFliesAlongItsRidersLook() {
        ServerLevel level = new ServerLevel(0);
        CosmicDragon dragon = spawn(CosmicEntities.SPACE_EGG, level);
        dragon.m_7105_(true);
        LocalPlayer rider = new LocalPlayer(level);
        dragon.m_6071_(rider, HAND);
        rider.m_146926_(-30.0F);
        rider.m_146922_(90.0F);
        Vec3 before = dragon.m_20182_();
        dragon.m_8119_();
        assertEquals(90.0F, dragon.m_146908_());
        Vec3 moved = dragon.m_20182_().m_82549_(before.m_82490_(-1.0));
        assertEquals(-0.75 * Math.cos(Math.toRadians(30.0)), moved.f_82479_, 1.0E-6);
        assertEquals(0.375, moved.f_82480_, 1.0E-6);
        assertEquals(0.0, moved.f_82481_, 1.0E-6);
        tick(dragon, 20);
        assertTrue(dragon.getFlightPitch() > 0.9F);
        rider.m_146926_(0.0F);
        tick(dragon, 20);
        assertTrue(dragon.getFlightPitch() < 0.2F);
    }

    @Test
    void aClientCopyGlowsOnMostTicksAndNeverAges() {
        ClientLevel level = new ClientLevel(7);
        CosmicDragon dragon = spawn(CosmicEntities.TIME_EGG, level);
        tick(dragon, 3_000);
        assertEquals(0, dragon.getStage());
        assertTrue(level.particles.size() > 2_300 && level.particles.size() < 2_500, "particles: " + level.particles.size());
        assertTrue(level.particles.stream().allMatch(p -> p.type() == ParticleTypes.f_123810_));
    }

    @Test
    void aFastStageThreeDragonLeavesTheAncientWindTrail() {
        ServerLevel level = new ServerLevel(0);
        CosmicDragon dragon = grown(CosmicEntities.INFINITY_EGG, level);
        Object[][] cases = {{new Vec3(0.3, 0.0, 0.0), Set.of(ParticleTypes.f_123796_)},
                {new Vec3(0.2, 0.13, 0.0), Set.of(ParticleTypes.f_123796_, ParticleTypes.f_123759_)}, {new Vec3(0.19, 0.0, 0.0), Set.of()}};
        for (Object[] movement : cases) {
            level.sentParticles.clear();
            dragon.m_20256_((Vec3) movement[0]);
            dragon.m_8119_();
            assertEquals(movement[1], sentTypes(level), movement[0].toString());
        }
        level.sentParticles.clear();
        CosmicDragon young = spawn(CosmicEntities.INFINITY_EGG, level);
        young.m_20256_(new Vec3(0.5, 0.3, 0.0));
        young.m_8119_();
        assertTrue(level.sentParticles.isEmpty());
    }
}

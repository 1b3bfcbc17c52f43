/*
 * Checks the dragons' rules in server levels and what a client-level copy does: attributes, AI
 * goals, egg blocks, growth, breath, taming, riding, flight and particles. Each test builds fresh
 * levels and spawns through Play; assertions read the particles and entity events a level records.
 * Time passes by ticking one dragon, except in the egg test, which ticks the whole level so that
 * placed blocks advance.
 */
package com.milario.cosmicdragons;

import static com.milario.cosmicdragons.Play.*;
import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import com.milario.cosmicdragons.block.CosmicBlocks;
import com.milario.cosmicdragons.entity.CosmicDragon;
import com.milario.cosmicdragons.entity.InfinityDragon;
import com.milario.cosmicdragons.entity.SpaceDragon;
import com.milario.cosmicdragons.entity.TimeDragon;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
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
import org.junit.jupiter.api.Test;

class DragonTest {
    /**
     * Counts the entries m_148105_ returns for the named private GoalSelector field of Mob, read
     * by reflection; a wrong name throws NoSuchFieldException.
     */
    private static int goals(Mob mob, String selector) throws ReflectiveOperationException {
        Field field = Mob.class.getDeclaredField(selector);
        field.setAccessible(true);
        return ((GoalSelector) field.get(mob)).m_148105_().size();
    }

    private static Set<Object> sentTypes(ServerLevel level) { return level.sentParticles.stream().map(Level.Particles::type).collect(Collectors.toSet()); }

    @Test
    void eachDragonHasTheSharedAttributes() {
        for (var egg : EGGS) {
            CosmicDragon dragon = spawn(egg, new ServerLevel(0));
            assertEquals(220.0F, dragon.m_21223_());
            assertEquals(List.of(0.35, 0.7, 16.0, 64.0), List.of(dragon.m_21133_(Attributes.f_22279_), dragon.m_21133_(Attributes.f_22280_),
                    dragon.m_21133_(Attributes.f_22281_), dragon.m_21133_(Attributes.f_22277_)));
        }
    }

    @Test
    void spawnEggsMakeTheirKindWithGoalsOnlyInAServerLevel() throws ReflectiveOperationException {
        List<Class<?>> kinds = List.of(SpaceDragon.class, TimeDragon.class, InfinityDragon.class);
        for (int i = 0; i < 3; i++) {
            CosmicDragon dragon = spawn(EGGS.get(i), new ServerLevel(0));
            assertSame(kinds.get(i), dragon.getClass());
            // Server copies hold 6 entries in f_21345_ and 3 in f_21346_; the same egg in a client
            // level yields none, so goals are added only server-side.
            assertEquals(List.of(6, 3), List.of(goals(dragon, "f_21345_"), goals(dragon, "f_21346_")));
            CosmicDragon copy = spawn(EGGS.get(i), new ClientLevel(0));
            assertEquals(0, goals(copy, "f_21345_") + goals(copy, "f_21346_"));
        }
    }

    @Test
    void placedEggsBurstAboveThemselvesAndTheNestNever() {
        load();
        ServerLevel level = new ServerLevel(3);
        var blocks = List.of(CosmicBlocks.COSMIC_NEST, CosmicBlocks.SPACE_EGG, CosmicBlocks.TIME_EGG, CosmicBlocks.INFINITY_EGG);
        for (int i = 0; i < 4; i++) {
            BlockItem item = (BlockItem) net.minecraftforge.registries.ForgeRegistries.ITEMS.getValue(blocks.get(i).getId());
            level.m_7731_(new BlockPos(i * 4, 64, -2), item.m_40614_().m_49966_(), 3);
        }
        // Twenty thousand level ticks; burst x values are block x + 0.5, e.g. 4 gives 4.5, so the
        // missing 0.5 means the nest at x = 0 never burst.
        for (int i = 0; i < 20_000; i++) level.m_8793_(() -> true);
        assertEquals(Set.of(4.5, 8.5, 12.5), level.sentParticles.stream().map(p -> p.pos().f_82479_).collect(Collectors.toSet()));
        for (Level.Particles burst : level.sentParticles) {
            // Each burst is 8 f_123810_ particles at y 65.0, one above the blocks at 64, and z
            // -1.5, the centre of block z -2.
            assertEquals(List.of(ParticleTypes.f_123810_, 8, 65.0, -1.5), List.of(burst.type(), burst.count(), burst.pos().f_82480_, burst.pos().f_82481_));
        }
    }

    @Test
    void dragonsGrowThroughFourStagesOnTheServer() {
        CosmicDragon dragon = spawn(EGGS.get(0), new ServerLevel(0));
        // Cumulative ticks: the stages begin at 2 400, 9 600 and 19 200.
        int[] ticks = {2_399, 2_400, 9_599, 9_600, 19_199, 19_200};
        int[] stages = {0, 1, 1, 2, 2, 3};
        float[] scales = {0.45F, 0.80F, 1.45F, 5.80F};
        for (int i = 0; i < ticks.length; i++) {
            // Ticks only the gap from the previous mark, e.g. 2 400 − 2 399 = 1, so the total
            // ticked equals ticks[i] at each check.
            tick(dragon, ticks[i] - (i == 0 ? 0 : ticks[i - 1]));
            assertEquals(stages[i], dragon.getStage(), "after " + ticks[i]);
            assertEquals(scales[stages[i]], dragon.renderScale());
        }
        CosmicDragon loaded = spawn(EGGS.get(0), dragon.m_9236_());
        // A fresh dragon reads the tag the grown one writes; one tick later it still reports stage
        // 3, so the stage survives saving and loading.
        loaded.m_20258_(dragon.m_20240_(new CompoundTag()));
        loaded.m_8119_();
        assertEquals(3, loaded.getStage(), "after saving and loading");
    }

    @Test
    void breathHitsATargetWithinRangeSevenTimesEvery180Ticks() {
        for (int kind : new int[] {0, 2}) {
            ServerLevel level = new ServerLevel(0);
            CosmicDragon dragon = spawn(EGGS.get(kind), level);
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
            // Trace: idle through 99 ticks, breathing by 119 with seven hits of 3.0 for space or
            // 15.0 for infinity, stopped at 120, no hits through 279, and breathing again at 280,
            // which is 180 after tick 100.
            tick(dragon, 99);
            assertFalse(dragon.isBreathing());
            tick(dragon, 20);
            assertTrue(dragon.isBreathing());
            assertEquals(Collections.nCopies(7, kind == 0 ? 3.0F : 15.0F), hits);
            // Every particle is past z 1.8, ahead of the mouth, toward the target at z 12.
            assertTrue(level.sentParticles.stream().allMatch(p -> p.pos().f_82481_ > 1.8), "ahead of the mouth");
            assertEquals(Set.of(ParticleTypes.f_123760_, ParticleTypes.f_123810_), sentTypes(level));
            tick(dragon, 1);
            assertFalse(dragon.isBreathing());
            tick(dragon, 159);
            assertEquals(7, hits.size());
            tick(dragon, 1);
            assertTrue(dragon.isBreathing());
        }
        ServerLevel level = new ServerLevel(0);
        CosmicDragon dragon = spawn(EGGS.get(0), level);
        LocalPlayer far = new LocalPlayer(level);
        far.m_6034_(32.0, 0.0, 0.0);
        dragon.m_6710_(far);
        // A target 32 blocks off is out of reach: 400 ticks leave its health at 20 and send
        // nothing.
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
            // The next kind's food, at (i + 1) % 3, gives PASS and is not consumed.
            ItemStack other = new ItemStack(foods[(i + 1) % 3], 1);
            assertEquals(InteractionResult.PASS, use(dragon, player, other));
            assertEquals(1, other.m_41613_());
            ItemStack food = new ItemStack(foods[i], 64);
            // Each feeding before the last gives CONSUME and raises CosmicTameProgress in the
            // persistent data by one.
            for (int fed = 1; fed < feedings[i]; fed++) {
                assertEquals(InteractionResult.CONSUME, use(dragon, player, food));
                assertEquals(fed, dragon.getPersistentData().m_128451_("CosmicTameProgress"));
            }
            assertFalse(dragon.m_21824_());
            assertTrue(level.entityEvents.isEmpty());
            // The last feeding tames: m_21805_ matches the player's m_20148_, the progress key is
            // removed and one entity event 7 is recorded.
            use(dragon, player, food);
            assertTrue(dragon.m_21824_());
            assertEquals(player.m_20148_(), dragon.m_21805_());
            assertFalse(dragon.getPersistentData().contains("CosmicTameProgress"));
            assertEquals(List.of(new Level.EntityEvent(dragon, (byte) 7)), level.entityEvents);
            // Tamed dragons refuse the food, so the stack falls by exactly feedings[i], e.g. 64 −
            // 25 = 39.
            assertEquals(InteractionResult.PASS, use(dragon, player, food));
            assertEquals(64 - feedings[i], food.m_41613_());
        }
        ServerLevel level = new ServerLevel(0);
        LocalPlayer creative = new LocalPlayer(level);
        // With f_35937_ set in the player's m_150110_(), feeding leaves the one item in the stack.
        creative.m_150110_().f_35937_ = true;
        ItemStack food = new ItemStack(Items.f_220192_, 1);
        use(spawn(EGGS.get(0), level), creative, food);
        assertEquals(1, food.m_41613_());
    }

    @Test
    void onlyAPlayerWithAnEmptyHandRidesATamedDragonAlone() {
        ServerLevel level = new ServerLevel(0);
        CosmicDragon dragon = spawn(EGGS.get(0), level);
        LocalPlayer player = new LocalPlayer(level);
        // Untamed, an empty hand gets PASS; once tamed, a held item still gives PASS without
        // mounting.
        assertEquals(InteractionResult.PASS, use(dragon, player, ItemStack.EMPTY));
        dragon.m_7105_(true);
        assertEquals(InteractionResult.PASS, use(dragon, player, new ItemStack(Items.f_42616_, 1)));
        assertNull(player.m_20202_());
        assertEquals(InteractionResult.CONSUME, use(dragon, player, ItemStack.EMPTY));
        assertSame(dragon, player.m_20202_());
        LocalPlayer second = new LocalPlayer(level);
        // A second player gets PASS, so the dragon keeps one rider.
        assertEquals(InteractionResult.PASS, use(dragon, second, ItemStack.EMPTY));
        CosmicDragon free = spawn(EGGS.get(1), level);
        // A fresh dragon is refused as a rider of another dragon, and the passengers stay the
        // first player alone.
        assertFalse(spawn(EGGS.get(0), level).m_20329_(free));
        assertEquals(List.of(player), dragon.m_20197_());
    }

    @Test
    void aRiddenDragonFliesAlongItsRidersLook() {
        ServerLevel level = new ServerLevel(0);
        CosmicDragon dragon = spawn(EGGS.get(0), level);
        dragon.m_7105_(true);
        LocalPlayer rider = new LocalPlayer(level);
        use(dragon, rider, ItemStack.EMPTY);
        // Pitch -30 and yaw 90: one tick turns the dragon to yaw 90 and moves it 0.75 along the
        // look, -0.75·cos 30 ≈ -0.6495 on x and 0.75·sin 30 = 0.375 on y, taking the spawn point
        // as origin.
        rider.m_146926_(-30.0F);
        rider.m_146922_(90.0F);
        dragon.m_8119_();
        assertEquals(90.0F, dragon.m_146908_());
        Vec3 moved = dragon.m_20182_();
        assertArrayEquals(new double[] {-0.75 * Math.cos(Math.toRadians(30.0)), 0.375, 0.0}, new double[] {moved.f_82479_, moved.f_82480_, moved.f_82481_}, 1.0E-6);
        tick(dragon, 20);
        assertTrue(dragon.getFlightPitch() > 0.9F);
        rider.m_146926_(0.0F);
        tick(dragon, 20);
        assertTrue(dragon.getFlightPitch() < 0.2F);
        dragon.setRiddenBreathing(true);
        dragon.m_8119_();
        assertTrue(dragon.isBreathing());
    }

    @Test
    void aClientCopyGlowsOnMostTicksAndNeverAges() {
        ClientLevel level = new ClientLevel(7);
        CosmicDragon dragon = spawn(EGGS.get(1), level);
        tick(dragon, 3_000);
        // 2 300 to 2 500 particles in 3 000 ticks is about 77 to 83 percent of ticks, and the
        // stage stays 0 because a client copy does not age.
        assertEquals(0, dragon.getStage());
        assertTrue(level.particles.size() > 2_300 && level.particles.size() < 2_500, "particles: " + level.particles.size());
        assertTrue(level.particles.stream().allMatch(p -> p.type() == ParticleTypes.f_123810_));
    }

    @Test
    void aFastStageThreeDragonLeavesTheAncientWindTrail() {
        ServerLevel level = new ServerLevel(0);
        CosmicDragon dragon = grown(EGGS.get(2), level);
        CosmicDragon young = spawn(EGGS.get(2), level);
        // The trail shows at x speed 0.2 and 0.3 but not at 0.19, adds f_123759_ while rising at
        // 0.13, and never appears for a stage 0 dragon, even at (0.5, 0.3, 0).
        Object[][] cases = {{dragon, new Vec3(0.3, 0.0, 0.0), Set.of(ParticleTypes.f_123796_)},
                {dragon, new Vec3(0.2, 0.13, 0.0), Set.of(ParticleTypes.f_123796_, ParticleTypes.f_123759_)},
                {dragon, new Vec3(0.19, 0.0, 0.0), Set.of()}, {young, new Vec3(0.5, 0.3, 0.0), Set.of()}};
        for (Object[] flight : cases) {
            // Cleared for each case, since growing over 19 200 ticks may already have sent
            // particles.
            level.sentParticles.clear();
            ((CosmicDragon) flight[0]).m_20256_((Vec3) flight[1]);
            ((CosmicDragon) flight[0]).m_8119_();
            assertEquals(flight[2], sentTypes(level), flight[1].toString());
        }
    }
}

/*
 * Holds the behaviour shared by the dragon types: a server-side age counter picks one of four
 * growth stages, the stage sets breath damage and render scale, and a timed breath attack fires at
 * a nearby target. Stage and breathing are synced data fields, written on the server in the tick
 * method and read on both sides through getStage and isBreathing. Each tick first eases the flight
 * pitch and runs rider requests. After that the client only spawns ambient particles, while the
 * server ages the dragon, runs the breath cooldown and damages the target. Subclasses supply the
 * taming item, the feeding count and the particle effects.
 */
package com.milario.cosmicdragons.entity;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomFlyingGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtByTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Shared logic for the flying, tameable cosmic dragons: growth stages, breath
 * attack, taming progress and rider-controlled flight.
 */
public abstract class CosmicDragon extends TamableAnimal {
    /**
     * Growth stage from 0 to 3; only the server tick writes it, and both sides read it for scale
     * and damage.
     */
    protected static final EntityDataAccessor<Integer> STAGE =
            SynchedEntityData.m_135353_(CosmicDragon.class, EntityDataSerializers.f_135028_);
    protected static final EntityDataAccessor<Boolean> BREATHING =
            SynchedEntityData.m_135353_(CosmicDragon.class, EntityDataSerializers.f_135035_);

    /**
     * Ticks until the next automatic breath; starting at 100 keeps a fresh dragon from breathing
     * at once, and each breath resets it to 180.
     */
    private int breathCooldown = 100;
    /**
     * Ticks left in the current breath, counted down from 20; it drives the particles, the damage
     * and the breathing flag.
     */
    private int breathTicks;
    /**
     * Server-side age in ticks; it only grows, and the tick method maps it to a stage.
     */
    private int ageTicks;

    // Smoothed value that rises towards 1 while climbing and falls back to 0 otherwise.
    private float flightPitch;

    /**
     * One-shot requests set through the public setters and cleared in consumeRiderControls once
     * they are acted on.
     */
    private boolean riddenBreathing;
    private boolean ancientAbilityRequested;

    public void setRiddenBreathing(boolean breathing) { this.riddenBreathing = breathing; }
    public void setAncientAbilityRequested(boolean ancientAbility) { this.ancientAbilityRequested = ancientAbility; }

    /**
     * A request stays pending until its conditions hold: if the dragon is untamed or has no rider,
     * the flag is kept and retried every tick.
     */
    protected void consumeRiderControls() {
        if (riddenBreathing && m_21824_() && m_6688_() != null) {
            setBreathing(true);
            // Starts the same 20-tick breath the automatic attack uses, but the tick only spawns
            // particles and deals damage when there is a target, so with none only the flag and
            // the countdown run.
            breathTicks = 20;
            riddenBreathing = false;
        }
        // Only stage 3 dragons can use the ancient ability.
        if (ancientAbilityRequested && getStage() >= 3 && m_21824_() && m_6688_() != null) {
            performAncientAbility();
            ancientAbilityRequested = false;
        }
    }

    /**
     * Ancient burst: a cloud of particles around the dragon and an upward push.
     */
    protected void performAncientAbility() {
        // Runs on the server only, so a client call neither spawns particles nor changes velocity.
        if (m_9236_() instanceof ServerLevel level) {
            level.m_8767_(ParticleTypes.f_123759_, m_20185_(), m_20186_() + 1.0, m_20189_(), 18, 2.0, 1.0, 2.0, 0.08D);
            // Adds 0.45 to the vertical velocity and leaves the horizontal part unchanged.
            m_20256_(m_20184_().m_82520_(0.0, 0.45, 0.0));
        }
    }

    public float getFlightPitch() { return flightPitch; }

    protected abstract boolean isTamingItem(ItemStack stack);
    protected abstract int tamingAmount();

    public void setBreathing(boolean b) { this.f_19804_.m_135381_(BREATHING, b); }

    /** Normalized movement direction, or the look vector while nearly standing still. */
    public Vec3 getFlightDirection() {
        Vec3 velocity = m_20184_();
        // Falling back to the look vector avoids normalizing a near-zero velocity, whose direction
        // would be meaningless.
        return velocity.m_82556_() < 1.0E-4D ? m_20154_() : velocity.m_82541_();
    }

    protected void updateFlightPitch() {
        // Climbing means a vertical velocity above 0.12; level flight and descent both ease the
        // value back toward 0, with 0.12 and 0.08 passed as the step for rising and falling.
        if (m_20184_().f_82480_ > 0.12D) flightPitch = Mth.m_14179_(0.12F, flightPitch, 1.0F);
        else flightPitch = Mth.m_14179_(0.08F, flightPitch, 0.0F);
    }

    protected CosmicDragon(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
        // FlyingMoveControl with a maximum turn of 12 and hovering enabled drives goal-based
        // flight.
        this.f_21342_ = new FlyingMoveControl(this, 12, true);
        this.m_20242_(true);
        // Starts untamed; the interaction handler makes the same call with true when taming
        // completes.
        this.m_7105_(false);
    }

    @Override
    protected void m_8097_() {
        // Both fields must be defined here before any get or set; the defaults are stage 0 and not
        // breathing.
        super.m_8097_();
        this.f_19804_.m_135372_(STAGE, 0);
        this.f_19804_.m_135372_(BREATHING, false);
    }

    @Override
    protected void m_8099_() {
        // Lower numbers win when goals compete; the target goals put defending the owner first,
        // then retaliation, then any nearby player.
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.2D, true));
        this.f_21345_.m_25352_(3, new FollowOwnerGoal(this, 1.15D, 8.0F, 3.0F, false));
        this.f_21345_.m_25352_(4, new WaterAvoidingRandomFlyingGoal(this, 1.0D));
        this.f_21345_.m_25352_(5, new LookAtPlayerGoal(this, Player.class, 24.0F));
        this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, new OwnerHurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        this.updateFlightPitch();
        // Runs on both sides before the client return, so rider requests are handled on whichever
        // side the setters were called.
        this.consumeRiderControls();
        // On the client, about 80 percent of ticks add one particle in a 2 by 1.3 by 2 box around
        // the dragon, then the method returns before any game logic.
        if (m_9236_().f_46443_) {
            if (m_9236_().f_46441_.m_188501_() < 0.8F) {
                m_9236_().m_7106_(ParticleTypes.f_123810_, m_20185_() + (this.f_19796_.m_188500_() - 0.5) * 2.0, m_20186_() + this.f_19796_.m_188500_() * 1.3, m_20189_() + (this.f_19796_.m_188500_() - 0.5) * 2.0, 0.0, 0.01, 0.0);
            }
            return;
        }
        this.ageTicks++;
        // For example, ageTicks 10000 is past 9600 but below 19200, which gives stage 2; from
        // 19200 on the stage stays at 3.
        int wanted = this.ageTicks < 2_400 ? 0 : this.ageTicks < 9_600 ? 1 : this.ageTicks < 19_200 ? 2 : 3;
        // The stage is written only when it changes, so the synced value is not set again every
        // tick.
        if (wanted != this.f_19804_.m_135370_(STAGE)) this.f_19804_.m_135381_(STAGE, wanted);
        this.addAncientWindParticles();
        if (this.breathCooldown > 0) this.breathCooldown--;
        // 32 * 32 is compared with the squared distance, so the target must be within 32 blocks,
        // and the cooldown must also have reached 0.
        if (this.m_5448_() != null && this.m_20280_(this.m_5448_()) < 32.0 * 32.0 && this.breathCooldown == 0) {
            this.breathCooldown = 180;
            // In the same tick the block below decrements this to 19, so a breath runs through the
            // values 19 down to 0.
            this.breathTicks = 20;
            this.f_19804_.m_135381_(BREATHING, true);
        }
        if (this.breathTicks > 0) {
            this.breathTicks--;
            if (this.m_5448_() != null && m_9236_() instanceof ServerLevel level) {
                Vec3 mouth = m_20182_().m_82549_(m_20154_().m_82490_(2.2)).m_82520_(0.0, 0.65, 0.0);
                // tick runs from 1 on the first breathing tick to 20 on the last, which lets
                // subclasses animate over the breath.
                spawnBreath(level, mouth, m_20154_(), 20 - this.breathTicks);
                // With values 19 to 0, damage lands at 18, 15, 12, 9, 6, 3 and 0, which is seven
                // hits per breath, each dealing breathDamage.
                if (this.breathTicks % 3 == 0) {
                    this.m_5448_().m_6469_(m_269291_().m_269333_(this), breathDamage());
                }
            }
        } else {
            // The flag is cleared one tick after the countdown hits 0, and set to false again on
            // every idle tick after that.
            this.f_19804_.m_135381_(BREATHING, false);
        }
    }

    // Breath damage grows with the growth stage.
    protected float breathDamage() {
        // Stage 3, and any other value, falls to the default of 18.
        return switch (getStage()) {
            case 0 -> 3.0F;
            case 1 -> 6.0F;
            case 2 -> 10.0F;
            default -> 18.0F;
        };
    }
    /**
     * tick is the 1-based step of the current breath; origin is the mouth point, 2.2 blocks along
     * the look vector and 0.65 up.
     */
    protected abstract void spawnBreath(ServerLevel level, Vec3 origin, Vec3 dir, int tick);
    /** The trail a stage-3 dragon leaves while flying fast, sent from the server. */
    protected abstract void addAncientWindParticles();

    public int getStage() { return this.f_19804_.m_135370_(STAGE); }
    public boolean isBreathing() { return this.f_19804_.m_135370_(BREATHING); }

    // The age is saved, so a reloaded dragon keeps its stage from its next server tick.
    @Override public void m_7380_(CompoundTag tag) { super.m_7380_(tag); tag.m_128405_("CosmicAgeTicks", this.ageTicks); }
    @Override public void m_7378_(CompoundTag tag) { super.m_7378_(tag); this.ageTicks = tag.m_128451_("CosmicAgeTicks"); }

    /** Mount a tamed dragon with an empty hand; feeding the taming item adds taming progress. */
    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        // Mounting needs a tamed dragon, an empty hand and no passengers; the ride starts on the
        // server, and both sides return a result.
        if (this.m_21824_() && player.m_21120_(hand).m_41619_() && !this.m_20160_()) {
            if (!m_9236_().f_46443_) player.m_20329_(this);
            return InteractionResult.m_19078_(m_9236_().f_46443_);
        }
        ItemStack held = player.m_21120_(hand);
        // A tamed dragon fed its taming item skips this branch and falls through to the parent
        // handler.
        if (this.isTamingItem(held) && !this.m_21824_()) {
            if (!m_9236_().f_46443_) {
                // Progress lives in the entity's persistent data, so it carries over between
                // feedings; each feeding adds 1.
                int progress = this.getPersistentData().m_128451_("CosmicTameProgress") + 1;
                this.getPersistentData().m_128405_("CosmicTameProgress", progress);
                // For a dragon that needs 5 feedings, the fifth brings progress to 5, sets the
                // tame flag and the owner, removes the counter and broadcasts entity event 7.
                if (progress >= this.tamingAmount()) {
                    this.m_7105_(true);
                    this.m_21816_(player.m_20148_());
                    this.getPersistentData().m_128473_("CosmicTameProgress");
                    m_9236_().m_7605_(this, (byte)7);
                }
            }
            // The item is taken on both sides unless the player's abilities flag is set, including
            // on feedings that do not finish taming.
            if (!player.m_150110_().f_35937_) held.m_41774_(1);
            return InteractionResult.m_19078_(m_9236_().f_46443_);
        }
        return super.m_6071_(player, hand);
    }

    @Override public boolean m_6898_(ItemStack stack) { return stack.m_150930_(Items.f_151049_); }
    @Override public AgeableMob m_142606_(ServerLevel level, AgeableMob partner) { return null; }
    public boolean m_35506_() { return false; }

    /** While ridden by a player, the dragon flies along the rider's look direction. */
    @Override
    public void m_7023_(Vec3 input) {
        // While a player rides, the dragon copies the rider's yaw and sets its velocity to the
        // rider's look vector times 0.75, ignoring the movement input, so it moves every tick even
        // when the rider presses nothing.
        if (this.m_20160_() && this.m_6688_() instanceof Player player) {
            m_146922_(player.m_146908_());
            this.f_19859_ = m_146908_();
            m_20256_(player.m_20154_().m_82490_(0.75));
            m_6478_(MoverType.SELF, m_20184_());
            return;
        }
        super.m_7023_(input);
    }

    /**
     * Allows a single passenger, and only a player; with the getter below, that player is always
     * the controller.
     */
    @Override protected boolean m_7310_(Entity passenger) { return this.m_20197_().isEmpty() && passenger instanceof Player; }
    public LivingEntity m_6688_() { return this.m_20197_().isEmpty() ? null : (LivingEntity)this.m_20197_().get(0); }
    /**
     * All three registered types use this builder, so every dragon gets the same five attribute
     * values, whatever its type or stage.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_().m_22268_(Attributes.f_22276_, 220.0)
                .m_22268_(Attributes.f_22279_, 0.35)
                .m_22268_(Attributes.f_22280_, 0.7)
                .m_22268_(Attributes.f_22281_, 16.0)
                .m_22268_(Attributes.f_22277_, 64.0);
    }

    @Override public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) { return false; }
    /**
     * The renderer reads this and clamps it to at least 0.1; the jump from 1.45 to 5.80 makes
     * stage 3 exactly four times the size of stage 2.
     */
    public float renderScale() {
        return switch (getStage()) {
            case 0 -> 0.45F;
            case 1 -> 0.80F;
            case 2 -> 1.45F;
            default -> 5.80F;
        };
    }
}

/*
 * Supplies the variant with the highest feeding count, a flat breath damage and a two-stream
 * breath that weaves around the aim line.
 */
package com.milario.cosmicdragons.entity;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class InfinityDragon extends CosmicDragon {
    public InfinityDragon(EntityType<? extends InfinityDragon> type, Level level) { super(type, level); }
    /**
     * Replaces the stage table: every stage, even stage 0, deals 15 per hit, so seven hits give
     * 105 per breath.
     */
    @Override protected float breathDamage() { return 15.0F; }
    @Override protected boolean isTamingItem(ItemStack stack) { return stack.m_150930_(Items.f_151049_); }
    /**
     * This is the same item the base class accepts as food, and 25 feedings of it are needed to
     * tame.
     */
    @Override protected int tamingAmount() { return 25; }

    protected void addAncientWindParticles() {
        // Skips below stage 3, on clients and when nearly still; the second kind of particle is
        // added only while climbing faster than 0.12.
        if (getStage() < 3 || !(m_9236_() instanceof ServerLevel level) || this.m_20184_().m_82556_() <= 0.04) return;
        level.m_8767_(ParticleTypes.f_123796_, m_20185_(), m_20186_() + 1.0, m_20189_(), 2, 0.7, 0.25, 0.7, 0.02);
        if (this.m_20184_().f_82480_ > 0.12) level.m_8767_(ParticleTypes.f_123759_, m_20185_(), m_20186_(), m_20189_(), 2, 0.8, 0.15, 0.8, 0.02);
    }

    @Override
    protected void spawnBreath(ServerLevel level, Vec3 origin, Vec3 dir, int tick) {
        for (int i = 0; i < 10; i++) {
            // Ten points 0.75 apart reach 6.75 blocks beyond the mouth.
            Vec3 point = origin.m_82549_(dir.m_82490_(i * 0.75));
            // A sine offset of up to 0.35 that shifts with both step and tick; for example, i=0
            // and tick=1 give sin(0.65)*0.35, about 0.21.
            double spread = Math.sin((i + tick) * 0.65) * 0.35;
            // The two particle types take opposite offsets, so the streams sit on either side of
            // the line and cross as the sine changes sign.
            level.m_8767_(ParticleTypes.f_123810_, point.f_82479_ + spread, point.f_82480_, point.f_82481_ - spread, 7, 0.12, 0.12, 0.12, 0.01);
            level.m_8767_(ParticleTypes.f_123760_, point.f_82479_ - spread, point.f_82480_, point.f_82481_ + spread, 7, 0.12, 0.12, 0.12, 0.02);
        }
        level.m_8767_(ParticleTypes.f_123810_, origin.f_82479_, origin.f_82480_, origin.f_82481_, 28, 0.9, 0.9, 0.9, 0.02);
    }
}

/*
 * Supplies the variant tamed in five feedings, whose breath is a nine-puff stream plus a cloud of
 * a particle type the other breaths do not use.
 */
package com.milario.cosmicdragons.entity;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class TimeDragon extends CosmicDragon {
    public TimeDragon(EntityType<? extends TimeDragon> type, Level level) { super(type, level); }
    @Override protected boolean isTamingItem(ItemStack stack) { return stack.m_150930_(Items.f_42616_); }
    @Override protected int tamingAmount() { return 5; }

    protected void addAncientWindParticles() {
        // Emits wind only at stage 3, only on the server and only while moving; the second kind of
        // particle is added only when climbing above 0.12.
        if (getStage() < 3 || !(m_9236_() instanceof ServerLevel level) || this.m_20184_().m_82556_() <= 0.04) return;
        level.m_8767_(ParticleTypes.f_123796_, m_20185_(), m_20186_() + 1.0, m_20189_(), 2, 0.7, 0.25, 0.7, 0.02);
        if (this.m_20184_().f_82480_ > 0.12) level.m_8767_(ParticleTypes.f_123759_, m_20185_(), m_20186_(), m_20189_(), 2, 0.8, 0.15, 0.8, 0.02);
    }

    /**
     * Breath damage comes from the base stage table, so it grows from 3 to 18 as the dragon ages.
     */
    @Override
    protected void spawnBreath(ServerLevel level, Vec3 origin, Vec3 dir, int tick) {
        for (int i = 0; i < 9; i++) {
            // Nine points 0.75 apart reach 6.0 blocks beyond the mouth.
            Vec3 point = origin.m_82549_(dir.m_82490_(i * 0.75));
            level.m_8767_(ParticleTypes.f_123810_, point.f_82479_, point.f_82480_, point.f_82481_, 5, 0.22, 0.22, 0.22, 0.01);
        }
        // A 24-particle cloud at the mouth, added on every breathing tick.
        level.m_8767_(ParticleTypes.f_175827_, origin.f_82479_, origin.f_82480_, origin.f_82481_, 24, 0.9, 0.9, 0.9, 0.02);
    }
}

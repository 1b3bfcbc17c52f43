/*
 * Block subclass for the dragon eggs whose only addition is an override taking the server level
 * and a random source, which now and then spawns a particle burst at the egg.
 */
package com.milario.cosmicdragons.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/** Simple dragon egg block. */
public class DragonEggBlock extends Block {
    public DragonEggBlock(BlockBehaviour.Properties props) {
        super(props);
    }

    // Rarely emits a small burst of particles above the egg.
    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource rand) {
        // Fires only when m_188503_(1800) yields 0. The burst is placed at pos offset by 0.5, 1
        // and 0.5 on its three coordinates, with a count argument of 8 and spreads of 0.25, 0.2
        // and 0.25.
        if (rand.m_188503_(1800) == 0) {
            level.m_8767_(ParticleTypes.f_123810_,
                    pos.m_123341_() + 0.5, pos.m_123342_() + 1, pos.m_123343_() + 0.5,
                    8, 0.25, 0.2, 0.25, 0.02);
        }
    }
}

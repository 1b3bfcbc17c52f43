// Stand-in of Minecraft's BlockBehaviour: of the properties, keeps random ticking only.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;

public abstract class BlockBehaviour {
    protected final boolean isRandomlyTicking;

    protected BlockBehaviour(Properties properties) { isRandomlyTicking = properties.isRandomlyTicking; }

    @Deprecated
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {}

    public static class Properties {
        private boolean isRandomlyTicking;

        public static Properties m_284310_() { return new Properties(); }
        public Properties m_284180_(MapColor color) { return this; }
        /**
         * Strength is dropped; Minecraft's sets both hardness and blast resistance from it.
         */
        public Properties m_60978_(float strength) { return this; }
        public Properties m_60918_(SoundType sound) { return this; }

        public Properties m_60977_() {
            isRandomlyTicking = true;
            return this;
        }
    }
}

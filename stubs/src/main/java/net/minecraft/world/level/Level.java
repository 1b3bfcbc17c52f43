// Stand-in of Minecraft's Level: blocks, entities, and what was sent, kept to be read.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public abstract class Level {
    /** One particle call: type, position, count, spread (for addParticle: the velocity) and speed. */
    public record Particles(ParticleOptions type, Vec3 pos, int count, Vec3 delta, double speed) {}
    public record EntityEvent(Entity entity, byte id) {}

    public final RandomSource f_46441_;
    public final boolean f_46443_;
    public final List<Entity> entities = new ArrayList<>();
    public final List<Particles> particles = new ArrayList<>();
    public final List<EntityEvent> entityEvents = new ArrayList<>();
    protected final Map<BlockPos, BlockState> blocks = new LinkedHashMap<>();
    private final DamageSources damageSources = new DamageSources();

    protected Level(boolean isClientSide, long seed) {
        f_46443_ = isClientSide;
        f_46441_ = RandomSource.m_216335_(seed);
    }

    /**
     * Always stores and returns true; Minecraft's refuses positions outside the world and applies
     * the update flags.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        blocks.put(pos, state);
        return true;
    }

    /**
     * Unset positions give null here; Minecraft gives air, or void air outside the world.
     */
    public BlockState m_8055_(BlockPos pos) { return blocks.get(pos); }

    public boolean m_7967_(Entity entity) { return entities.add(entity); }

    public void m_7106_(ParticleOptions type, double x, double y, double z, double xd, double yd, double zd) {
        particles.add(new Particles(type, new Vec3(x, y, z), 1, new Vec3(xd, yd, zd), 0.0));
    }

    public void m_7605_(Entity entity, byte id) { entityEvents.add(new EntityEvent(entity, id)); }

    public DamageSources damageSources() { return damageSources; }
}

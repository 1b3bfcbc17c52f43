// Stand-in of Minecraft's ServerLevel: keeps the particles it sends; ticks entities and random-ticking blocks.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ServerLevel extends Level {
    public final List<Level.Particles> sentParticles = new ArrayList<>();

    public ServerLevel(long seed) { super(false, seed); }

    /** Returns the number of players it was sent to: here, every player in the level. */
    public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        sentParticles.add(new Level.Particles(type, new Vec3(x, y, z), count, new Vec3(dx, dy, dz), speed));
        return (int) entities.stream().filter(Player.class::isInstance).count();
    }

    /** Ticks each entity once, then gives each placed block that ticks randomly one random tick. */
    public void m_8793_(BooleanSupplier hasTimeLeft) {
        new ArrayList<>(entities).forEach(Entity::m_8119_);
        blocks.forEach((pos, state) -> {
            if (state.m_60734_().m_6724_(state)) state.m_222972_(this, pos, f_46441_);
        });
    }
}

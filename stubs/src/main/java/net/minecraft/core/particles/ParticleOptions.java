// Stand-in of Minecraft's ParticleOptions.
package net.minecraft.core.particles;

public interface ParticleOptions {
    /** The particle's id, such as "minecraft:poof". */
    String m_5942_();
}

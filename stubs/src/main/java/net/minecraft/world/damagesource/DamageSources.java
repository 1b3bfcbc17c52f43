// Stand-in of Minecraft's DamageSources.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.LivingEntity;

public class DamageSources {
    /**
     * Carries no damage type here.
     */
    public DamageSource m_269333_(LivingEntity attacker) { return new DamageSource(attacker); }
}

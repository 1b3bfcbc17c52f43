// Stand-in of Minecraft's LookAtPlayerGoal: constructor only.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.LivingEntity;

/**
 * Arguments are dropped; Minecraft's goal keeps them and claims the look flag.
 */
public class LookAtPlayerGoal extends Goal {
    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float lookDistance) {}
}

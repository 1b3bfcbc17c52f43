// Stand-in of Minecraft's Attributes: the attributes the mod names.
package net.minecraft.world.entity.ai.attributes;

/**
 * Plain attributes, without the value ranges and defaults of Minecraft's registered
 * RangedAttributes.
 */
public class Attributes {
    public static final Attribute f_22276_ = new Attribute("minecraft:generic.max_health");
    public static final Attribute f_22277_ = new Attribute("minecraft:generic.follow_range");
    public static final Attribute f_22279_ = new Attribute("minecraft:generic.movement_speed");
    public static final Attribute f_22280_ = new Attribute("minecraft:generic.flying_speed");
    public static final Attribute f_22281_ = new Attribute("minecraft:generic.attack_damage");
}

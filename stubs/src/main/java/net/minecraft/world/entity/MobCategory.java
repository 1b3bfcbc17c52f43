// Stand-in of Minecraft's MobCategory (not the game).
package net.minecraft.world.entity;

public enum MobCategory { MONSTER, MISC }

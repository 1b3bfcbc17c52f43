// Stand-in of Minecraft's MoverType (not the game).
package net.minecraft.world.entity;

public enum MoverType { SELF }

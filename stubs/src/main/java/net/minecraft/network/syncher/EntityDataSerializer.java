// Stand-in of Minecraft's EntityDataSerializer (not the game).
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {}

// Stand-in of Minecraft's EntityDataAccessor (not the game): the id of one synched value.
package net.minecraft.network.syncher;

public record EntityDataAccessor<T>(int id, EntityDataSerializer<T> serializer) {}

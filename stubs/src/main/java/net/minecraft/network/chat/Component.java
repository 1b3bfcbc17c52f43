// Stand-in of Minecraft's Component: a text's type, nothing more.
package net.minecraft.network.chat;

public interface Component {}

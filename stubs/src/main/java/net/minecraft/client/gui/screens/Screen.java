// Stand-in of Minecraft's Screen: an open menu or text screen, nothing drawn.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected Screen(Component title) {}
}

// Stand-in of Minecraft's KeyMapping.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
    private final String name, category;
    private final InputConstants.Key key;

    /**
     * Unlike Minecraft's, registers itself in no static lookup map.
     */
    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
        this.name = name;
        this.key = type.m_84895_(keyCode);
        this.category = category;
    }

    public String m_90860_() { return name; }
    public String m_90858_() { return category; }
    public InputConstants.Key getKey() { return key; }
}

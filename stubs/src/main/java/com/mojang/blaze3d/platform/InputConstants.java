// Stand-in of Minecraft's InputConstants: key types and keys.
package com.mojang.blaze3d.platform;

public class InputConstants {
    public enum Type {
        KEYSYM, SCANCODE, MOUSE;

        public Key m_84895_(int keyCode) { return new Key(keyCode); }
    }

    public static final class Key {
        private final int value;

        private Key(int value) { this.value = value; }

        /** The GLFW key code. */
        public int m_84873_() { return value; }
    }
}

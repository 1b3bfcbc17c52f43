// Stand-in of Minecraft's CompoundTag: only the int tags the mod keeps.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Integer> tags = new HashMap<>();

    public void m_128405_(String key, int value) { tags.put(key, value); }
    public int m_128451_(String key) { return tags.getOrDefault(key, 0); }
    public void m_128473_(String key) { tags.remove(key); }
    public boolean contains(String key) { return tags.containsKey(key); }
}

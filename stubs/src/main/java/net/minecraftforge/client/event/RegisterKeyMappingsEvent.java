// Stand-in of Forge's RegisterKeyMappingsEvent.
package net.minecraftforge.client.event;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.eventbus.api.Event;

public class RegisterKeyMappingsEvent extends Event {
    /** Every registered mapping by its name: the stand-in's key options. */
    public static final Map<String, KeyMapping> MAPPINGS = new LinkedHashMap<>();

    public void register(KeyMapping key) { MAPPINGS.put(key.m_90860_(), key); }
}

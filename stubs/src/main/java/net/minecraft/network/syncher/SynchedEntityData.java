// Stand-in of Minecraft's SynchedEntityData, with no network.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private final Map<Integer, Object> items = new HashMap<>();

    public static <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> owner, EntityDataSerializer<T> serializer) {
        // Ids come from one global counter here; the game counts per entity class, starting after
        // its parent class's ids.
        return new EntityDataAccessor<>(NEXT_ID.getAndIncrement(), serializer);
    }

    public <T> void m_135372_(EntityDataAccessor<T> key, T value) {
        if (items.putIfAbsent(key.id(), value) != null) throw new IllegalArgumentException("Duplicate id value for " + key.id());
    }

    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> key) { return (T) item(key); }

    public <T> void m_135381_(EntityDataAccessor<T> key, T value) {
        item(key);
        items.put(key.id(), value);
    }

    private Object item(EntityDataAccessor<?> key) {
        Object value = items.get(key.id());
        if (value == null) throw new IllegalArgumentException("Synched data " + key.id() + " was never defined");
        return value;
    }
}

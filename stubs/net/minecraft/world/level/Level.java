// Stand-in for Minecraft's Level: the entities of a world, on the server or the client side.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

public class Level {
    private final boolean clientSide;
    private final List<Entity> entities = new ArrayList<>();

    public Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public boolean isClientSide() {
        return clientSide;
    }

    /** Posts EntityJoinLevelEvent, then keeps the entity unless a handler discarded it. */
    public boolean addFreshEntity(Entity entity) {
        NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this));
        // A handler can refuse only by discarding; NeoForge's event is also cancelable.
        if (entity.isRemoved()) {
            return false;
        }
        return entities.add(entity);
    }

    /** A copy, so that handlers may add and discard entities while they walk it. */
    public List<Entity> getAllEntities() {
        entities.removeIf(Entity::isRemoved);
        return List.copyOf(entities);
    }
}

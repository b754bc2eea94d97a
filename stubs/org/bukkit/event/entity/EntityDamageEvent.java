package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

/**
 * Stand-in for Bukkit's event of an entity taking damage, and what caused it.
 */
public class EntityDamageEvent extends Event {
	private final Entity entity;
	private final DamageCause cause;

	public enum DamageCause {
		BLOCK_EXPLOSION, CONTACT, CUSTOM, DROWNING, ENTITY_ATTACK, ENTITY_EXPLOSION, FALL, FALLING_BLOCK, FIRE,
		FIRE_TICK, LAVA, LIGHTNING, POISON, MAGIC, MELTING, PROJECTILE, STARVATION
	}

	/**
	 * Unlike Bukkit's, this event carries no damage amount.
	 */
	public EntityDamageEvent(Entity entity, DamageCause cause) {
		this.entity = entity;
		this.cause = cause;
	}

	public Entity getEntity() {
		return entity;
	}

	public DamageCause getCause() {
		return cause;
	}
}

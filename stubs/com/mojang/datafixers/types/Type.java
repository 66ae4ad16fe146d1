// Stand-in for com.mojang.datafixers.types.Type (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package com.mojang.datafixers.types;

/**
 * No members, unlike the datafixers Type.
 */
public class Type<A> {
}

// Stand-in for com.mojang.authlib.GameProfile (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package com.mojang.authlib;

import java.util.Objects;
import java.util.UUID;

/** A player's account: id and name. */
public class GameProfile {
    private final UUID id;
    private final String name;

    /**
     * Never validates; authlib throws IllegalArgumentException when the id is null and the name is
     * blank.
     */
    public GameProfile(UUID id, String name) {
        this.id = id;
        this.name = name;
    }

    public UUID getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GameProfile)) return false;
        GameProfile g = (GameProfile) o;
        return Objects.equals(id, g.id) && Objects.equals(name, g.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name);
    }

    @Override
    public String toString() {
        return "GameProfile[id=" + id + ", name=" + name + "]";
    }
}

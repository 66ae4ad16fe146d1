// Stand-in for net.minecraft.state.DirectionProperty (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.state;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import net.minecraft.util.Direction;

public class DirectionProperty extends net.minecraft.state.EnumProperty<net.minecraft.util.Direction> {
    protected DirectionProperty(String name, Collection<Direction> values) {
        super(name, Direction.class, values);
    }

    /** Host-internal: a facing property over the given directions, in that order. */
    public static DirectionProperty create(String name, Direction... values) {
        return new DirectionProperty(name, Arrays.asList(values));
    }

    /** Host-internal: a facing property over the directions of an iterable (e.g. Direction.Plane.HORIZONTAL). */
    public static DirectionProperty create(String name, Iterable<Direction> values) {
        List<Direction> list = new ArrayList<>();
        for (Direction d : values) list.add(d);
        return new DirectionProperty(name, list);
    }
}

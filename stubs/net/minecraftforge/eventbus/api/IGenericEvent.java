// Stand-in for net.minecraftforge.eventbus.api.IGenericEvent (Forge event bus API).
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Type;

public interface IGenericEvent<T> {
    Type getGenericType();
}

// Stand-in for net.minecraftforge.fml.event.lifecycle.FMLLoadCompleteEvent (Forge host API): the last loading stage on the mod bus.
package net.minecraftforge.fml.event.lifecycle;

public class FMLLoadCompleteEvent extends ModLifecycleEvent {
    public FMLLoadCompleteEvent() {
    }
}

// Stand-in for net.minecraftforge.client.event.EntityViewRenderEvent (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraftforge.client.event;

/** Posted while the world view is set up for a frame. */
public class EntityViewRenderEvent extends net.minecraftforge.eventbus.api.Event {
    private final double renderPartialTicks;

    public EntityViewRenderEvent(double renderPartialTicks) {
        this.renderPartialTicks = renderPartialTicks;
    }

    public double getRenderPartialTicks() {
        return renderPartialTicks;
    }

    /** The fog density of the frame; a listener sets it and cancels the event to apply it. */
    @net.minecraftforge.eventbus.api.Cancelable
    public static class FogDensity extends net.minecraftforge.client.event.EntityViewRenderEvent {
        private float density;

        public FogDensity(double renderPartialTicks, float density) {
            super(renderPartialTicks);
            this.density = density;
        }

        public float getDensity() {
            return density;
        }

        public void setDensity(float density) {
            this.density = density;
        }
    }
}

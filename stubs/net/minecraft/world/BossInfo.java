// Stand-in for net.minecraft.world.BossInfo (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.world;

import java.util.UUID;

import net.minecraft.util.text.ITextComponent;

public abstract class BossInfo {
    private final UUID uniqueId;
    protected ITextComponent name;
    protected float percent = 1.0F;
    protected Color color;
    protected Overlay overlay;

    public BossInfo(UUID uniqueId, ITextComponent name, Color color, Overlay overlay) {
        this.uniqueId = uniqueId;
        this.name = name;
        this.color = color;
        this.overlay = overlay;
    }

    public void func_186735_a(float percent) {
        this.percent = percent;
    }

    public void func_186739_a(ITextComponent name) {
        this.name = name;
    }

    /** Host-internal readers. */
    public UUID getUniqueId() {
        return uniqueId;
    }

    public ITextComponent getName() {
        return name;
    }

    public float getPercent() {
        return percent;
    }

    /**
     * This stub has only PURPLE here and PROGRESS below; the game's enums have more colours and
     * notched overlays.
     */
    public static enum Color {
        PURPLE;
    }

    public static enum Overlay {
        PROGRESS;
    }
}

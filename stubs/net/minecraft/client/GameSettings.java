// Stand-in for net.minecraft.client.GameSettings (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.client;

import net.minecraft.client.settings.GraphicsFanciness;
import net.minecraft.client.settings.KeyBinding;

public class GameSettings {
    public final KeyBinding field_151445_Q = new KeyBinding("key.inventory", 69, "key.categories.inventory");
    public GraphicsFanciness field_238330_f_ = GraphicsFanciness.FANCY;
}

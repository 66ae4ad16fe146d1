// Stand-in for net.minecraft.item.DyeItem (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.item;

public class DyeItem extends net.minecraft.item.Item {
    private final DyeColor color;

    /**
     * Unlike vanilla, this dye does not colour sheep.
     */
    public DyeItem(DyeColor color, Item.Properties properties) {
        super(properties);
        this.color = color;
    }

    public DyeColor func_195962_g() {
        return color;
    }
}

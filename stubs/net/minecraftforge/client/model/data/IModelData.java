// Stand-in for net.minecraftforge.client.model.data.IModelData (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraftforge.client.model.data;

/**
 * Forge's IModelData declares hasProperty, getData and setData; this stub declares none.
 */
public interface IModelData {
    /** Host-internal: model data carrying nothing. */
    IModelData EMPTY = new IModelData() {
    };
}

// Stand-in for net.minecraft.world.gen.feature.structure.IStructurePieceType (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.world.gen.feature.structure;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.world.gen.feature.template.TemplateManager;

/** Rebuilds a saved structure piece from its NBT. */
public interface IStructurePieceType {
    StructurePiece load(TemplateManager templates, CompoundNBT nbt);
}

// Stand-in for net.minecraft.nbt.NBTUtil (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.nbt;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.state.Property;
import net.minecraft.util.ResourceLocation;

/** Block states to and from NBT: {Name:"ns:path", Properties:{facing:"north", ...}}. */
public class NBTUtil {
    /** The state saved by writeBlockState; air when the block is unknown, unknown values keep the default. */
    public static BlockState func_190008_d(CompoundNBT tag) {
        if (tag == null || !tag.func_150297_b("Name", 8)) return Blocks.field_150350_a.func_176223_P();
        Block block;
        // A malformed name gives air in this stub; in Minecraft the ResourceLocation constructor
        // throws ResourceLocationException here, and readBlockState does not catch it.
        try {
            ResourceLocation id = new ResourceLocation(tag.func_74779_i("Name"));
            block = net.minecraftforge.registries.ForgeRegistries.BLOCKS.containsKey(id)
                ? net.minecraftforge.registries.ForgeRegistries.BLOCKS.getValue(id) : null;
        } catch (RuntimeException e) {
            block = null;
        }
        if (block == null) return Blocks.field_150350_a.func_176223_P();
        BlockState state = block.func_176223_P();
        if (tag.func_150297_b("Properties", 10)) {
            CompoundNBT props = tag.func_74775_l("Properties");
            for (Property<?> p : state.getProperties()) {
                if (props.func_150297_b(p.getName(), 8)) state = withValue(state, p, props.func_74779_i(p.getName()));
            }
        }
        return state;
    }

    public static CompoundNBT func_190009_a(BlockState state) {
        CompoundNBT tag = new CompoundNBT();
        ResourceLocation id = state.func_177230_c().getRegistryName();
        tag.func_74778_a("Name", id == null ? "minecraft:air" : id.toString());
        if (!state.getProperties().isEmpty()) {
            CompoundNBT props = new CompoundNBT();
            for (Property<?> p : state.getProperties()) props.func_74778_a(p.getName(), valueName(state, p));
            tag.func_218657_a("Properties", props);
        }
        return tag;
    }

    private static <T extends Comparable<T>> String valueName(BlockState state, Property<T> p) {
        return p.getName(state.func_177229_b(p));
    }

    private static <T extends Comparable<T>> BlockState withValue(BlockState state, Property<T> p, String value) {
        return p.parseValue(value).map(v -> state.func_206870_a(p, v)).orElse(state);
    }
}

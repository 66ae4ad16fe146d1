// Stand-in for net.minecraftforge.common.ForgeSpawnEggItem (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraftforge.common;

import java.util.function.Supplier;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemUseContext;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** A spawn egg whose entity type is resolved late (a RegistryObject); used on a block it spawns the entity on that face. */
public class ForgeSpawnEggItem extends net.minecraft.item.Item {
    private final Supplier<? extends EntityType<?>> typeSupplier;
    private final int primaryColor;
    private final int secondaryColor;

    public ForgeSpawnEggItem(Supplier<? extends EntityType<?>> type, int primaryColor, int secondaryColor, Properties props) {
        super(props);
        this.typeSupplier = type;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
    }

    public EntityType<?> getType() {
        return typeSupplier.get();
    }

    /** tintIndex 0 is the egg's base colour, 1 its spots. */
    public int getColor(int tintIndex) {
        return tintIndex == 0 ? primaryColor : secondaryColor;
    }

    @Override
    public ActionResultType func_195939_a(ItemUseContext context) {
        World world = context.func_195991_k();
        if (world.field_72995_K) return ActionResultType.SUCCESS;
        BlockPos pos = context.func_195995_a();
        Direction face = context.func_196000_l();
        BlockPos at = face == null ? pos.func_177984_a() : pos.func_177972_a(face);
        // Unlike vanilla spawn eggs, used on a spawner this does not change its entity type, and
        // the stack's NBT and custom name are not applied to the entity.
        Entity entity = getType().func_200721_a(world);
        if (entity == null) return ActionResultType.FAIL;
        entity.func_70107_b(at.func_177958_n() + 0.5D, at.func_177956_o(), at.func_177952_p() + 0.5D);
        world.func_217376_c(entity);
        ItemStack stack = context.func_195996_i();
        if (context.func_195999_j() == null || !context.func_195999_j().func_184812_l_()) stack.func_190918_g(1);
        return ActionResultType.CONSUME;
    }
}

// Stand-in for net.minecraftforge.fluids.FluidStack (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraftforge.fluids;

import net.minecraft.fluid.Fluid;
import net.minecraft.fluid.Fluids;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.registries.ForgeRegistries;

/** An amount (mB) of one fluid, with an optional tag. */
public class FluidStack {
    public static final FluidStack EMPTY = new FluidStack(Fluids.EMPTY, 0);

    private final Fluid fluid;
    private int amount;
    private CompoundNBT tag;

    public FluidStack(Fluid fluid, int amount) {
        // A null fluid becomes Fluids.EMPTY here, where Forge's constructor throws
        // IllegalArgumentException.
        this.fluid = fluid == null ? Fluids.EMPTY : fluid;
        this.amount = amount;
    }

    public FluidStack(Fluid fluid, int amount, CompoundNBT nbt) {
        this(fluid, amount);
        if (nbt != null) tag = nbt.func_74737_b();
    }

    public FluidStack(FluidStack stack, int amount) {
        this(stack.getFluid(), amount, stack.tag);
    }

    public static FluidStack loadFluidStackFromNBT(CompoundNBT nbt) {
        if (nbt == null || !nbt.func_74764_b("FluidName")) return EMPTY;
        ResourceLocation id = new ResourceLocation(nbt.func_74779_i("FluidName"));
        if (!ForgeRegistries.FLUIDS.containsKey(id)) return EMPTY;
        FluidStack stack = new FluidStack(ForgeRegistries.FLUIDS.getValue(id), nbt.func_74762_e("Amount"));
        if (nbt.func_74764_b("Tag")) stack.tag = nbt.func_74775_l("Tag");
        return stack;
    }

    public CompoundNBT writeToNBT(CompoundNBT nbt) {
        ResourceLocation id = fluid.getRegistryName();
        nbt.func_74778_a("FluidName", id == null ? "minecraft:empty" : id.toString());
        nbt.func_74768_a("Amount", amount);
        if (tag != null) nbt.func_218657_a("Tag", tag);
        return nbt;
    }

    public final Fluid getFluid() {
        return isEmpty() ? Fluids.EMPTY : fluid;
    }

    public boolean isEmpty() {
        return amount <= 0 || fluid == Fluids.EMPTY || fluid.isEmpty();
    }

    public int getAmount() {
        return isEmpty() ? 0 : amount;
    }

    public void setAmount(int amount) {
        if (this == EMPTY) throw new IllegalStateException("Can't modify the empty stack.");
        this.amount = amount;
    }

    public void grow(int amount) {
        setAmount(this.amount + amount);
    }

    public void shrink(int amount) {
        setAmount(this.amount - amount);
    }

    public boolean hasTag() {
        return tag != null;
    }

    public CompoundNBT getTag() {
        return tag;
    }

    public void setTag(CompoundNBT tag) {
        if (this == EMPTY) throw new IllegalStateException("Can't modify the empty stack.");
        this.tag = tag;
    }

    public String getTranslationKey() {
        // Forge asks the fluid's FluidAttributes for this key, so a custom translationKey set on
        // the attributes' builder is honoured there; this stub ignores it and always derives the
        // key from the registry name.
        ResourceLocation id = getFluid().getRegistryName();
        return id == null ? "fluid.unnamed" : "fluid." + id.func_110624_b() + "." + id.func_110623_a();
    }

    public ITextComponent getDisplayName() {
        return new TranslationTextComponent(getTranslationKey());
    }

    public FluidStack copy() {
        return new FluidStack(getFluid(), amount, tag);
    }

    /** Same fluid and tag, any amount. */
    public boolean isFluidEqual(FluidStack other) {
        return other != null && getFluid() == other.getFluid()
                && (tag == null ? other.tag == null : tag.equals(other.tag));
    }

    public boolean containsFluid(FluidStack other) {
        return isFluidEqual(other) && amount >= other.amount;
    }

    public boolean isFluidStackIdentical(FluidStack other) {
        return isFluidEqual(other) && amount == other.amount;
    }

    @Override
    public String toString() {
        return amount + "mB " + getFluid().getRegistryName();
    }
}

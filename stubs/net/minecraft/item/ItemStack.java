// Stand-in for net.minecraft.item.ItemStack (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.item;

import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.IItemProvider;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;

/**
 * A count of one item, with an optional NBT tag. Damage lives in the tag under "Damage"; a
 * custom name under display.Name. Saved as {id:"ns:path", Count:<byte>, tag:{...}}.
 */
public final class ItemStack {
    public static final ItemStack field_190927_a = new ItemStack((Item) null, 0);

    private static final Pattern JSON_TEXT = Pattern.compile("^\\{\\s*\"text\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"\\s*\\}$");

    @Nullable
    private final Item item;
    private int count;
    @Nullable
    private CompoundNBT tag;

    public ItemStack(IItemProvider provider) {
        this(provider, 1);
    }

    public ItemStack(IItemProvider provider, int count) {
        Item it = provider == null ? null : provider.func_199767_j();
        if ((it == null || it == Items.AIR) && provider instanceof Block) it = BlockItem.itemOf((Block) provider);
        this.item = it;
        this.count = count;
    }

    // ---- item and count ----

    public boolean func_190926_b() {
        if (this == field_190927_a) return true;
        return item == null || item == Items.AIR || count <= 0;
    }

    /** The item (air for an empty stack). */
    public Item func_77973_b() {
        return func_190926_b() ? Items.AIR : item;
    }

    public int func_190916_E() {
        return func_190926_b() ? 0 : count;
    }

    public void func_190920_e(int count) {
        if (this == field_190927_a) return;
        this.count = count;
    }

    public void func_190917_f(int amount) {
        func_190920_e(count + amount);
    }

    public void func_190918_g(int amount) {
        func_190917_f(-amount);
    }

    /** Takes up to {@code amount} items off this stack into a new stack. */
    public ItemStack func_77979_a(int amount) {
        int n = Math.min(amount, func_190916_E());
        if (n <= 0) return field_190927_a;
        ItemStack part = func_77946_l();
        part.func_190920_e(n);
        func_190918_g(n);
        return part;
    }

    public int func_77976_d() {
        return func_190926_b() ? 64 : item.getMaxStackSize();
    }

    public ItemStack func_77946_l() {
        if (func_190926_b()) return field_190927_a;
        ItemStack copy = new ItemStack(item, count);
        if (tag != null) copy.tag = tag.func_74737_b();
        return copy;
    }

    // ---- tag ----

    public boolean func_77942_o() {
        return !func_190926_b() && tag != null && !tag.isEmpty();
    }

    @Nullable
    public CompoundNBT func_77978_p() {
        return tag;
    }

    public CompoundNBT func_196082_o() {
        if (tag == null) func_77982_d(new CompoundNBT());
        return tag;
    }

    public void func_77982_d(@Nullable CompoundNBT tag) {
        if (this == field_190927_a) return;
        this.tag = tag;
    }

    // ---- damage ----

    /** Host-internal: whether the item has durability. */
    public boolean isDamageable() {
        return !func_190926_b() && item.getMaxDamage() > 0 && (tag == null || !tag.func_74767_n("Unbreakable"));
    }

    public int func_77958_k() {
        return func_190926_b() ? 0 : item.getMaxDamage();
    }

    public int func_77952_i() {
        return tag == null ? 0 : tag.func_74762_e("Damage");
    }

    public void func_196085_b(int damage) {
        func_196082_o().func_74768_a("Damage", Math.max(0, damage));
    }

    public boolean func_77951_h() {
        return isDamageable() && func_77952_i() > 0;
    }

    /**
     * Wears the item by {@code amount} (not for creative players). When worn out, one item is
     * used up and {@code onBroken} runs with the entity.
     */
    public <T extends LivingEntity> void func_222118_a(int amount, T entity, Consumer<T> onBroken) {
        // Unlike the game, damage is applied on client and server alike, Unbreaking never spares a
        // point and no break statistic is recorded; the break test is the same, e.g. damage 30 of
        // 32 plus 3 gives 33, at least 32, so one item is used up and damage goes back to 0.
        if (!isDamageable() || amount <= 0) return;
        if (entity instanceof PlayerEntity && ((PlayerEntity) entity).field_71075_bZ.field_75098_d) return;
        int damage = func_77952_i() + amount;
        if (damage >= func_77958_k()) {
            if (onBroken != null) onBroken.accept(entity);
            func_190918_g(1);
            func_196085_b(0);
        } else {
            func_196085_b(damage);
        }
    }

    /** getAttributeModifiers: what the stack adds to its holder's attributes while in the slot. */
    public com.google.common.collect.Multimap<net.minecraft.entity.ai.attributes.Attribute, net.minecraft.entity.ai.attributes.AttributeModifier> func_111283_C(net.minecraft.inventory.EquipmentSlotType slot) {
        return func_190926_b() ? com.google.common.collect.ImmutableMultimap.of() : item.getAttributeModifiers(slot, this);
    }

    // ---- names / use ----

    /** The custom name (display.Name) if any, else the item's name. */
    public ITextComponent func_200301_q() {
        // The game parses any JSON text component and drops a Name it cannot parse; this stub
        // reads only a {"text":"..."} object or a quoted string and shows anything else as raw
        // text.
        if (tag != null && tag.func_150297_b("display", 10)) {
            CompoundNBT display = tag.func_74775_l("display");
            if (display.func_150297_b("Name", 8)) return new StringTextComponent(plainName(display.func_74779_i("Name")));
        }
        return func_77973_b().func_200295_i(this);
    }

    private static String plainName(String raw) {
        Matcher m = JSON_TEXT.matcher(raw.trim());
        if (m.matches()) return m.group(1).replace("\\\"", "\"").replace("\\\\", "\\");
        if (raw.length() >= 2 && raw.startsWith("\"") && raw.endsWith("\"")) return raw.substring(1, raw.length() - 1);
        return raw;
    }

    public int func_77988_m() {
        return func_77973_b().func_77626_a(this);
    }

    // ---- comparing ----

    /** Same item (ignores count and tag). */
    public boolean func_77969_a(ItemStack other) {
        return !other.func_190926_b() && !func_190926_b() && other.item == item;
    }

    public static boolean func_179545_c(ItemStack a, ItemStack b) {
        if (a == b) return true;
        return !a.func_190926_b() && !b.func_190926_b() && a.func_77969_a(b);
    }

    public static boolean func_77970_a(ItemStack a, ItemStack b) {
        if (a.func_190926_b() && b.func_190926_b()) return true;
        if (a.func_190926_b() || b.func_190926_b()) return false;
        // Unlike the game, which tells a missing tag from an empty one and also compares
        // capabilities, an empty tag counts here as no tag and capabilities are not looked at.
        CompoundNBT ta = a.tag != null && !a.tag.isEmpty() ? a.tag : null;
        CompoundNBT tb = b.tag != null && !b.tag.isEmpty() ? b.tag : null;
        return ta == null ? tb == null : ta.equals(tb);
    }

    public static boolean func_77989_b(ItemStack a, ItemStack b) {
        if (a.func_190926_b() && b.func_190926_b()) return true;
        if (a.func_190926_b() || b.func_190926_b()) return false;
        return a.count == b.count && a.item == b.item && func_77970_a(a, b);
    }

    // ---- NBT ----

    public CompoundNBT func_77955_b(CompoundNBT nbt) {
        ResourceLocation id = func_77973_b().getRegistryName();
        nbt.func_74778_a("id", id == null ? "minecraft:air" : id.toString());
        nbt.func_74774_a("Count", (byte) func_190916_E());
        if (tag != null && !func_190926_b()) nbt.func_218657_a("tag", tag.func_74737_b());
        return nbt;
    }

    /** The stack saved by write, or EMPTY when the item is unknown. */
    public static ItemStack func_199557_a(CompoundNBT nbt) {
        if (nbt == null || !nbt.func_150297_b("id", 8)) return field_190927_a;
        Items.init();
        Item item;
        try {
            item = net.minecraftforge.registries.ForgeRegistries.ITEMS.getValue(new ResourceLocation(nbt.func_74779_i("id")));
        } catch (RuntimeException e) {
            return field_190927_a;
        }
        if (item == null) return field_190927_a;
        ItemStack stack = new ItemStack(item, nbt.func_74771_c("Count"));
        if (nbt.func_150297_b("tag", 10)) stack.tag = nbt.func_74775_l("tag").func_74737_b();
        return stack.func_190926_b() ? field_190927_a : stack;
    }

    @Override
    public String toString() {
        // The game prints only count and item; the tag is added here.
        return func_190916_E() + " " + func_77973_b() + (func_77942_o() ? " " + tag : "");
    }
}

/*
 * Keeps a current aspect list and a base list for the node. On the server, every 20 game ticks,
 * the tick raises each aspect that is below its base by one point, or by two with the BRIGHT
 * modifier, and never past the base. Devices draw through the take methods, which only lower the
 * current list, while the add side accepts nothing. Type, modifier, id and both lists are saved to
 * NBT and read back by name.
 */
package dratabex.common.tiles;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.tileentity.ITickableTileEntity;

import dratabex.api.TileDratabex;
import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.AspectList;
import dratabex.api.nodes.INode;
import dratabex.api.nodes.NodeModifier;
import dratabex.api.nodes.NodeType;
import dratabex.common.config.ConfigTileEntities;

/**
 * Energized node, made by a node transducer from a held node. It cannot be drained by a wand;
 * devices draw its aspects through the mana net, and each second every aspect drawn below its
 * base comes back by one point (two for a bright node).
 */
public class TileNodeEnergized extends TileDratabex implements INode, ITickableTileEntity {

    private static final String K_TYPE = "type";
    private static final String K_MODIFIER = "modifier";
    private static final String K_ID = "nodeId";
    private static final String K_BASE = "AspectsBase";

    private AspectList aspects = new AspectList();
    private AspectList aspectsBase = new AspectList();
    private NodeType nodeType = NodeType.NORMAL;
    private NodeModifier nodeModifier = null;
    private String id = "";

    public TileNodeEnergized() {
        super(ConfigTileEntities.NODE_ENERGIZED.get());
    }

    @Override
    public void func_73660_a() {
        // Client copies and tiles without a world never refill; only the server changes the
        // amounts.
        if (field_145850_b == null || field_145850_b.field_72995_K) return;
        // A game time divisible by 20 gives one refill step per second.
        if (field_145850_b.func_82737_E() % 20 != 0) return;
        int step = nodeModifier == NodeModifier.BRIGHT ? 2 : 1;
        boolean changed = false;
        for (Aspect a : aspectsBase.getAspects()) {
            int have = aspects.getAmount(a);
            int base = aspectsBase.getAmount(a);
            if (have < base) {
                // The refill is capped at the gap: with base 10, have 9 and a bright step of 2,
                // min(2, 1) = 1 lands exactly on 10.
                aspects.add(a, Math.min(step, base - have));
                changed = true;
            }
        }
        // The tile is marked dirty only when some aspect rose, so a full node does not save every
        // second.
        if (changed) func_70296_d();
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public AspectList getAspects() {
        return aspects;
    }

    @Override
    public void setAspects(AspectList aspects) {
        // A null list is replaced by an empty one rather than being stored.
        this.aspects = aspects == null ? new AspectList() : aspects.copy();
    }

    @Override
    public AspectList getAspectsBase() {
        return aspectsBase;
    }

    @Override
    public NodeType getNodeType() {
        return nodeType;
    }

    @Override
    public NodeModifier getNodeModifier() {
        return nodeModifier;
    }

    @Override
    public boolean doesContainerAccept(Aspect tag) {
        return false;
    }

    /** Energized nodes take nothing in. */
    @Override
    public int addToContainer(Aspect tag, int amount) {
        // The result is the leftover, so returning the whole amount tells callers that none of it
        // was stored.
        return amount;
    }

    @Override
    public boolean takeFromContainer(Aspect tag, int amount) {
        // The tile is marked dirty only when reduce reports success.
        if (!aspects.reduce(tag, amount)) return false;
        func_70296_d();
        return true;
    }

    @Override
    public boolean takeFromContainer(AspectList ot) {
        // The check is all or nothing: nothing is reduced unless every requested amount is
        // present, so the per-aspect results below are not checked.
        if (!doesContainerContain(ot)) return false;
        for (Aspect a : ot.getAspects()) {
            aspects.reduce(a, ot.getAmount(a));
        }
        func_70296_d();
        return true;
    }

    @Override
    public boolean doesContainerContainAmount(Aspect tag, int amount) {
        return aspects.getAmount(tag) >= amount;
    }

    @Override
    public boolean doesContainerContain(AspectList ot) {
        // A null request fails, while an empty list passes the loop and returns true.
        if (ot == null) return false;
        for (Aspect a : ot.getAspects()) {
            if (aspects.getAmount(a) < ot.getAmount(a)) return false;
        }
        return true;
    }

    @Override
    public int containerContains(Aspect tag) {
        return aspects.getAmount(tag);
    }

    /** Same keys as a node, so a node's data can move in and out unchanged. */
    @Override
    public void readCustomNBT(CompoundNBT nbt) {
        aspects.readFromNBT(nbt);
        aspectsBase.readFromNBT(nbt, K_BASE);
        // The type falls back to NORMAL when the stored name is missing or matches no type.
        nodeType = NodeType.NORMAL;
        for (NodeType t : NodeType.values()) {
            if (t.name().equals(nbt.func_74779_i(K_TYPE))) nodeType = t;
        }
        // The modifier stays null when no modifier key was written, which matches writeCustomNBT
        // skipping the key for a null modifier.
        nodeModifier = null;
        for (NodeModifier m : NodeModifier.values()) {
            if (m.name().equals(nbt.func_74779_i(K_MODIFIER))) nodeModifier = m;
        }
        id = nbt.func_74779_i(K_ID);
    }

    @Override
    public void writeCustomNBT(CompoundNBT nbt) {
        aspects.writeToNBT(nbt);
        aspectsBase.writeToNBT(nbt, K_BASE);
        nbt.func_74778_a(K_TYPE, nodeType.name());
        if (nodeModifier != null) {
            nbt.func_74778_a(K_MODIFIER, nodeModifier.name());
        }
        nbt.func_74778_a(K_ID, id);
    }
}

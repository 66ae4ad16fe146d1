/*
 * Keeps a captured node's aspects, base aspects, type, modifier and id in fields, and
 * writeCustomNBT and readCustomNBT save and restore the same keys. The getters return the stored
 * AspectList objects themselves, so a change made through them changes the jar's own state.
 */
package dratabex.common.tiles;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.tileentity.TileEntityType;

import dratabex.api.aspects.AspectList;
import dratabex.api.nodes.NodeModifier;
import dratabex.api.nodes.NodeType;
import dratabex.common.config.ConfigTileEntities;

/**
 * A jar holding a captured aura node. The node lies dormant: it keeps its aspects, base amounts,
 * type, modifier and id in the node's own NBT format (what TileNode writes at capture), and the
 * jar drops with them unless drop is cleared.
 */
public class TileJarNode extends TileJar {

    private static final String K_TYPE = "type";
    private static final String K_MODIFIER = "modifier";
    private static final String K_ID = "nodeId";
    private static final String K_BASE = "AspectsBase";

    private AspectList aspects = new AspectList();
    private AspectList aspectsBase = new AspectList();
    private NodeType nodeType = NodeType.NORMAL;
    private NodeModifier nodeModifier = null;
    private String id = "";
    public boolean drop = true;

    public TileJarNode() {
        super((TileEntityType<?>) ConfigTileEntities.JAR_NODE.get());
    }

    public AspectList getAspects() {
        return aspects;
    }

    public AspectList getAspectsBase() {
        return aspectsBase;
    }

    public NodeType getNodeType() {
        return nodeType;
    }

    public NodeModifier getNodeModifier() {
        return nodeModifier;
    }

    public String getId() {
        return id;
    }

    @Override
    public void readCustomNBT(CompoundNBT nbt) {
        aspects.readFromNBT(nbt);
        // Base amounts go under their own key, K_BASE, so they stay apart from the current aspects
        // in the same compound.
        aspectsBase.readFromNBT(nbt, K_BASE);
        // The type is reset first, so a missing or unknown type name falls back to NORMAL. Names
        // must match the enum constant exactly.
        nodeType = NodeType.NORMAL;
        for (NodeType t : NodeType.values()) {
            if (t.name().equals(nbt.func_74779_i(K_TYPE))) nodeType = t;
        }
        // writeCustomNBT leaves this key out when there is no modifier, so a missing key reads
        // back as null.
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

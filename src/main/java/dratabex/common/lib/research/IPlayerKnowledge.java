/*
 * Contract for one player's knowledge record. It covers research completion and stages, discovered
 * aspects, scanned objects, entities and phenomena, several warp counters and per-tag aspect
 * pools, all keyed by strings. The whole record can be written to and read from NBT.
 */
package dratabex.common.lib.research;

import java.util.ArrayList;

import net.minecraft.nbt.CompoundNBT;

import dratabex.api.aspects.AspectList;

public interface IPlayerKnowledge {

    ArrayList<String> getResearchCompleted();

    boolean isResearchComplete(String key);

    void completeResearch(String key);

    void removeResearch(String key);

    AspectList getAspectsDiscovered();

    void setAspectsDiscovered(AspectList aspectList);

    ArrayList<String> getObjectsScanned();

    boolean isObjectScanned(String itemkey);

    void addObjectScanned(String itemkey);

    ArrayList<String> getEntitiesScanned();

    boolean isEntityScanned(String entitykey);

    void addEntityScanned(String entitykey);

    ArrayList<String> getPhenomenaScanned();

    boolean isPhenomenonScanned(String phenomkey);

    void addPhenomenonScanned(String phenomkey);

    /**
     * Warp is kept as separate perm, sticky and temp values plus a counter, and each has a getter,
     * a setter and an adder; getWarpTotal is declared apart from them.
     */
    int getWarpPerm();

    int getWarpSticky();

    int getWarpTemp();

    int getWarpTotal();

    int getWarpCounter();

    void setWarpPerm(int amount);

    void setWarpSticky(int amount);

    void setWarpTemp(int amount);

    void setWarpCounter(int amount);

    void addWarpPerm(int amount);

    void addWarpSticky(int amount);

    void addWarpTemp(int amount);

    void addWarpCounter(int amount);

    /**
     * Pool amounts are shorts, so totals must stay within -32768 to 32767.
     */
    short getAspectPoolFor(String tag);

    void addAspectPool(String tag, short amount);

    void setAspectPool(String tag, short amount);

    /**
     * Stages are ints tracked per key, alongside the completed-research list.
     */
    int getResearchStage(String key);

    void setResearchStage(String key, int stage);

    void advanceResearchStage(String key);

    CompoundNBT serializeNBT();

    void deserializeNBT(CompoundNBT nbt);

    void backup(String name);

    void wipeKnowledge();

}

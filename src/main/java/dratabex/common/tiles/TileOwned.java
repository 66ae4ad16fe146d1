package dratabex.common.tiles;

import java.util.ArrayList;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.nbt.StringNBT;
import net.minecraft.tileentity.TileEntityType;

import dratabex.api.TileDratabex;

/**
 * A tile with an owner and an access list, such as the arcane door. The owner is kept by player
 * name. Each access entry is a player name behind a one-character level: "0" lets the player use
 * the device, "1" also lets them hand out keys.
 */
public class TileOwned extends TileDratabex {

    /** Name of the player who placed the device; empty when nobody owns it. */
    public String owner = "";
    public ArrayList<String> accessList = new ArrayList<>();

    public TileOwned(TileEntityType<?> type) {
        super(type);
    }

    @Override
    public void readCustomNBT(CompoundNBT nbt) {
        // A missing owner reads as empty, meaning unowned.
        owner = nbt.func_74779_i("owner");
        // A fresh list makes reading replace the entries instead of appending to them.
        accessList = new ArrayList<>();
        // 8 == TAG_STRING
        ListNBT list = nbt.func_150295_c("access", 8);
        // A stored list of another tag type reads as empty.
        for (int i = 0; i < list.size(); i++) {
            accessList.add(list.func_150307_f(i));
        }
    }

    @Override
    public void writeCustomNBT(CompoundNBT nbt) {
        nbt.func_74778_a("owner", owner);
        ListNBT list = new ListNBT();
        for (String name : accessList) {
            // Each entry is written whole, level character included.
            list.add(StringNBT.func_229705_a_(name));
        }
        nbt.func_218657_a("access", list);
    }
}

package dratabex.common.tiles;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.LongArrayNBT;
import net.minecraft.nbt.NBTUtil;
import net.minecraft.tileentity.TileEntityType;

import dratabex.api.TileDratabex;
import dratabex.common.config.ConfigTileEntities;

public class TileWarded extends TileDratabex {

    public static final String NBT_OWNER_MOST    = "owner_uuid_most";
    public static final String NBT_OWNER_LEAST   = "owner_uuid_least";
    public static final String NBT_TRUSTED       = "trusted";
    public static final String NBT_LIGHT         = "ll";
    public static final String NBT_BLOCK_STATE   = "blockState";
    // Legacy NBT keys — read for migration on load; the hash is only written back while no UUID owner exists.
    public static final String NBT_LEGACY_OWNER_INT    = "oi";
    public static final String NBT_LEGACY_OWNER_STRING = "owner";

    /** UUID of the player who owns this block.  {@code null} means no owner is set. */
    public UUID ownerUuid = null;
    /** UUIDs of players trusted to break / manage this warded block alongside the owner. */
    public Set<UUID> trustedPlayers = new HashSet<>();
    /**
     * Hash of the display name of a legacy (pre-UUID) owner, used for migration.
     * Zero means no legacy owner is stored.
     */
    public int legacyOwnerHash = 0;

    /** The block-state this warded block mimics.  Defaults to stone. */
    public BlockState field_195045_e = Blocks.field_150348_b.func_176223_P();
    /** Light level 0-15 radiated by this block. */
    public byte light = 0;

    public TileWarded() {
        super(ConfigTileEntities.WARDED.get());
    }

    // -------------------------------------------------------------------------
    // Owner / trusted helpers
    // -------------------------------------------------------------------------

    /** Set the owner to the given player, using their stable UUID. */
    public void setOwner(PlayerEntity player) {
        if (player == null) return;
        // Setting a UUID owner drops the legacy hash, which then stops being saved.
        ownerUuid = player.func_110124_au();
        legacyOwnerHash = 0;
        func_70296_d();
    }

    /**
     * Returns {@code true} if the given player owns this block.
     * When a UUID owner is set, only UUID is checked.
     * When only a legacy hash is present, we fall back to comparing the
     * player's display name hash.
     */
    public boolean isOwner(PlayerEntity player) {
        if (player == null) return false;
        if (ownerUuid != null) {
            return ownerUuid.equals(player.func_110124_au());
        }
        if (legacyOwnerHash != 0) {
            // Compares against the player's current display name hash, so a renamed legacy owner
            // no longer matches.
            return legacyOwnerHash == player.func_200200_C_().getString().hashCode();
        }
        return false;
    }

    /** Add a player to the trusted list. */
    public void addTrusted(UUID uuid) {
        if (uuid == null) return;
        if (trustedPlayers.add(uuid)) {
            func_70296_d();
        }
    }

    /** Remove a player from the trusted list. */
    public void removeTrusted(UUID uuid) {
        if (uuid == null) return;
        if (trustedPlayers.remove(uuid)) {
            func_70296_d();
        }
    }

    /**
     * Returns {@code true} if the given player is in creative mode,
     * the owner, or a trusted player.  Anyone else is denied.
     * Trusted players only count once a UUID owner is set.
     */
    public boolean isOwnerOrTrusted(PlayerEntity player) {
        if (player == null) return false;
        // Creative-mode players bypass protection entirely.
        if (player.field_71075_bZ != null && player.field_71075_bZ.field_75098_d) return true;
        if (isOwner(player)) return true;
        // With only a legacy owner, or no owner at all, the trusted set is ignored.
        if (ownerUuid == null) return false;
        return trustedPlayers.contains(player.func_110124_au());
    }

    /**
     * Returns an unmodifiable view of the trusted player UUID set.
     */
    public Set<UUID> getTrustedPlayers() {
        return Collections.unmodifiableSet(trustedPlayers);
    }

    // -------------------------------------------------------------------------
    // NBT
    // -------------------------------------------------------------------------

    @Override
    public void readCustomNBT(CompoundNBT nbt) {
        // Owner UUID
        ownerUuid = null;
        if (nbt.func_150297_b(NBT_OWNER_MOST, 4) && nbt.func_150297_b(NBT_OWNER_LEAST, 4)) {
            // 4 == TAG_LONG
            long most  = nbt.func_74763_f(NBT_OWNER_MOST);
            long least = nbt.func_74763_f(NBT_OWNER_LEAST);
            // An all-zero pair is treated as no owner, matching what writeCustomNBT produces by
            // omitting the keys.
            if (most != 0 || least != 0) {
                ownerUuid = new UUID(most, least);
            }
        }

        // Trusted players (stored as a long[] with pairs: [most0, least0, most1, least1, ...])
        // 12 == TAG_LONG_ARRAY
        trustedPlayers = new HashSet<>();
        if (nbt.func_150297_b(NBT_TRUSTED, 12)) {
            long[] arr = nbt.func_197645_o(NBT_TRUSTED);
            // An odd-length array drops its trailing long; zero pairs are skipped.
            int pairs = arr.length / 2;
            for (int i = 0; i < pairs; i++) {
                long most  = arr[i * 2];
                long least = arr[i * 2 + 1];
                if (most != 0 || least != 0) {
                    trustedPlayers.add(new UUID(most, least));
                }
            }
        }

        // Legacy migration: populate legacyOwnerHash if we have no UUID but have old NBT
        migrateLegacyOwner(nbt);

        // Light level 0-15; clamp to the valid range.
        light = nbt.func_74771_c(NBT_LIGHT);
        // Read as a signed byte, so stored values above 127 come back negative and clamp to 0.
        if (light < 0)  light = 0;
        if (light > 15) light = 15;

        // Restore mimicked block state, falling back to stone if the
        // saved state is missing, air or unparseable (e.g. a removed block mod).
        if (nbt.func_74764_b(NBT_BLOCK_STATE)) {
            try {
                BlockState read = NBTUtil.func_190008_d(nbt.func_74775_l(NBT_BLOCK_STATE));
                if (read != null && read.func_177230_c() != Blocks.field_150350_a) {
                    field_195045_e = read;
                } else {
                    field_195045_e = Blocks.field_150348_b.func_176223_P();
                }
            } catch (Throwable ignored) {
                field_195045_e = Blocks.field_150348_b.func_176223_P();
            }
        } else {
            field_195045_e = Blocks.field_150348_b.func_176223_P();
        }
    }

    /**
     * If a pre-UUID owner is stored, populate {@link #legacyOwnerHash} so that
     * {@link #isOwner} can still gate access until a UUID owner is set.
     */
    public void migrateLegacyOwner(CompoundNBT nbt) {
        if (ownerUuid != null) {
            // Already on the new format — no legacy migration needed.
            legacyOwnerHash = 0;
            return;
        }
        // 99 == any numeric tag type
        if (nbt.func_150297_b(NBT_LEGACY_OWNER_INT, 99)) {
            legacyOwnerHash = nbt.func_74762_e(NBT_LEGACY_OWNER_INT);
        } else {
            legacyOwnerHash = 0;
        }
        // Also migrate the older "owner" string tag
        if (legacyOwnerHash == 0 && nbt.func_150297_b(NBT_LEGACY_OWNER_STRING, 8)) {
            String s = nbt.func_74779_i(NBT_LEGACY_OWNER_STRING);
            if (s != null && !s.isEmpty()) {
                legacyOwnerHash = s.hashCode();
            }
        }
    }

    @Override
    public void writeCustomNBT(CompoundNBT nbt) {
        if (ownerUuid != null) {
            nbt.func_74772_a(NBT_OWNER_MOST,  ownerUuid.getMostSignificantBits());
            nbt.func_74772_a(NBT_OWNER_LEAST, ownerUuid.getLeastSignificantBits());
        }
        // Only save the legacy hash if we still have one without a UUID
        // (preserve it as a fallback).
        if (ownerUuid == null && legacyOwnerHash != 0) {
            // Written under the integer key, so a string-only legacy owner is stored as a hash
            // from then on.
            nbt.func_74768_a(NBT_LEGACY_OWNER_INT, legacyOwnerHash);
        }
        if (!trustedPlayers.isEmpty()) {
            // Two longs per UUID, most significant bits first, the layout readCustomNBT expects.
            long[] arr = new long[trustedPlayers.size() * 2];
            int idx = 0;
            for (UUID uuid : trustedPlayers) {
                arr[idx++] = uuid.getMostSignificantBits();
                arr[idx++] = uuid.getLeastSignificantBits();
            }
            nbt.func_218657_a(NBT_TRUSTED, new LongArrayNBT(arr));
        }
        nbt.func_74774_a(NBT_LIGHT, light);
        nbt.func_218657_a(NBT_BLOCK_STATE, NBTUtil.func_190009_a(field_195045_e));
    }
}

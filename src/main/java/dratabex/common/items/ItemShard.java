/*
 * Item variant that records an integer shard type fixed at construction and exposes it read-only.
 */
package dratabex.common.items;

import net.minecraft.item.Item;

public class ItemShard extends Item {

	private final int shardType;

	public ItemShard(final Properties props, final int shardType) {
		super(props);
		this.shardType = shardType;
	}

	public int getShardType() {
		return shardType;
	}

}

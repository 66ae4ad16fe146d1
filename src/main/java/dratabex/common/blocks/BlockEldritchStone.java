/*
 * A plain block with no behaviour beyond the properties passed to it.
 */
package dratabex.common.blocks;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;

public class BlockEldritchStone extends Block{
    public BlockEldritchStone(AbstractBlock.Properties properties){
        super(properties);
    }
}

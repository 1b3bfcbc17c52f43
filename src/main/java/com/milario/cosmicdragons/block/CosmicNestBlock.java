/*
 * Block subclass that adds no behaviour; everything it does comes from Block and the properties
 * passed to its constructor.
 */
package com.milario.cosmicdragons.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/** A plain nest block. */
public class CosmicNestBlock extends Block {

    public CosmicNestBlock(BlockBehaviour.Properties props) {
        super(props);
    }
}

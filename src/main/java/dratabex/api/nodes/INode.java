package dratabex.api.nodes;

import dratabex.api.aspects.AspectList;
import dratabex.api.aspects.IAspectContainer;

/**
 * An aura node: an aspect container with an id, a type, a modifier and the base amounts it
 * regenerates to.
 */
public interface INode extends IAspectContainer {

    /** Unique id of the node. */
    String getId();

    /** The amounts the node regenerates towards. */
    AspectList getAspectsBase();

    /**
     * The node's kind. The strength modifier is a separate value, see getNodeModifier.
     */
    NodeType getNodeType();

    /** The node's modifier, or null for none. */
    NodeModifier getNodeModifier();
}

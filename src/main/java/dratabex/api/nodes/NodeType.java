package dratabex.api.nodes;

/**
 * Kinds of aura node.
 */
public enum NodeType {
    /**
     * Reordering these changes their ordinals and the order of values().
     */
    NORMAL, UNSTABLE, DARK, PURE, HUNGRY, CORRUPTED
}

package dratabex.api.nodes;

/**
 * Strength modifiers of an aura node.
 */
public enum NodeModifier {
    /**
     * Reordering these changes their ordinals and the order of values().
     */
    BRIGHT, PALE, FADING
}

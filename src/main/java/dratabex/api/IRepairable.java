package dratabex.api;

/**
 * Marks an item that the repair enchantment may mend over time.
 */
public interface IRepairable {
}

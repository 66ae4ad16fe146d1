package dratabex.api;

/**
 * Marks an item that may sit in the research table's ink slot.
 */
public interface IScribeTools {
}

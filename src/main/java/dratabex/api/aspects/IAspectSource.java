package dratabex.api.aspects;

/**
 * An aspect container that other devices may draw from (e.g. the infusion altar's sources).
 */
public interface IAspectSource extends IAspectContainer {
}

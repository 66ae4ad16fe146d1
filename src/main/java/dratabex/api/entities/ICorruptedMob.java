package dratabex.api.entities;

/**
 * Marks a mob born of corruption: flux and corruption spare it.
 */
public interface ICorruptedMob {
}

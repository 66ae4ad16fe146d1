package dratabex.api.aspects;

/**
 * Something that stores aspects: tiles such as the alembic, the centrifuge, the essence
 * reservoir and the wand pedestal.
 */
public interface IAspectContainer {

    /**
     * The aspects held; setAspects replaces the whole content with the list given.
     */
    AspectList getAspects();

    void setAspects(AspectList aspects);

    /** Whether this container takes the aspect at all. */
    boolean doesContainerAccept(Aspect tag);

    /**
     * Adds up to the amount.
     *
     * @return the part of the amount that did not fit
     */
    int addToContainer(Aspect tag, int amount);

    /** Takes the amount only when it is all there. */
    boolean takeFromContainer(Aspect tag, int amount);

    /** Takes every amount of the list only when all of it is there. */
    boolean takeFromContainer(AspectList ot);

    boolean doesContainerContainAmount(Aspect tag, int amount);

    boolean doesContainerContain(AspectList ot);

    /** The amount held of the aspect. */
    int containerContains(Aspect tag);
}

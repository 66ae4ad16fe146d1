// Stand-in for mezz.jei.api.helpers.IJeiHelpers (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package mezz.jei.api.helpers;

public interface IJeiHelpers {
    IGuiHelper getGuiHelper();

    /** Host-internal. */
    class Impl implements IJeiHelpers {
        private final IGuiHelper guiHelper = new IGuiHelper.Impl();

        @Override
        public IGuiHelper getGuiHelper() {
            return guiHelper;
        }
    }
}

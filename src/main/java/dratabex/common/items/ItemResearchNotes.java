/*
 * Implements a research note whose behaviour depends on the ResearchNoteData that ResearchManager
 * reads from the stack: a research key and whether the note is complete. Right-clicking a blank
 * note asks ResearchManager.findHiddenResearch for a key and writes a freshly created note's data
 * into the stack, or turns the note into knowledge fragments when the answer is "FAIL".
 * Right-clicking a complete note teaches its research and any qualifying siblings, or yields
 * fragments if the research is already known. The display name, glint check and tooltip all read
 * the same data and look the research up in ResearchCategories, falling back to defaults when the
 * key is missing or unknown.
 */
package dratabex.common.items;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dratabex.api.DratabexApi;
import dratabex.api.research.ResearchCategories;
import dratabex.api.research.ResearchItem;
import dratabex.common.config.ConfigItems;
import dratabex.common.config.ConfigSounds;
import dratabex.common.lib.research.ResearchManager;
import dratabex.common.lib.research.ResearchNoteData;

public class ItemResearchNotes extends Item {

	public ItemResearchNotes(final Properties props) {
		super(props);
	}

	/**
	 * True only when the stack carries note data marked complete; blank or unreadable stacks
	 * return false.
	 */
	@Override
	public boolean func_77636_d(final ItemStack stack) {
		ResearchNoteData data = ResearchManager.getData(stack);
		return data != null && data.isComplete();
	}

    @Override
    public ITextComponent func_200295_i(final ItemStack stack) {

        // Shows "Completed: " in gold or "Research Notes: " before the translated research name; a
        // missing, empty or unregistered key falls back to the superclass name.
        ResearchNoteData data = ResearchManager.getData(stack);

        if (data != null && data.key != null && !data.key.isEmpty()) {
            final ResearchItem ri = ResearchCategories.getResearch(data.key);

            if (ri != null) {
                final String researchName = new TranslationTextComponent(ri.getName()).getString();
                if (data.isComplete()) {
                    return new StringTextComponent(TextFormatting.GOLD + "Completed: " + researchName);
                } else {
                    return new StringTextComponent("Research Notes: " + researchName);
                }
            }
        }

        return super.func_200295_i(stack);
    }

	public boolean showDurabilityBar(final ItemStack stack) {
		return false;
	}

    @Override
    public ActionResult<ItemStack> func_77659_a(final World world, final PlayerEntity player, final Hand handIn) {

        final ItemStack stack = player.func_184586_b(handIn);

        // All note changes happen only while world.field_72995_K is false; otherwise the stack is
        // returned untouched, and the flag is passed into the result at the end.
        if (!world.field_72995_K) {

            ResearchNoteData data1 = ResearchManager.getData(stack);

            // Learning needs a non-empty key, a complete note and research the player does not yet
            // have; a complete note whose research is already known falls to the next branch
            // instead.
            if (data1 != null && data1.key != null && !data1.key.isEmpty() && data1.isComplete() && !ResearchManager
                    .isResearchComplete(player, data1.key)) { // read completed notes

                // Without the requisites the note is kept and only the dratabex.researcherror
                // message is sent.
                if (ResearchManager.doesPlayerHaveRequisites(player, data1.key)) {
                    ResearchManager.completeResearch(player, data1.key);

                    ResearchItem ri = ResearchCategories.getResearch(data1.key);
                    // Each sibling is completed too if it is still unknown and its own requisites
                    // are met; siblings that fail the check are skipped silently, and a null
                    // sibling list skips the loop.
                    if (ri != null && ri.siblings != null) {
                        for (String sibling : ri.siblings) {
                            if (!ResearchManager.isResearchComplete(player, sibling) && ResearchManager.doesPlayerHaveRequisites(player, sibling)) {
                                ResearchManager.completeResearch(player, sibling);
                            }
                        }
                    }

                    // One note is consumed only after the research has been granted.
                    stack.func_190918_g(1);

                    world.func_184133_a(null, player.func_233580_cy_(), ConfigSounds.LEARN.get(), SoundCategory.PLAYERS, 0.75F, 1.0F);
                } else {
                    player.func_146105_b(new TranslationTextComponent("dratabex.researcherror"), false);
                }
            } else if (data1 != null && data1.key != null && !data1.key.isEmpty()) {
                // completed notes for research already known: turn into fragments
                if (data1 != null && data1.key != null && !data1.key.isEmpty() && data1.isComplete() && ResearchManager.isResearchComplete(player, data1.key)) {
                    // Reached for any note with a key that did not qualify for learning; only
                    // complete notes for known research are converted, so an incomplete note with
                    // a key is left as it is.
                    stack.func_190918_g(1);

                    // 3 plus a random 0 or 1, so each converted note gives 3 or 4 fragments,
                    // dropped at the player's position raised by half of func_70047_e().
                    int fragCount = 3 + world.field_73012_v.nextInt(2);

                    ItemEntity entityItem = new ItemEntity(world, player.func_226277_ct_(), player.func_226278_cu_() + (player.func_70047_e() / 2.0), player.func_226281_cx_(),
                    new ItemStack(ConfigItems.itemKnowledgeFragment.get(), fragCount));

                    world.func_217376_c(entityItem);

                    world.func_184133_a(null, player.func_233580_cy_(), ConfigSounds.PAGE_FLIP.get(), SoundCategory.PLAYERS, 0.75F, 1.0F);
                }
            } else {
                // note is blank

                // look for research to add
                final String key = ResearchManager.findHiddenResearch(player);

                // findHiddenResearch reports that no research is available with the string "FAIL";
                // the blank note is then consumed for a larger reward of 7 to 9 fragments (7 plus
                // 0, 1 or 2).
                if ("FAIL".equals(key)) {
                    stack.func_190918_g(1);

                    int fragCount = 7 + world.field_73012_v.nextInt(3);

                    ItemEntity entityItem = new ItemEntity(world, player.func_226277_ct_(), player.func_226278_cu_() + (player.func_70047_e() / 2.0), player.func_226281_cx_(), new ItemStack(ConfigItems.itemKnowledgeFragment.get(), fragCount));

                    world.func_217376_c(entityItem);

                    world.func_184133_a(null, player.func_233580_cy_(), ConfigSounds.ZAP.get(), SoundCategory.PLAYERS, 0.75F, 1.0F);
                } else {
                    // add research data to note
                    final ItemStack newNote = ResearchManager.createNote(stack, key, world);

                    // The note is filled by copying the tag of the stack createNote returns, so
                    // the held stack is changed in place rather than replaced; a null result
                    // leaves it blank and reports an error.
                    if (newNote != null) {
                        stack.func_77982_d(newNote.func_77978_p());  // copy data from new note to this item
                        world.func_184133_a(null, player.func_233580_cy_(), ConfigSounds.PAGE_FLIP.get(), SoundCategory.PLAYERS,
                                0.75F, 1.0F);
                    } else {
                        player.func_146105_b(new TranslationTextComponent("dratabex.researcherror"), false);
                    }
                }
            }
        }
        return ActionResult.func_233538_a_(stack, world.field_72995_K);
    }

	/**
	 * Adds the research name in gold and its description in grey italics, a green learn hint for
	 * complete notes, and a forbidden-knowledge line when DratabexApi reports warp for the key;
	 * nothing is added for blank or unknown keys.
	 */
	@Override
	@OnlyIn(Dist.CLIENT)
	public void func_77624_a(ItemStack stack, @Nullable World world,
			List<ITextComponent> list, ITooltipFlag flag) {
		final ResearchNoteData rd = ResearchManager.getData(stack);
		if (rd != null && rd.key != null && !rd.key.isEmpty()) {
			final ResearchItem ri = ResearchCategories.getResearch(rd.key);
			if (ri != null) {
                final String researchName = new TranslationTextComponent(ri.getName()).getString();
                final String researchDesc = new TranslationTextComponent(ri.getText()).getString();
				list.add(new StringTextComponent(TextFormatting.GOLD + researchName));
				list.add(new StringTextComponent(TextFormatting.GRAY.toString() + TextFormatting.ITALIC + researchDesc));
				if (rd.isComplete()) {
					list.add(new StringTextComponent(TextFormatting.GREEN + "Completed - right-click to learn"));
				}
                int warp = DratabexApi.getWarp(rd.key);
                if (warp > 0) {
                    // Warp above 5 is capped so the translation key stays within
                    // dratabex.forbidden.level.1 to .5; for example warp 8 reads level 5, while
                    // warp 2 reads level 2.
                    if (warp > 5) {
                        warp = 5;
                    }
                    final String ws = new TranslationTextComponent("dratabex.forbidden").getString();
                    final String wr = new TranslationTextComponent("dratabex.forbidden.level." + warp).getString();
                    // The level text replaces every "%n" in the dratabex.forbidden template.
                    final String wte = ws.replaceAll("%n", wr);
                    list.add(new StringTextComponent(TextFormatting.DARK_PURPLE + wte));
                }
			}
		}
	}

}

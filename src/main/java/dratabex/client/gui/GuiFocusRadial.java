/*
 * Shows a ring of the focus items found in slots 0 to 35 of mc.field_71439_g.field_71071_by and
 * inside any ItemFocusPouch there, and sends the clicked choice to the server. buildFociList fills
 * parallel maps keyed by each focus's sorting-helper string, so the TreeMap sets both the drawing
 * order and which entry survives a duplicate key. Each render frame re-checks the held wand,
 * advances the opening animation, places the foci on the ring and records their screen positions.
 * The click handler tests those positions with 24-pixel squares and sends either the chosen key or
 * "REMOVE" before calling func_231175_as__.
 */
package dratabex.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashMap;
import java.util.TreeMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dratabex.api.wands.ItemFocusBasic;
import dratabex.common.items.wands.ItemFocusPouch;
import dratabex.common.items.wands.ItemWandCasting;
import dratabex.common.lib.network.PacketHandler;
import dratabex.common.lib.network.misc.PacketFocusChangeToServer;

@OnlyIn(Dist.CLIENT)
public class GuiFocusRadial extends Screen {

	/**
	 * Maps each sorting key to its slot, ordered by key; pouch entries are stored as pouchSlot +
	 * pouchNumber * 1000, while slots below 36 are taken as they are.
	 */
	private final TreeMap<String, Integer> foci = new TreeMap<>();
	/**
	 * Holds a copy of each focus stack under the same keys as foci, so its size equals the number
	 * of entries in foci.
	 */
	private final HashMap<String, ItemStack> fociItem = new HashMap<>();
	/**
	 * Screen positions are filled only by the render pass, so a click before the first frame
	 * matches no focus.
	 */
	private final HashMap<String, Double> fociScreenX = new HashMap<>();
	private final HashMap<String, Double> fociScreenY = new HashMap<>();
	/**
	 * Per-key hover zoom, kept between frames so that growing and shrinking animate smoothly.
	 */
	private final HashMap<String, Float> fociScale = new HashMap<>();
	private double removeBtnX, removeBtnY;
	private boolean hasCurrentFocus = false;
	private float removeScale = 1.0f;
	/**
	 * Grows by 0.05 each frame, so it reaches 1.0 after 20 frames; positions, radii and button
	 * sizes are all multiplied by it.
	 */
	private float radialScale = 0.0f; // Animation scale for expanding radial, starts at 0

	private final int openKeyCode;
	private boolean openKeyReleased = false;
	/**
	 * Set when no foci are found, so that the close happens on the next render call rather than
	 * during setup.
	 */
	private boolean pendingClose = false;

	public GuiFocusRadial(int openKeyCode) {
		super(new TranslationTextComponent("gui.dratabex.focus_selection"));
		this.openKeyCode = openKeyCode;
	}

	@Override
	protected void func_231160_c_() {
		super.func_231160_c_();
		// The lists are rebuilt whenever this runs, replacing the earlier contents of foci,
		// fociItem and fociScale.
		buildFociList();
	}

	private void buildFociList() {
		Minecraft mc = Minecraft.func_71410_x();
		// Leaves the maps unchanged and pendingClose unset when mc.field_71439_g is null.
		if (mc.field_71439_g == null) return;

		foci.clear();
		fociItem.clear();
		fociScale.clear();
		int pouchcount = 0;

		for (int slot = 0; slot < 36; slot++) {
			ItemStack item = mc.field_71439_g.field_71071_by.func_70301_a(slot);

			if (!item.func_190926_b() && item.func_77973_b() instanceof ItemFocusBasic) {
				// Foci that share a sorting key overwrite each other, so only the last one scanned
				// appears in the ring.
				String key = ((ItemFocusBasic)item.func_77973_b()).getSortingHelper(item);
				foci.put(key, slot);
				fociItem.put(key, item.func_77946_l());
				fociScale.put(key, 1.0f);
			}

			if (!item.func_190926_b() && item.func_77973_b() instanceof ItemFocusPouch) {
				ItemStack[] inv = ((ItemFocusPouch)item.func_77973_b()).getInventory(item);
				// Numbered from 1, so the first pouch's slot 3 is stored as 1003 and the second
				// pouch's slot 3 as 2003.
				pouchcount++;

				for (int pouchSlot = 0; pouchSlot < inv.length; pouchSlot++) {
					ItemStack pouchItem = inv[pouchSlot];
					if (!pouchItem.func_190926_b() && pouchItem.func_77973_b() instanceof ItemFocusBasic) {
						String key = ((ItemFocusBasic)pouchItem.func_77973_b()).getSortingHelper(pouchItem);
						foci.put(key, pouchSlot + pouchcount * 1000);
						fociItem.put(key, pouchItem.func_77946_l());
						fociScale.put(key, 1.0f);
					}
				}
			}
		}

		if (foci.isEmpty()) {
			pendingClose = true;
		}
	}

	@Override
	public boolean func_231177_au__() {
		return false;
	}

	@Override
	public boolean func_223281_a_(int keyCode, int scanCode, int modifiers) {
		if (keyCode == openKeyCode) {
			// The key that opened the screen is ignored by func_231046_a_ until this method has
			// seen it once.
			openKeyReleased = true;
		}
		return super.func_223281_a_(keyCode, scanCode, modifiers);
	}

	@Override
	public boolean func_231046_a_(int keyCode, int scanCode, int modifiers) {
		// Code 256 and a second press of the opening key both call func_231175_as__ and stop
		// further handling.
		if (keyCode == 256) {
			this.func_231175_as__();
			return true;
		}
		if (keyCode == openKeyCode && openKeyReleased) {
			this.func_231175_as__();
			return true;
		}
		return super.func_231046_a_(keyCode, scanCode, modifiers);
	}

	@Override
	public boolean func_231044_a_(double mouseX, double mouseY, int button) {
		if (button != 0 && button != 1) return super.func_231044_a_(mouseX, mouseY, button);

		Minecraft mc = Minecraft.func_71410_x();
		if (mc.field_71439_g == null) return false;

		// Foci are tested before the removal button, so where their squares overlap the focus
		// wins.
		for (String key : foci.keySet()) {
			if (!fociScreenX.containsKey(key) || !fociScreenY.containsKey(key)) continue;
			double fx = fociScreenX.get(key);
			double fy = fociScreenY.get(key);
			double dx = mouseX - fx;
			double dy = mouseY - fy;
			if (dx >= -12 && dx <= 12 && dy >= -12 && dy <= 12) {
				// The server receives the sorting key rather than a slot number.
				PacketHandler.INSTANCE.sendToServer(new PacketFocusChangeToServer(mc.field_71439_g, key));
				this.func_231175_as__();
				return true;
			}
		}

		// Check removal button
		if (hasCurrentFocus) {
			double dx = mouseX - removeBtnX;
			double dy = mouseY - removeBtnY;
			if (dx >= -12 && dx <= 12 && dy >= -12 && dy <= 12) {
				PacketHandler.INSTANCE.sendToServer(new PacketFocusChangeToServer(mc.field_71439_g, "REMOVE"));
				this.func_231175_as__();
				return true;
			}
		}

		return super.func_231044_a_(mouseX, mouseY, button);
	}

	@Override
	public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
		Minecraft mc = Minecraft.func_71410_x();
		if (mc.field_71439_g == null) return;

		// Closing is deferred to here because buildFociList only flags an empty list.
		if (pendingClose) {
			pendingClose = false;
			this.func_231175_as__();
			return;
		}

		ItemStack heldItem = mc.field_71439_g.func_184614_ca();
		// The screen closes as soon as the held item is empty or is not a casting wand, even while
		// it is open.
		if (heldItem.func_190926_b() || !(heldItem.func_77973_b() instanceof ItemWandCasting)) {
			this.func_231175_as__();
			return;
		}

		ItemWandCasting wand = (ItemWandCasting)heldItem.func_77973_b();
		ItemFocusBasic focus = wand.getFocus(heldItem);
		hasCurrentFocus = focus != null;

		// Without foci nothing is drawn, and the remove button is not placed either.
		if (fociItem.isEmpty()) return;

		// Animate radial expansion
		if (radialScale < 1.0f) {
			radialScale += 0.05f;
			if (radialScale > 1.0f) radialScale = 1.0f;
		}

		int sw = this.field_230708_k_;
		int sh = this.field_230709_l_;
		int centerX = sw / 2;
		int centerY = sh / 2;

		// Radial distance scales with number of foci
		float ringWidth = 16f + (fociItem.size()) * 2.5f;

		// Draw orbiting colored spheres + dark background square
		drawOrbitingSpheres(matrixStack, mc, centerX, centerY, ringWidth, partialTicks);

		ItemRenderer itemRenderer = mc.func_175599_af();

		// Center: current main focus
		if (focus != null) {
			RenderSystem.pushMatrix();
			RenderSystem.translatef(centerX, centerY, 0.0f);
			RenderSystem.enableRescaleNormal();
			RenderHelper.func_227780_a_();
			ItemStack centerItem = wand.getFocusItem(heldItem).func_77946_l();
			itemRenderer.func_180450_b(centerItem, -8, -8);
			RenderHelper.func_74518_a();
			RenderSystem.disableRescaleNormal();
			RenderSystem.popMatrix();
		}

		// Remove button
		if (focus != null) {
			// With a ring radius of 26 and full scale, the button sits 46 pixels below the center.
			float removeBtnOffset = (ringWidth + 20f) * radialScale;
			removeBtnX = centerX;
			removeBtnY = centerY + removeBtnOffset;

			double rdx = mouseX - removeBtnX;
			double rdy = mouseY - removeBtnY;
			boolean removeHover = rdx >= -12 && rdx <= 12 && rdy >= -12 && rdy <= 12;
			if (removeHover) {
				// Steps of 0.04 from 1.0 stop at about 1.32, the first value not below 1.3.
				if (removeScale < 1.3f) removeScale += 0.04f;
			} else if (removeScale > 1.0f) {
				removeScale -= 0.04f;
			}

			int rbx = (int)removeBtnX;
			int rby = (int)removeBtnY;
			// At scale 1 this is a 16-pixel square with an X whose arms reach 5 pixels.
			int btnSize = (int)(8.0f * removeScale * radialScale);
			func_238467_a_(matrixStack, rbx - btnSize, rby - btnSize, rbx + btnSize, rby + btnSize, 0xB3CC1A1A);
			int xLen = (int)(5.0f * removeScale * radialScale);
			for (int i = -xLen; i <= xLen; ++i) {
				// Each step paints a 2-by-2 square on both diagonals, building the X from 2 * xLen
				// + 1 points per line.
				func_238467_a_(matrixStack, rbx + i - 1, rby + i - 1, rbx + i + 1, rby + i + 1, 0xE6FFFFFF);
				func_238467_a_(matrixStack, rbx - i - 1, rby + i - 1, rbx - i + 1, rby + i + 1, 0xE6FFFFFF);
			}
		}

		// Radial items
		float currentRot = -90f * radialScale;
		float pieSlice = 360f / fociItem.size();
		// The loop walks keys in TreeMap order from the first one, which works because fociItem
		// and foci hold the same number of keys.
		String key = foci.firstKey();

		ItemStack tooltipStack = null;

		for (int index = 0; index < fociItem.size(); index++) {
			double xx = MathHelper.func_76134_b(currentRot / 180f * 3.1415927f) * ringWidth * radialScale;
			double yy = MathHelper.func_76126_a(currentRot / 180f * 3.1415927f) * ringWidth * radialScale;

			currentRot += pieSlice;

			double screenPosX = centerX + xx;
			double screenPosY = centerY + yy;

			// Stored here for the click handler to hit-test in the next mouse event.
			fociScreenX.put(key, screenPosX);
			fociScreenY.put(key, screenPosY);

			double dx = mouseX - screenPosX;
			double dy = mouseY - screenPosY;
			boolean hovered = dx >= -12 && dx <= 12 && dy >= -12 && dy <= 12;

			float scale = fociScale.containsKey(key) ? fociScale.get(key) : 1.0f;
			if (hovered) {
				if (scale < 1.3f) scale += 0.04f;
				tooltipStack = fociItem.get(key);
			} else {
				if (scale > 1.0f) scale -= 0.04f;
			}
			fociScale.put(key, scale);

			RenderSystem.pushMatrix();
			// A depth of 100 draws the items in front of the background drawn earlier.
			RenderSystem.translatef((float)screenPosX, (float)screenPosY, 100f);
			RenderSystem.scalef(scale, scale, scale);
			RenderSystem.enableRescaleNormal();
			RenderHelper.func_227780_a_();
			ItemStack renderItem = fociItem.get(key).func_77946_l();
			itemRenderer.func_180450_b(renderItem, -8, -8);
			RenderHelper.func_74518_a();
			RenderSystem.disableRescaleNormal();
			RenderSystem.popMatrix();

			String nextKey = foci.higherKey(key);
			// The key is only null after the last entry, when the loop is already ending.
			if (nextKey != null) key = nextKey;
		}

		if (hasCurrentFocus) {
			double rdx = mouseX - removeBtnX;
			double rdy = mouseY - removeBtnY;
			boolean removeHover = rdx >= -12 && rdx <= 12 && rdy >= -12 && rdy <= 12;
			if (removeHover) {
				FontRenderer fr = mc.field_71466_p;
				String text = "§c" + new TranslationTextComponent("gui.dratabex.focus_remove").getString();
				int textWidth = fr.func_78256_a(text);
				fr.func_238405_a_(matrixStack, text, (float)(centerX - textWidth / 2.0), (float)(removeBtnY + 14), 0xFFFFFF);
				// Hovering the remove button hides the focus name, so only one label shows.
				tooltipStack = null;
			}
		}

		if (tooltipStack != null) {
			FontRenderer fr = mc.field_71466_p;
			String name = tooltipStack.func_200301_q().getString();
			int textWidth = fr.func_78256_a(name);
			// The name is centered 20 pixels above the top of the ring.
			fr.func_238405_a_(matrixStack, name, (float)(centerX - textWidth / 2.0), centerY - ringWidth * radialScale - 20f, 0xFFFFFF);
		}
	}

	// Orbiting sphere definitions: [r, g, b, orbitRadius, speed, sphereSize]
	private static final float[][] ORBIT_SPHERES = {
		{0.9f, 0.2f, 0.2f, 45f, 1.0f, 5f},    // red
		{0.2f, 0.4f, 0.9f, 58f, 0.7f, 6f},    // blue
		{0.2f, 0.85f, 0.3f, 70f, 1.3f, 5.5f}, // green
		{0.95f, 0.8f, 0.15f, 82f, 0.5f, 6.5f},// yellow
		{0.7f, 0.2f, 0.85f, 55f, 1.6f, 5f},   // purple
		{0.1f, 0.85f, 0.85f, 95f, 0.4f, 5.5f},// cyan
		{0.95f, 0.5f, 0.1f, 68f, 1.1f, 6f},   // orange
	};

	private static final int CIRCLE_SEGMENTS = 24;

	private void drawOrbitingSpheres(MatrixStack matrixStack, Minecraft mc, int centerX, int centerY, float width, float partialTicks) {
		// Advances by 0.02 radians per unit of field_70173_aa before each sphere's speed
		// multiplier; adding partialTicks smooths motion between ticks.
		float timeAngle = (mc.field_71439_g.field_70173_aa + partialTicks) * 0.02f;

		// Dark semi-transparent background square
		int bgRadius = (int)(width * 3.0f * radialScale);
		// With a ring radius of 26 the square spans 78 pixels on each side of the center.
		func_238467_a_(matrixStack, centerX - bgRadius, centerY - bgRadius, centerX + bgRadius, centerY + bgRadius, 0xA6000D0D);

		// Draw orbiting spheres using OpenGL filled circles
		RenderSystem.enableBlend();
		// Texturing is turned off for the untextured colored triangles and turned back on at the
		// end.
		RenderSystem.disableTexture();
		RenderSystem.defaultBlendFunc();

		Matrix4f pose = matrixStack.func_227866_c_().func_227870_a_();

		for (float[] sphere : ORBIT_SPHERES) {
			float red = sphere[0];
			float green = sphere[1];
			float blue = sphere[2];
			float orbitRadius = sphere[3] * radialScale;
			float speed = sphere[4];
			float sphereRadius = sphere[5] * radialScale;

			float angle = timeAngle * speed;
			float cx = (float)centerX + (float)(Math.cos(angle) * orbitRadius);
			float cy = (float)centerY + (float)(Math.sin(angle) * orbitRadius);

			// Outer glow
			drawCircle(pose, cx, cy, sphereRadius * 2.5f, red, green, blue, 0.12f);
			// Mid glow
			drawCircle(pose, cx, cy, Math.max(1f, sphereRadius * 1.3f), red, green, blue, 0.5f);
			// Core
			drawCircle(pose, cx, cy, Math.max(1f, sphereRadius * 0.5f), 1f, 1f, 1f, 0.4f);
		}

		// Bright white center dot
		float dotRadius = Math.max(1f, 3.0f * radialScale);
		drawCircle(pose, centerX, centerY, dotRadius, 1f, 1f, 1f, 0.8f);

		RenderSystem.enableTexture();
		RenderSystem.disableBlend();
	}

	private static void drawCircle(Matrix4f pose, float cx, float cy, float radius, float red, float green, float blue, float alpha) {
		Tessellator tessellator = Tessellator.func_178181_a();
		BufferBuilder buf = tessellator.func_178180_c();
		// 4 = GL_TRIANGLES
		buf.func_181668_a(4, DefaultVertexFormats.field_181706_f);

		// The color channels are converted to 0 to 255, so an alpha of 0.12 becomes 30.
		int ri = (int)(red * 255), gi = (int)(green * 255), bi = (int)(blue * 255), ai = (int)(alpha * 255);

		// A fan of 24 triangles from the center, 72 vertices in all, each joining two neighboring
		// edge points.
		for (int i = 0; i < CIRCLE_SEGMENTS; i++) {
			float theta0 = (float)(2.0 * Math.PI * i / CIRCLE_SEGMENTS);
			float theta1 = (float)(2.0 * Math.PI * (i + 1) / CIRCLE_SEGMENTS);

			float px0 = cx + (float)Math.cos(theta0) * radius;
			float py0 = cy + (float)Math.sin(theta0) * radius;
			float px1 = cx + (float)Math.cos(theta1) * radius;
			float py1 = cy + (float)Math.sin(theta1) * radius;

			buf.func_227888_a_(pose, cx, cy, 0f).func_225586_a_(ri, gi, bi, ai).func_181675_d();
			buf.func_227888_a_(pose, px0, py0, 0f).func_225586_a_(ri, gi, bi, ai).func_181675_d();
			buf.func_227888_a_(pose, px1, py1, 0f).func_225586_a_(ri, gi, bi, ai).func_181675_d();
		}

		tessellator.func_78381_a();
	}
}

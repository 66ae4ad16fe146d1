// Stand-in for net.minecraft.util.math.shapes.VoxelShape (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.util.math.shapes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.util.Direction;
import net.minecraft.util.math.AxisAlignedBB;

/** A shape inside a block, kept as a plain list of boxes in block units (0..1). */
public class VoxelShape {
    /** Each box is {minX, minY, minZ, maxX, maxY, maxZ}. */
    private final List<double[]> boxes;

    VoxelShape(List<double[]> boxes) {
        this.boxes = Collections.unmodifiableList(new ArrayList<>(boxes));
    }

    /** isEmpty */
    public boolean func_197766_b() {
        return boxes.isEmpty();
    }

    /** Host-internal: the boxes, each {minX, minY, minZ, maxX, maxY, maxZ}. */
    public List<double[]> getBoxes() {
        return boxes;
    }

    /** Host-internal: the boxes as AxisAlignedBBs. */
    public List<AxisAlignedBB> toBoundingBoxList() {
        List<AxisAlignedBB> out = new ArrayList<>();
        for (double[] b : boxes) out.add(new AxisAlignedBB(b[0], b[1], b[2], b[3], b[4], b[5]));
        return out;
    }

    /** Host-internal: the same boxes moved by the offset (e.g. to a block position). */
    public VoxelShape withOffset(double x, double y, double z) {
        List<double[]> out = new ArrayList<>();
        for (double[] b : boxes) out.add(new double[] {b[0] + x, b[1] + y, b[2] + z, b[3] + x, b[4] + y, b[5] + z});
        return new VoxelShape(out);
    }

    /** Host-internal: true when one box alone covers the whole face of the block on that side. */
    public boolean coversFace(Direction side) {
        final double e = 1.0E-7;
        for (double[] b : boxes) {
            boolean fullX = b[0] <= e && b[3] >= 1 - e;
            boolean fullY = b[1] <= e && b[4] >= 1 - e;
            boolean fullZ = b[2] <= e && b[5] >= 1 - e;
            switch (side) {
                case DOWN: if (fullX && fullZ && b[1] <= e) return true; break;
                case UP: if (fullX && fullZ && b[4] >= 1 - e) return true; break;
                case NORTH: if (fullX && fullY && b[2] <= e) return true; break;
                case SOUTH: if (fullX && fullY && b[5] >= 1 - e) return true; break;
                case WEST: if (fullY && fullZ && b[0] <= e) return true; break;
                default: if (fullY && fullZ && b[3] >= 1 - e) return true; break;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("VoxelShape[");
        for (double[] b : boxes) sb.append(java.util.Arrays.toString(b));
        return sb.append(']').toString();
    }
}

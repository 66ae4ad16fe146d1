// Stand-in for net.minecraft.util.math.shapes.VoxelShapes (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.util.math.shapes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VoxelShapes {
    private static final VoxelShape EMPTY = new VoxelShape(Collections.emptyList());
    private static final VoxelShape FULL_CUBE = create(0, 0, 0, 1, 1, 1);

    /** fullCube */
    public static VoxelShape func_197868_b() {
        return FULL_CUBE;
    }

    /** empty */
    public static VoxelShape func_197880_a() {
        return EMPTY;
    }

    /** Host-internal: one box in block units. */
    public static VoxelShape create(double x1, double y1, double z1, double x2, double y2, double z2) {
        List<double[]> boxes = new ArrayList<>();
        boxes.add(new double[] {Math.min(x1, x2), Math.min(y1, y2), Math.min(z1, z2),
                Math.max(x1, x2), Math.max(y1, y2), Math.max(z1, z2)});
        return new VoxelShape(boxes);
    }

    /**
     * combineAndSimplify. Boxes are kept as a list, so the result holds the first shape's boxes when the function
     * keeps what is only in the first, and the second's when it keeps what is only in the second (OR keeps both).
     */
    public static VoxelShape func_197878_a(VoxelShape a, VoxelShape b, IBooleanFunction function) {
        List<double[]> boxes = new ArrayList<>();
        // The real method computes the true point set; here AND keeps all first-shape boxes, not
        // the overlap.
        if (function.func_223234_apply_(true, false) || function.func_223234_apply_(true, true)) {
            boxes.addAll(a.getBoxes());
        }
        if (function.func_223234_apply_(false, true)) {
            boxes.addAll(b.getBoxes());
        }
        return new VoxelShape(boxes);
    }

    /** or: the union of all the shapes. */
    public static VoxelShape func_216384_a(VoxelShape first, VoxelShape... others) {
        List<double[]> boxes = new ArrayList<>(first.getBoxes());
        for (VoxelShape s : others) boxes.addAll(s.getBoxes());
        return new VoxelShape(boxes);
    }
}

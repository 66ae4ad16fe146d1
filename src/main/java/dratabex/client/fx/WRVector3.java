package dratabex.client.fx;

/**
 * Mutable vector for the lightning-bolt maths. add, subtract and scale change this vector and
 * return it, so calls chain; copy first to keep the original.
 */
public class WRVector3 {

    public double x;
    public double y;
    public double z;

    public WRVector3(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * The only way to get a second vector from this one; add, subtract and scale all change this
     * vector in place.
     */
    public WRVector3 copy() {
        return new WRVector3(x, y, z);
    }

    public WRVector3 add(WRVector3 v) {
        x += v.x;
        y += v.y;
        z += v.z;
        return this;
    }

    public WRVector3 subtract(WRVector3 v) {
        x -= v.x;
        y -= v.y;
        z -= v.z;
        return this;
    }

    public WRVector3 scale(double f) {
        x *= f;
        y *= f;
        z *= f;
        return this;
    }

    /**
     * For example, (3, 4, 0) gives 5.
     */
    public double length() {
        return Math.sqrt(x * x + y * y + z * z);
    }

    @Override
    public String toString() {
        return "[" + x + ", " + y + ", " + z + "]";
    }
}

/*
 * A mutable 3D float vector. Most methods change x, y and z in place and return nothing, while
 * cross returns a new vector and dot, length and distanceSquared return scalars. The constructors
 * and reset all go through set or copyFrom.
 */
package math.vector;

public final class Vector3 {

    /**
     * These shared instances have public mutable fields, so an in-place method called on one
     * changes that constant for every user; copy it first with the copy constructor.
     */
    public static final Vector3 ZERO = new Vector3(0f, 0f, 0f);
    public static final Vector3 UNIT_X = new Vector3(1f, 0f, 0f);
    public static final Vector3 UNIT_Y = new Vector3(0f, 1f, 0f);
    public static final Vector3 UNIT_Z = new Vector3(0f, 0f, 1f);

    public float x;
    public float y;
    public float z;

    public Vector3() {}

    /**
     * Reads only the first three entries; a shorter array throws ArrayIndexOutOfBoundsException.
     */
    public Vector3(float[] data) {
        this.set(data[0], data[1], data[2]);
    }

    public Vector3(float x, float y, float z) {
        this.set(x, y, z);
    }

    public Vector3(Vector3 cpy) {
        this.copyFrom(cpy);
    }

    /*各个分量相加*/
    public final void addComponents(float x, float y, float z) {
        this.x += x;
        this.y += y;
        this.z += z;
    }

    /*取得 x y z 之后相加*/
    public final void add(Vector3 v) {
        this.x += v.x;
        this.y += v.y;
        this.z += v.z;
    }

    /**
     * Leaves both operands unchanged. Example: UNIT_X cross UNIT_Y gives (0, 0, 1), following the
     * right-hand rule.
     */
    public final Vector3 cross(Vector3 v) {
        float x = this.y * v.z - this.z * v.y;
        float y = this.z * v.x - this.x * v.z;
        float z = this.x * v.y - this.y * v.x;

        return new Vector3(x, y, z);
    }

    /**
     * Skips the square root, so compare the result with a squared radius, such as 4 for a distance
     * of 2.
     */
    public final float distanceSquared(Vector3 v) {
        float xD = this.x - v.x;
        float yD = this.y - v.y;
        float zD = this.z - v.z;

        return (xD * xD + yD * yD + zD * zD);
    }

    /*缩放向量*/
    public final void divide(float scale) {
        // A zero divisor leaves the vector unchanged instead of producing infinities or NaN.
        if (scale != 0.0F) {
            this.x /= scale;
            this.y /= scale;
            this.z /= scale;
        }
    }

    /*运用点积公式得到两个向量的点积*/
    public final float dot(Vector3 v) {
        return this.x * v.x + this.y * v.y + this.z * v.z;
    }

    /*向量长度计算*/
    public final float length() {
        return (float) Math.sqrt(lengthSquared());
    }

    public final float lengthSquared() {
        return this.x * this.x + this.y * this.y + this.z * this.z;
    }

    /*比例*/
    public final void scale(float s) {
        this.x *= s;
        this.y *= s;
        this.z *= s;
    }

    /*对应分量相乘*/
    public final void multiply(Vector3 v) {
        this.x *= v.x;
        this.y *= v.y;
        this.z *= v.z;
    }

    /*正规化向量*/
    public final float normalize() {
        // Returns the length before scaling. Example: (3, 0, 4) has length 5, becomes (0.6, 0,
        // 0.8) and returns 5, while a zero vector stays zero and returns 0.
        float length = length();

        if (length != 0.0F) {
            this.x /= length;
            this.y /= length;
            this.z /= length;
        }

        return length;
    }

    public final boolean isSameDirection(Vector3 v) {
        // True only for an angle under 90 degrees; perpendicular vectors or a zero vector give
        // false.
        return this.dot(v) > 0.0F;
    }

    /*设定向量值*/
    public final void set(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public final void copyFrom(Vector3 v) {
        this.x = v.x;
        this.y = v.y;
        this.z = v.z;
    }

    /*减法*/
    public final void subtract(Vector3 v) {
        this.x -= v.x;
        this.y -= v.y;
        this.z -= v.z;
    }

    /*减去按 scale 缩放后的向量*/
    public final void subtractScaled(Vector3 v, float scale) {
        // Example: (5, 5, 5) minus (1, 2, 0) scaled by 2 becomes (3, 1, 5).
        this.x -= v.x * scale;
        this.y -= v.y * scale;
        this.z -= v.z * scale;
    }

    /*复原向量*/
    public final void reset() {
        this.set(0.0F, 0.0F, 0.0F);
    }
}

// Bukkit API stand-in.
package org.bukkit.util;

public class Vector {
    private double x, y, z;

    public Vector(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }

    public Vector subtract(Vector o) { x -= o.x; y -= o.y; z -= o.z; return this; }

    public Vector multiply(double m) { x *= m; y *= m; z *= m; return this; }

    public Vector normalize() { return multiply(1 / Math.sqrt(lengthSquared())); }

    public Vector setY(double y) { this.y = y; return this; }

    public double lengthSquared() { return x * x + y * y + z * z; }

    // Float precision: 3 * 0.4 prints as 1.2.
    @Override
    public String toString() { return (float) x + "," + (float) y + "," + (float) z; }
}

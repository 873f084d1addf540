// Stand-in for the game server's API.
package com.hypixel.hytale.math.vector;

public class Vector3d {

    public double x;
    public double y;
    public double z;

    public Vector3d add(Vector3i v) {
        x += v.x;
        y += v.y;
        z += v.z;
        return this;
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ", " + z + ")";
    }
}

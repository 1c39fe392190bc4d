package com.dornevik.speedhive.utils.TEA;

/**
 * One 64-bit TEA block as its two 32-bit halves.
 */
public class TEAValue {
    public int v0;
    public int v1;

    public TEAValue(int v0, int v1) {
        this.v0 = v0;
        this.v1 = v1;
    }
}

/*
 * Encrypts and decrypts one TEA block. Decrypt runs the encrypt rounds in reverse, so
 * decrypt(encrypt(v, k), k) gives v back. The key array needs at least four ints.
 */
package com.dornevik.speedhive.utils.TEA;

/**
 * The Tiny Encryption Algorithm (32 cycles, delta 0x9E3779B9) on one 64-bit block with a 128-bit
 * key given as four ints.
 */
public final class TEA {

    private static final int DELTA = 0x9E3779B9;
    private static final int CYCLES = 32;

    private TEA() {
    }

    public static TEAValue encrypt(TEAValue value, int[] key) {
        int v0 = value.v0;
        int v1 = value.v1;
        int sum = 0;
        for (int i = 0; i < CYCLES; i++) {
            sum += DELTA;
            v0 += ((v1 << 4) + key[0]) ^ (v1 + sum) ^ ((v1 >>> 5) + key[1]);
            v1 += ((v0 << 4) + key[2]) ^ (v0 + sum) ^ ((v0 >>> 5) + key[3]);
        }
        return new TEAValue(v0, v1);
    }

    public static TEAValue decrypt(TEAValue value, int[] key) {
        int v0 = value.v0;
        int v1 = value.v1;
        // With wrapping int arithmetic this equals the sum encrypt holds after its last cycle, so
        // decrypting starts where encrypting ended.
        int sum = DELTA * CYCLES;
        for (int i = 0; i < CYCLES; i++) {
            // v1 is undone before v0 because encrypt updated v0 first within each cycle.
            v1 -= ((v0 << 4) + key[2]) ^ (v0 + sum) ^ ((v0 >>> 5) + key[3]);
            v0 -= ((v1 << 4) + key[0]) ^ (v1 + sum) ^ ((v1 >>> 5) + key[1]);
            sum -= DELTA;
        }
        return new TEAValue(v0, v1);
    }
}

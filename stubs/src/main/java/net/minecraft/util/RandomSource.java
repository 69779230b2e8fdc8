// Stand-in for the host (Minecraft): a seedable random source.
package net.minecraft.util;

import java.util.Random;

@FunctionalInterface
public interface RandomSource {
    float nextFloat();

    static RandomSource create(long seed) {
        return new Random(seed)::nextFloat;
    }
}

// Stand-in for the host (DataFixerUpper): a codec; nothing is saved here.
package com.mojang.serialization;

public interface Codec<T> {
    Codec<Integer> INT = new Codec<>() {};
}

// Stand-in for the host (Minecraft): a registered value that can be asked about its tags.
package net.minecraft.core;

import net.minecraft.tags.TagKey;

public interface Holder<T> {
    boolean is(TagKey<T> tag);
}

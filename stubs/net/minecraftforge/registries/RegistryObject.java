// Stand-in for Forge.
package net.minecraftforge.registries;

import java.util.function.Supplier;

/**
 * Stub get throws IllegalStateException when empty; Forge's throws NullPointerException.
 */
public class RegistryObject<T> implements Supplier<T> {
    T value;

    @Override
    public T get() {
        if (value == null) throw new IllegalStateException("Registry object not present");
        return value;
    }
}

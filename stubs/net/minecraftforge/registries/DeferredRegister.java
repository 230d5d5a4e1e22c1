// Stand-in for Forge: entries made and registered when their registry's event fires on the bus.
package net.minecraftforge.registries;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.*;

public class DeferredRegister<T> {
    private final ForgeRegistry<T> registry;
    private final String namespace;
    private final Map<String, Runnable> entries = new LinkedHashMap<>();

    private DeferredRegister(ForgeRegistry<T> registry, String namespace) {
        this.registry = registry;
        this.namespace = namespace;
    }

    public static <T> DeferredRegister<T> create(ForgeRegistry<T> registry, String namespace) { return new DeferredRegister<>(registry, namespace); }
    public void register(IEventBus bus) { bus.register(this); }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> factory) {
        RegistryObject<I> object = new RegistryObject<>();
        // A repeated name replaces the earlier entry, unlike Forge, which throws on duplicates.
        entries.put(name, () -> registry.put(new ResourceLocation(namespace, name), object.value = factory.get()));
        return object;
    }

    @SubscribeEvent
    public void onRegister(RegisterEvent event) {
        if (event.registry == registry) entries.values().forEach(Runnable::run);
    }
}

// Stand-in for Forge's loader: finds the mod by its mods.toml, builds its @Mod class, registers its
// subscribers for this side, fires the registry events (blocks before items), the client events on
// a client, and RegisterCommandsEvent for the server level it returns.
package net.minecraftforge.fml;

import java.io.File;
import java.net.URL;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.*;

public class ModLoader {
    public static ServerLevel load(Dist dist) throws Exception {
        URL toml = ModLoader.class.getClassLoader().getResource("META-INF/mods.toml");
        Matcher id = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(toml.openStream().readAllBytes()));
        if (!id.find()) throw new IllegalStateException("no modId in " + toml);
        String modId = id.group(1);
        Path root = Path.of(toml.toURI()).getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (String n : files.map(p -> root.relativize(p).toString()).filter(n -> n.endsWith(".class")).toList()) {
                classes.add(Class.forName(n.substring(0, n.length() - 6).replace(File.separatorChar, '.'), false, ModLoader.class.getClassLoader()));
            }
        }

        IEventBus modBus = new IEventBus();
        FMLJavaModLoadingContext.current = new FMLJavaModLoadingContext(modBus);
        for (Class<?> c : classes) {
            if (c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId)) c.getConstructor().newInstance();
        }
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber s = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (s == null || !List.of(s.value()).contains(dist) || !List.of("", modId).contains(s.modid())) continue;
            (s.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
        }
        // Posts RegisterEvent for these four registries only; Forge posts it for every registry.
        for (ForgeRegistry<?> registry : List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, ForgeRegistries.BLOCK_ENTITY_TYPES, Registries.f_256798_)) {
            modBus.post(new RegisterEvent(registry));
        }

        ServerLevel level = new ServerLevel();
        if (dist == Dist.CLIENT) {
            level.client = new Minecraft().level;
            modBus.post(new FMLClientSetupEvent());
            modBus.post(new EntityRenderersEvent.RegisterRenderers());
            modBus.post(new RegisterGuiOverlaysEvent());
        }
        // Posted once at load; Forge posts it when the server starts and on each data reload.
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(level.commands.dispatcher));
        return level;
    }
}

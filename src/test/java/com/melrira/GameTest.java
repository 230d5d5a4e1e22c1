/*
 * Base for the mod tests: boot fills the static level and mc. The helpers place and record blocks,
 * set up spawners, log players in and join the client as them, run console commands and return
 * their replies, advance ticks, and find a spawner's vehicle by UUID.
 */
package com.melrira;

import com.melrira.blockentity.KSHMSpawnerBlockEntity;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.*;
import net.minecraft.world.scores.Team;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.*;

// Shared set-up: the mod is loaded once by the stand-in's loader, as a client with its server.
// Each test leaves the game stopped and its blocks and entities removed.
abstract class GameTest {
    static ServerLevel level;
    static Minecraft mc;
    /**
     * Only blocks set through place are listed here and cleared in cleanUp; direct level.setBlock
     * calls are not.
     */
    private final List<BlockPos> placed = new ArrayList<>();

    @BeforeAll
    static void boot() throws Exception {
        if (level == null) level = ModLoader.load(Dist.CLIENT);
        mc = Minecraft.m_91087_();
    }

    @AfterEach
    void cleanUp() {
        console("kshm game stop");
        // The stop runs while the spawners are still placed; clearing entities afterwards also
        // drops players and any entity a test added.
        placed.forEach(p -> level.setBlock(p, Blocks.AIR.m_49966_()));
        level.entities.clear();
        mc.setScreen(null);
    }

    static Block block(String name) {
        return ForgeRegistries.BLOCKS.getValue(new ResourceLocation("melrira", name));
    }

    void place(BlockPos pos, Block block) {
        placed.add(pos);
        level.setBlock(pos, block.m_49966_());
    }

    // A stone floor at y = 0 around x = z = 0
    void floor() {
        // Covers x and z from -5 to 5, 121 stone blocks, each one recorded for clean-up.
        for (int x = -5; x <= 5; x++) for (int z = -5; z <= 5; z++) place(new BlockPos(x, 0, z), Blocks.STONE);
    }

    KSHMSpawnerBlockEntity spawner(BlockPos pos, String team, String entityId, int cooldown) {
        place(pos, block("kshm_spawner"));
        KSHMSpawnerBlockEntity be = (KSHMSpawnerBlockEntity) level.m_7702_(pos);
        be.setTeam(team);
        be.setEntityId(entityId);
        be.setCooldown(cooldown);
        return be;
    }

    // Logs a player in and connects the client as that player
    static ServerPlayer player(String team, boolean creative, int opLevel) {
        ServerPlayer p = new ServerPlayer(level);
        p.team = team == null ? null : new Team(team);
        p.creative = creative;
        p.opLevel = opLevel;
        level.login(p);
        mc.join(p);
        // Clearing chat after login keeps the welcome line out of last(p); the welcome test logs
        // in by hand to read it.
        p.chat.clear();
        return p;
    }

    static String console(String line) {
        var source = level.console();
        level.commands.performCommand(source, line);
        // Every line the console received is joined with newlines, so a one-line reply compares as
        // a plain string.
        return String.join("\n", source.output().stream().map(Component::getString).toList());
    }

    static String last(ServerPlayer p) {
        return p.chat.get(p.chat.size() - 1).getString();
    }

    static void ticks(int n) {
        for (int i = 0; i < n; i++) level.tick();
    }

    static Entity vehicle(KSHMSpawnerBlockEntity be) {
        // Returns null when no entity matches, which also holds while the spawner stores no UUID.
        return level.entities.stream().filter(e -> e.m_20148_().equals(be.getSpawnedEntity())).findFirst().orElse(null);
    }
}

/*
 * Drives the mod end to end through console commands, players using blocks and entities, level
 * ticks, save and load, and the client screen and render output. Each test then compares the exact
 * chat replies, the KSHMSpawnerBlockEntity state and the entities present. Most tests put one
 * spawner at POS for team red with a chest minecart as the vehicle. AMMO is a plain item whose
 * stacks show where the spawner inventory goes.
 */
package com.melrira;

import static org.junit.jupiter.api.Assertions.*;

import com.melrira.blockentity.*;
import com.melrira.client.KSHMSpawnerScreen;
import com.melrira.menu.KSHMSpawnerMenu;
import java.util.List;
import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.vehicle.MinecartChest;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.*;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

// One test for each job in jobs.md, started the way the host starts it, then the rules they rest on.
class JobsTest extends GameTest {
    static final BlockPos POS = new BlockPos(0, 1, 0);
    static final String CART = "minecraft:chest_minecart";
    static final Item AMMO = new Item(new Item.Properties());

    static Object id(ForgeRegistry<?> registry, String name) {
        return registry.getValue(new ResourceLocation("melrira", name));
    }

    @Test
    void loadRegistersBlocksItemsMenuAndClientParts() {
        // Both names need an item, the teleport block needs a block entry, kshm_menu a menu type
        // and the spawner's block-entity type a client renderer; exactly one overlay is installed.
        for (String name : List.of("kshm_spawner", "kshm_teleport")) assertNotNull(id(ForgeRegistries.ITEMS, name));
        assertNotNull(id(ForgeRegistries.BLOCKS, "kshm_teleport"));
        assertNotNull(id(Registries.f_256798_, "kshm_menu"));
        assertNotNull(mc.renderers.get(id(ForgeRegistries.BLOCK_ENTITY_TYPES, "kshm_spawner")));
        assertEquals(1, mc.overlays.size());
    }

    @Test
    void gameStartSpawnsVehicleWithSlotsOnceAndHoldsItStill() {
        KSHMSpawnerBlockEntity be = spawner(POS, "red", CART, 300);
        be.getInventory().setStackInSlot(4, new ItemStack(AMMO, 5));
        be.setCooldownLeft(7);
        console("kshm spawn red"); // a vehicle made before the game gives way to the game's one
        assertEquals("КШМ игра запущена", console("kshm game start"));
        console("kshm game start");
        Entity v = vehicle(be);
        // POS (0, 1, 0) puts the vehicle at the block centre one block up, (0.5, 2, 0.5). A single
        // entity shows that neither the earlier spawn nor the second start left an extra vehicle,
        // and cooldownLeft 7 was reset.
        assertEquals(List.of(KSHMState.ACTIVE, 0, new Vec3(0.5, 2, 0.5), 1), List.of(be.getState(), be.getCooldownLeft(), v.m_20182_(), level.entities.size()));
        assertEquals(5, ((MinecartChest) v).items.getStackInSlot(4).getCount());
        // Each tick the vehicle is pushed down and f_19812_ is set. For the first 100 ticks after
        // the start the mod zeroes the motion and clears the flag; on tick 101 it no longer does
        // both.
        for (int i = 0; i <= 100; i++) {
            v.m_20334_(0, -1, 0);
            v.f_19812_ = true;
            ticks(1);
            assertEquals(i < 100, v.delta.y() == 0 && !v.f_19812_);
        }
    }

    @Test
    void gameStopRemovesVehiclesAndWaits() {
        KSHMSpawnerBlockEntity be = spawner(POS, "red", CART, 300);
        ServerLevel other = new ServerLevel(); // a second spawner in another dimension
        other.setBlock(POS.m_7494_(), block("kshm_spawner").m_49966_());
        ((KSHMSpawnerBlockEntity) other.m_7702_(POS.m_7494_())).setEntityId(CART);
        console("kshm game start");
        List<Integer> spawned = List.of(level.entities.size(), other.entities.size());
        assertEquals("КШМ игра остановлена", console("kshm game stop"));
        // The other level's block is cleared by hand because cleanUp only clears blocks in the
        // main level.
        other.setBlock(POS.m_7494_(), Blocks.AIR.m_49966_());
        // Each level got one vehicle, so start reaches spawners in every level, and stop removed
        // both.
        assertEquals(List.of(1, 1), spawned);
        assertEquals(List.of(), other.entities);
        assertEquals(List.of(), level.entities);
        assertEquals(KSHMState.WAITING, be.getState());
        assertNull(be.getSpawnedEntity());
    }

    @Test
    void spawnTeamOnlyFromReadyOrWaiting() {
        KSHMSpawnerBlockEntity be = spawner(POS, "red", CART, 300);
        assertEquals("КШМ команды red создана", console("kshm spawn red"));
        assertEquals(KSHMState.ACTIVE, be.getState());
        // A second spawn while ACTIVE fails with a reason in brackets, as do a spawn during
        // COOLDOWN and one for a team with no spawner, leaving one vehicle.
        assertTrue(console("kshm spawn red").startsWith("Не удалось создать КШМ команды red ("));
        be.startCooldown();
        assertTrue(console("kshm spawn red").startsWith("Не удалось"));
        assertTrue(console("kshm spawn blue").startsWith("Не удалось"));
        assertEquals(1, level.entities.size());
    }

    @Test
    void reloadAnswers() {
        assertEquals("Настройки блоков КШМ перечитаны", console("kshm reload"));
    }

    @Test
    void statusListsSpawnersOnlyForOps() {
        assertEquals("Нет зарегистрированных блоков КШМ.", console("kshm status"));
        spawner(POS, "red", CART, 300);
        // The line shows team, position, state, cooldownLeft/cooldown and the vehicle UUID; a
        // player at op level 1 is not offered the command at all.
        assertEquals("КШМ red @ 0, 1, 0: state=WAITING cd=0/300 vehicle=null", console("kshm status"));
        ServerPlayer p = player("red", false, 1);
        level.commands.performCommand(p.commandSource(), "kshm status");
        assertEquals("Unknown command: kshm status", last(p));
    }

    @Test
    void deadVehicleCoolsDownOnceASecondAndRespawns() {
        KSHMSpawnerBlockEntity be = spawner(POS, "red", "minecraft:pig", 3);
        console("kshm game start");
        ((LivingEntity) vehicle(be)).health = 0;
        // Counting from the tick that saw the dead pig: COOLDOWN with the full 3, then 2 at tick
        // 21, still COOLDOWN at 0 at tick 80, READY at tick 81 and a fresh vehicle at tick 82,
        // again the only entity.
        ticks(1);
        assertEquals(List.of(KSHMState.COOLDOWN, 3), List.of(be.getState(), be.getCooldownLeft()));
        ticks(20);
        assertEquals(2, be.getCooldownLeft());
        ticks(59); // a cooldown of 3 s finishes on the fourth 20-tick boundary
        assertEquals(List.of(KSHMState.COOLDOWN, 0), List.of(be.getState(), be.getCooldownLeft()));
        ticks(1);
        assertEquals(KSHMState.READY, be.getState());
        ticks(1);
        assertEquals(List.of(KSHMState.ACTIVE, 1), List.of(be.getState(), level.entities.size()));
    }

    @Test
    void teleportBlockSendsTeamToStillVehicle() {
        KSHMSpawnerBlockEntity be = spawner(POS, "red", CART, 300);
        BlockPos tp = new BlockPos(20, 1, 20);
        place(tp, block("kshm_teleport"));
        ServerPlayer blue = player("blue", false, 0), p = player("red", false, 0);
        p.use(tp);
        assertEquals("Игра ещё не началась.", last(p));
        console("kshm game start");
        // Blue has no spawner, so no vehicle is found for that team.
        blue.use(tp);
        assertEquals("КШМ не найдена.", last(blue));
        // Teleport waits for 300 ticks (15 s) with no move over 0.02 blocks; after 281 ticks, 19
        // remain, which shows as 1 s.
        ticks(281); // seconds left round up
        p.use(tp);
        assertEquals("КШМ движется. Подождите остановки (1 сек).", last(p));
        vehicle(be).m_6021_(0.53, 2, 0.5); // one move over 0.02 starts the count again
        ticks(1);
        p.use(tp);
        // The 0.03 move reset the wait, and one tick later 299 ticks remain, which shows as 15 s.
        assertEquals("КШМ движется. Подождите остановки (15 сек).", last(p));
        vehicle(be).m_6021_(0.54, 2, 0.5); // a smaller one does not
        ticks(300);
        p.use(tp);
        // The wait is over, but with no floor yet no spot near the vehicle passes.
        assertEquals("Нет свободного места рядом с КШМ.", last(p));
        floor();
        p.use(tp);
        // floor() lays stone at y 0, so the first free spot is (-1.5, 1, -1.5).
        assertEquals(new Vec3(-1.5, 1, -1.5), p.m_20182_());
        vehicle(be).m_146870_();
        p.use(tp);
        assertEquals("КШМ уничтожена.", last(p));
        // Right after removal the reply calls the vehicle destroyed; after one more tick it calls
        // it unavailable.
        ticks(1);
        p.use(tp);
        assertEquals("КШМ недоступна.", last(p));
    }

    @Test
    void teamGuardCancelsOtherTeamsUseAndMount() {
        KSHMSpawnerBlockEntity be = spawner(POS, "red", CART, 300);
        console("kshm game start");
        Entity v = vehicle(be);
        ServerPlayer blue = player("blue", false, 0), red = player("RED", false, 0);
        assertFalse(blue.interact(v));
        assertEquals("Это КШМ команды противника - взаимодействие запрещено.", last(blue));
        assertFalse(blue.startRiding(v));
        assertEquals("Это КШМ команды противника - садиться нельзя.", last(blue));
        // A player with no team is refused too.
        assertFalse(player(null, false, 0).interact(v));
        assertTrue(red.interact(v) && red.startRiding(v)); // team names match in any case
        assertTrue(blue.interact(new LivingEntity(level, 1, 1)));
    }

    @Test
    void welcomeLineWithLink() {
        ServerPlayer p = new ServerPlayer(level);
        level.login(p);
        // The first chat line after login is the gold welcome line; its first sibling is the link,
        // which is aqua and opens the address on click.
        MutableComponent line = (MutableComponent) p.chat.get(0), link = (MutableComponent) line.siblings.get(0);
        assertEquals(ChatFormatting.GOLD, line.style.color());
        String url = "https://discord.gg/example";
        assertEquals(url, link.getString());
        assertEquals(new Style(ChatFormatting.AQUA, true, new ClickEvent(ClickEvent.Action.OPEN_URL, url)), link.style);
    }

    @Test
    void spawnerSettingsSurviveSaveAndLoadAndReachClient() {
        KSHMSpawnerBlockEntity be = spawner(POS, "red", CART, 45);
        be.getInventory().setStackInSlot(26, new ItemStack(AMMO, 3));
        console("kshm game start");
        be.setCooldownLeft(12);
        level.saveAndLoad();
        // The reloaded server entity and the client copy are both new objects carrying every
        // field, including the default autoRespawn true and the item in slot 26.
        for (var b : List.of((KSHMSpawnerBlockEntity) level.m_7702_(POS), (KSHMSpawnerBlockEntity) mc.level.m_7702_(POS))) {
            assertNotSame(be, b);
            assertEquals(List.of("red", CART, 45, 12, KSHMState.ACTIVE, be.getSpawnedEntity(), true, AMMO),
                    List.of(b.getTeam(), b.getEntityId(), b.getCooldown(), b.getCooldownLeft(), b.getState(),
                            b.getSpawnedEntity(), b.isAutoRespawn(), b.getInventory().getStackInSlot(26).getItem()));
        }
        assertTrue(console("kshm status").startsWith("КШМ red @ 0, 1, 0: state=ACTIVE cd=12/45"));
        level.setBlock(POS, Blocks.AIR.m_49966_());
        assertEquals("Нет зарегистрированных блоков КШМ.", console("kshm status"));
    }

    @Test
    void spawnerMenuOpensOnBothSidesAndMovesStacks() {
        KSHMSpawnerBlockEntity be = spawner(POS, "red", CART, 300);
        ServerPlayer p = player("red", true, 0);
        p.use(POS);
        KSHMSpawnerMenu menu = (KSHMSpawnerMenu) p.containerMenu;
        // 63 slots in the server menu and in the client screen's menu: 27 from the spawner first,
        // then 36 from the player inventory.
        assertEquals(63, menu.f_38839_.size());
        assertEquals(63, ((KSHMSpawnerScreen) mc.screen).getMenu().f_38839_.size());
        p.inventory.items.set(9, new ItemStack(AMMO, 10));
        // Menu slot 27 holds player inventory slot 9; shift-moving it puts all 10 items into
        // spawner slot 0.
        menu.m_7648_(p, 27);
        assertEquals(List.of(10, 0), List.of(be.getInventory().getStackInSlot(0).getCount(), p.inventory.items.get(9).getCount()));
        // Moving them back lands in player inventory slot 8, not in the emptied slot 9.
        menu.m_7648_(p, 0);
        assertEquals(List.of(0, 10), List.of(be.getInventory().getStackInSlot(0).getCount(), p.inventory.items.get(8).getCount()));
        p.m_6021_(0.5, 1.5, 8.4);
        // Reach is measured from the block centre (0.5, 1.5, 0.5): z 8.4 is 7.9 away and passes,
        // and z 8.6 is 8.1 away and fails.
        assertTrue(menu.m_6875_(p));
        p.m_6021_(0.5, 1.5, 8.6);
        assertFalse(menu.m_6875_(p));
    }

    @Test
    void settingsScreenSendsPacketAndKeepsKeysInBoxes() {
        KSHMSpawnerBlockEntity be = spawner(POS, "red", CART, 120);
        player("red", true, 0).use(POS);
        var screen = mc.screen;
        // Boxes 0 to 2 start with team, entity id and cooldown; child 3 is the button that sends
        // them.
        assertEquals(List.of("red", CART, "120"), screen.children.subList(0, 3).stream().map(w -> ((EditBox) w).m_94155_()).toList());
        screen.type((EditBox) screen.children.get(0), "blue");
        screen.type((EditBox) screen.children.get(2), "soon");
        // E, which closes vanilla container screens, leaves this screen open after typing.
        screen.m_7933_(GLFW.GLFW_KEY_E, 0, 0);
        assertSame(screen, mc.screen);
        screen.click(screen.children.get(3));
        assertEquals(List.of("blue", 300), List.of(be.getTeam(), be.getCooldown())); // no number: 300
        screen.click(screen.children.get(2));
        screen.m_7933_(GLFW.GLFW_KEY_ESCAPE, 0, 0);
        assertNull(mc.screen);

        // A survival player can open the screen, but the sent settings are refused with a chat
        // reply and the team stays blue.
        ServerPlayer survival = player("red", false, 0);
        survival.use(POS);
        mc.screen.type((EditBox) mc.screen.children.get(0), "green");
        mc.screen.click(mc.screen.children.get(3));
        assertEquals("Настраивать КШМ может только игрок в креативе.", last(survival));
        assertEquals("blue", be.getTeam());
    }

    @Test
    void labelsShowTeamAndState() {
        KSHMSpawnerBlockEntity be = spawner(POS, "red", CART, 300);
        assertEquals(List.of("КШМ red", "§7ожидание начала"), labels());
        be.setState(KSHMState.READY);
        assertEquals(List.of("КШМ red", "§eГОТОВА"), labels());
        be.activate(null);
        assertEquals(List.of("КШМ red", "§aАКТИВНА"), labels());
        be.startCooldown();
        be.setCooldownLeft(125);
        // 125 seconds left show as 02:05, two minutes and five seconds.
        assertEquals(List.of("КШМ red", "§c02:05"), labels());
    }

    // The text drawn in a frame, less the watermark
    static List<String> labels() {
        // Each rendered string reads text@x,y#colour, as the watermark's does; only the text
        // before '@' is kept.
        return mc.render().stream().map(s -> s.substring(0, s.indexOf('@'))).filter(s -> !s.equals("NightOwl")).toList();
    }

    @Test
    void watermarkOnHudAndScreens() {
        // The HUD alone draws one watermark at (4, 4); with the settings screen open, a second
        // copy appears.
        assertEquals(List.of("NightOwl@4,4#ffffff"), mc.render());
        spawner(POS, "red", CART, 300);
        player("red", true, 0).use(POS);
        assertEquals(2, mc.render().stream().filter("NightOwl@4,4#ffffff"::equals).count());
    }

    @Test
    void safeSpotNeedsFreeFeetAndHeadSolidFloorAndNoEntity() {
        floor();
        spawner(POS, "red", CART, 300);
        ServerPlayer p = player("red", false, 0);
        console("kshm game start");
        // 301 ticks outlast the 300-tick stillness wait, so the teleport can succeed.
        ticks(301);
        assertEquals(new Vec3(-1.5, 1, -1.5), spot(p)); // the first ring lies in the vehicle's box
        level.setBlock(new BlockPos(-2, 0, -2), Blocks.AIR.m_49966_());
        assertEquals(new Vec3(-1.5, 1, -0.5), spot(p));
        LivingEntity pig = new LivingEntity(level, 0.9f, 0.9f);
        pig.m_6021_(-1.5, 1, -0.5);
        level.m_7967_(pig);
        assertEquals(new Vec3(-1.5, 1, 1.5), spot(p));
        place(new BlockPos(-2, 2, 1), Blocks.STONE);
        assertEquals(new Vec3(-1.5, 3, 1.5), spot(p)); // on top of the block that filled feet or head
    }

    static Vec3 spot(ServerPlayer p) {
        // Starting from (0, -10, 0) means the returned position comes only from this teleport,
        // which must succeed.
        p.m_6021_(0, -10, 0);
        assertTrue(KSHMManager.teleportPlayer(p, "red"));
        return p.m_20182_();
    }
}

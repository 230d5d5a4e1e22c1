/*
 * Runs a team vehicle game on the server side. Spawner block entities register themselves by
 * position, and startGame spawns a vehicle above each one. Every server tick then moves each
 * spawner through its states: it watches an ACTIVE vehicle until it is destroyed, counts COOLDOWN
 * down in seconds, and respawns from READY when auto-respawn is on. FROZEN holds freshly spawned
 * vehicles still for a while, and MOTION counts how long each vehicle has stayed put so
 * teleportPlayer can refuse while it moves. Event handlers stop players whose scoreboard team is
 * missing or differs from the spawner's team from interacting with or mounting its vehicle.
 */
package com.melrira;

import com.melrira.blockentity.KSHMSpawnerBlockEntity;
import com.melrira.blockentity.KSHMState;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.Team;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityMountEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "melrira")
public class KSHMManager {

    // Зарегистрированные блоки КШМ: позиция -> BlockEntity
    private static final Map<BlockPos, KSHMSpawnerBlockEntity> KSHM_BLOCKS = new HashMap<>();
    // Заморозка сущностей (чтобы военка не улетала над блоками при спавне)
    private static final Map<UUID, FrozenEntry> FROZEN = new HashMap<>();
    // Отслеживание движения машин (для запрета телепортации во время движения)
    private static final Map<UUID, MotionEntry> MOTION = new HashMap<>();
    // Локальный счётчик тиков для отсчёта секунд кулдауна каждого блока
    private static final Map<BlockPos, Integer> COOLDOWN_TICKS = new HashMap<>();

    // Машина считается "стоящей" (готовой к телепорту) если она почти неподвижна в течение ~15 сек (300 тиков).
    // Допускаем "дрожание" до 0.02 блока за тик.
    private static final int STOP_TICKS_REQUIRED = 300;
    private static final double STOP_DISTANCE_THRESHOLD = 0.02;

    /**
     * Gates the tick handler and teleportPlayer. startGame and stopGame flip it, and their early
     * returns make a second call in the same state do nothing.
     */
    private static boolean gameStarted = false;

    // Регистрация блока
    public static void register(KSHMSpawnerBlockEntity be) {
        // The map is keyed by the block entity's position, so registering another spawner at the
        // same position replaces the earlier one.
        KSHM_BLOCKS.put(be.m_58899_(), be);
    }

    public static void unregister(BlockPos pos) {
        KSHM_BLOCKS.remove(pos);
        // The per-block tick counter is dropped with the block, so a later spawner at the same
        // position starts its second count from zero.
        COOLDOWN_TICKS.remove(pos);
    }

    // Запуск игры — спавнит все КШМ
    public static void startGame(ServerLevel level) {
        if (gameStarted) return;
        gameStarted = true;
        // Motion history from a previous game is wiped so no vehicle starts out already counted as
        // standing still.
        MOTION.clear();
        System.out.println("========== KSHM GAME START ==========");
        for (KSHMSpawnerBlockEntity be : KSHM_BLOCKS.values()) {
            ServerLevel blockLevel = (ServerLevel) be.m_58904_(); // техника появляется в уровне самого блока
            // Техника, созданная до начала игры, убирается
            Entity old = be.getSpawnedEntity() == null ? null : findEntity(blockLevel, be.getSpawnedEntity());
            // A vehicle left over from before the start is discarded before a new one is spawned,
            // so the spawner does not end up with two.
            if (old != null) old.m_146870_();
            be.setCooldownLeft(0); // Сбрасываем кулдаун
            be.setState(KSHMState.READY);
            spawnVehicle(blockLevel, be);
        }
    }

    // Остановка игры — удаляет все машины и сбрасывает состояние спавнеров
    public static void stopGame(ServerLevel level) {
        if (!gameStarted) return;
        gameStarted = false;
        System.out.println("========== KSHM GAME STOP ==========");
        for (KSHMSpawnerBlockEntity be : KSHM_BLOCKS.values()) {
            UUID vid = be.getSpawnedEntity();
            if (vid != null) {
                Entity e = findEntity((ServerLevel) be.m_58904_(), vid);
                if (e != null) e.m_146870_(); // удаляем сущность
                // The motion record goes with the vehicle so teleport timing cannot carry over
                // into a later game.
                MOTION.remove(vid);
            }
            be.stopGame();
        }
    }

    // Ручной спавн техники команды (только из состояний READY или WAITING)
    public static boolean spawnTeam(ServerLevel level, String team) {
        KSHMSpawnerBlockEntity be = findSpawner(team);
        if (be == null) return false;
        // Manual spawning is refused while a vehicle is ACTIVE or the spawner is cooling down, and
        // false is also returned for an unknown team. True means spawnVehicle was called, not that
        // an entity was created, since spawnVehicle returns silently on failure.
        if (be.getState() != KSHMState.READY && be.getState() != KSHMState.WAITING) {
            return false;
        }
        spawnVehicle((ServerLevel) be.m_58904_(), be);
        return true;
    }

    public static void reload() {
        // Блоки хранятся в NBT, поэтому ничего перезагружать не нужно
        System.out.println("KSHM: настройки блоков хранятся в NBT и не требуют ручной перезагрузки.");
    }

    // Вывод состояния всех блоков
    public static void printStatus(CommandSourceStack src) {
        // Each line shows the team, the position, the current state, seconds left over the total
        // cooldown, and the tracked vehicle UUID or null.
        if (KSHM_BLOCKS.isEmpty()) {
            src.m_288197_(() -> Component.m_237113_("Нет зарегистрированных блоков КШМ."), false);
            return;
        }
        for (Map.Entry<BlockPos, KSHMSpawnerBlockEntity> e : KSHM_BLOCKS.entrySet()) {
            KSHMSpawnerBlockEntity be = e.getValue();
            String msg = String.format("КШМ %s @ %s: state=%s cd=%d/%d vehicle=%s",
                    be.getTeam(), e.getKey().m_123344_(),
                    be.getState(), be.getCooldownLeft(), be.getCooldown(), be.getSpawnedEntity());
            src.m_288197_(() -> Component.m_237113_(msg), false);
        }
    }

    private static Entity findEntity(ServerLevel level, UUID uuid) {
        // Linear scan over every entity the level returns, so cost grows with the entity count; it
        // runs each tick for every ACTIVE spawner. An entity in another level is not found.
        for (Entity e : level.m_8583_()) {
            if (e.m_20148_().equals(uuid)) return e;
        }
        return null;
    }

    // Спавн техники
    private static void spawnVehicle(ServerLevel level, KSHMSpawnerBlockEntity be) {
        // An id that cannot be parsed gives null, and the spawn is abandoned with only a console
        // message, leaving the spawner state as it was.
        ResourceLocation rl = ResourceLocation.m_135820_(be.getEntityId());
        if (rl == null) {
            System.out.println("KSHM: неверный ID техники");
            return;
        }
        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(rl);
        if (type == null) {
            System.out.println("KSHM: сущность не найдена: " + rl);
            return;
        }

        Entity entity = type.m_20615_(level);
        if (entity == null) {
            System.out.println("KSHM: не удалось создать технику.");
            return;
        }

        // Спавним над блоком
        BlockPos spawnPos = be.m_58899_().m_7494_();
        // The spawn point is the block directly above the spawner, centred in X and Z by the 0.5
        // offsets, at its bottom Y. For example, a spawner at (10, 64, -3) spawns at (10.5, 65,
        // -2.5).
        entity.m_7678_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5, 0f, 0f);

        level.m_7967_(entity);

        // The spawner learns the new UUID only after the entity is added to the level, and the
        // inventory is copied afterwards.
        be.activate(entity.m_20148_());
        // The motion record that follows starts at the spawn position with zero still ticks, so
        // the vehicle must stay put a full STOP_TICKS_REQUIRED ticks before teleporting is
        // allowed.
        loadVehicleInventory(entity, be);

        // Регистрируем для отслеживания движения (игрок может телепортироваться только когда она встала)
        MOTION.put(entity.m_20148_(), new MotionEntry(entity.m_20182_()));

        // Замораживание на время падения
        freeze(entity, 100); // 5 сек

        System.out.println("KSHM SPAWNED -> " + entity.m_20148_());
    }

    private static void freeze(Entity entity, int ticks) {
        // Freezing the same entity again replaces its entry and restarts the count.
        FROZEN.put(entity.m_20148_(), new FrozenEntry(entity, ticks));
    }

    private static void loadVehicleInventory(Entity entity, KSHMSpawnerBlockEntity be) {
        ItemStackHandler src = be.getInventory();
        // Items are copied only if the entity exposes an item handler. Slot i of the block
        // inventory goes into slot i of the vehicle, up to the smaller slot count, and copies are
        // inserted so the block keeps its items for the next spawn.
        entity.getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(h -> {
            int slots = Math.min(src.getSlots(), h.getSlots());
            for (int i = 0; i < slots; i++) {
                ItemStack stack = src.getStackInSlot(i);
                if (!stack.m_41619_()) {
                    h.insertItem(i, stack.m_41777_(), false);
                }
            }
        });
    }

    // Тик сервера
    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent e) {
        if (e.phase != TickEvent.Phase.END) return;
        // While the game is stopped, frozen entries and cooldowns are not advanced at all.
        if (!gameStarted) return; // Ничего не делаем, пока игра не запущена

        // Заморозка
        FROZEN.values().removeIf(entry -> {
            // Each tick a frozen entity has its velocity zeroed and a flag cleared, and its
            // counter drops by one. An entry made with 100 ticks is removed after its hundredth
            // tick, and entries whose entity has been removed are dropped at once.
            if (entry.entity.m_213877_()) return true;
            entry.entity.m_20334_(0, 0, 0);
            entry.entity.f_19812_ = false;
            entry.ticks--;
            return entry.ticks <= 0;
        });

        // Обновление блоков
        for (KSHMSpawnerBlockEntity be : KSHM_BLOCKS.values()) {
            handleSpawner(be);
        }
    }

    private static void handleSpawner(KSHMSpawnerBlockEntity be) {
        // A block entity without a level is skipped for this tick.
        if (be.m_58904_() == null) return;
        ServerLevel level = (ServerLevel) be.m_58904_();

        // States other than ACTIVE, COOLDOWN and READY get no action here; WAITING, for example,
        // is not advanced by the tick.
        switch (be.getState()) {
            case ACTIVE:
                // проверяем, не уничтожена ли техника
                checkVehicleAlive(level, be);
                break;

            case COOLDOWN:
                tickCooldown(level, be);
                break;

            case READY:
                if (be.isAutoRespawn()) {
                    // With auto-respawn on, a READY spawner spawns on the first tick it is seen in
                    // READY; otherwise it waits for spawnTeam.
                    spawnVehicle(level, be);
                }
                break;
        }
    }

    // Проверка жива ли техника
    private static void checkVehicleAlive(ServerLevel level, KSHMSpawnerBlockEntity be) {
        UUID uuid = be.getSpawnedEntity();
        if (uuid == null) {
            // An ACTIVE spawner with no recorded vehicle goes straight to cooldown.
            be.startCooldown();
            return;
        }

        Entity v = findEntity(level, uuid);
        // Dead means not found in the block's level, already removed, or a living entity flagged
        // dead or at zero or lower health. A non-living vehicle counts as alive for as long as it
        // exists.
        boolean dead = v == null || v.m_213877_();
        if (!dead && v instanceof LivingEntity le) {
            if (le.m_21224_() || le.m_21223_() <= 0) {
                dead = true;
            }
        }

        if (dead) {
            System.out.println("KSHM DESTROYED");
            // Удаляем сущность ВСЕГДА когда замечаем что она мертва
            if (v != null && !v.m_213877_()) {
                v.m_146870_();
            }
            // Both tracking records are cleared before the cooldown starts, so nothing is kept for
            // a vehicle that is gone.
            MOTION.remove(uuid);
            FROZEN.remove(uuid);
            be.startCooldown();
            return;
        }

        // Жива — обновляем счётчик неподвижности
        trackMotion(v);
    }

    // Обновляет счётчик неподвижности для сущности
    private static void trackMotion(Entity e) {
        UUID uuid = e.m_20148_();
        Vec3 cur = e.m_20182_();
        MotionEntry me = MOTION.get(uuid);
        // A vehicle with no record, for instance after startGame cleared MOTION, gets one this
        // tick and starts counting on the next.
        if (me == null) {
            MOTION.put(uuid, new MotionEntry(cur));
            return;
        }
        // Distance is measured between consecutive ticks, so slow creeping under 0.02 blocks per
        // tick still counts as standing. Any single step above it resets the count to zero.
        double dist = me.lastPos.m_82554_(cur);
        if (dist > STOP_DISTANCE_THRESHOLD) {
            me.stillTicks = 0;
        } else {
            me.stillTicks++;
        }
        me.lastPos = cur;
    }

    // Возвращает true, если машина достаточно долго стоит (для разрешения телепорта)
    private static boolean isVehicleStopped(UUID uuid) {
        MotionEntry me = MOTION.get(uuid);
        // True only after 300 consecutive near-still ticks, which is 15 seconds at the standard 20
        // ticks per second.
        return me != null && me.stillTicks >= STOP_TICKS_REQUIRED;
    }

    // Сколько секунд ещё осталось до «возможности телепорта»
    public static int secondsUntilStable(UUID uuid) {
        MotionEntry me = MOTION.get(uuid);
        // With no record, the full 15 seconds is reported. Otherwise the remaining ticks are
        // rounded up to whole seconds: stillTicks 0 gives (300+19)/20 = 15, stillTicks 281 leaves
        // 19 ticks and gives 38/20 = 1, and 300 or more gives 0.
        if (me == null) return STOP_TICKS_REQUIRED / 20;
        int left = Math.max(0, STOP_TICKS_REQUIRED - me.stillTicks);
        return (left + 19) / 20;
    }

    // Тик кулдауна блока
    private static void tickCooldown(ServerLevel level, KSHMSpawnerBlockEntity be) {
        BlockPos pos = be.m_58899_();
        // Counts server ticks per position; every 20th tick resets the counter and takes one
        // second off the cooldown. From a fresh counter with cooldownLeft 2, tick 20 sets 1, tick
        // 40 sets 0, and tick 60 sees 0 and calls finishCooldown.
        int counter = COOLDOWN_TICKS.getOrDefault(pos, 0) + 1;
        if (counter < 20) {
            COOLDOWN_TICKS.put(pos, counter);
            return;
        }
        COOLDOWN_TICKS.put(pos, 0);
        int left = be.getCooldownLeft();
        if (left <= 0) {
            be.finishCooldown();
            return;
        }
        be.setCooldownLeft(left - 1);
    }

    // Телепорт - разрешён только когда машина стоит 15 секунд и есть свободное место рядом
    public static boolean teleportPlayer(ServerPlayer player, String team) {
        // Checks run in order: game started, spawner exists, spawner ACTIVE with a vehicle,
        // vehicle present, vehicle stopped, free spot found. The first failure sends its message
        // and returns false.
        if (!gameStarted) {
            player.m_213846_(Component.m_237113_("Игра ещё не началась."));
            return false;
        }
        KSHMSpawnerBlockEntity be = findSpawner(team);
        if (be == null) {
            player.m_213846_(Component.m_237113_("КШМ не найдена."));
            return false;
        }
        if (be.getState() != KSHMState.ACTIVE || be.getSpawnedEntity() == null) {
            player.m_213846_(Component.m_237113_("КШМ недоступна."));
            return false;
        }
        UUID vid = be.getSpawnedEntity();
        Entity veh = findEntity((ServerLevel) player.m_9236_(), vid);
        if (veh == null || veh.m_213877_()) {
            player.m_213846_(Component.m_237113_("КШМ уничтожена."));
            return false;
        }
        if (!isVehicleStopped(vid)) {
            int sec = secondsUntilStable(vid);
            player.m_213846_(Component.m_237113_(
                    "КШМ движется. Подождите остановки (" + sec + " сек)."));
            return false;
        }
        BlockPos safe = findSafeTeleportSpot((ServerLevel) player.m_9236_(), veh);
        if (safe == null) {
            player.m_213846_(Component.m_237113_("Нет свободного места рядом с КШМ."));
            return false;
        }
        // The player is moved to the centre of the found block in X and Z, at its Y.
        player.m_6021_(safe.m_123341_() + 0.5, safe.m_123342_(), safe.m_123343_() + 0.5);
        return true;
    }

    // Поиск безопасного места рядом с машиной (свободно, не внутри машины)
    private static BlockPos findSafeTeleportSpot(ServerLevel level, Entity vehicle) {
        // Searches square rings of radius 1 to 4 around the vehicle's block position, checking
        // only cells on each ring's edge. Radius 1 has 8 columns and radius 2 has 16, for 80
        // columns in all, and each is tried one block below, level with and one above the vehicle.
        // The first hit wins, so nearer rings are preferred, then lower dx, then lower dz, then
        // lower dy; null means all 240 positions failed.
        BlockPos vpos = vehicle.m_20183_();
        // Поиск по слоям вокруг машины, не внутри
        for (int r = 1; r <= 4; r++) {
            for (int dx = -r; dx <= r; dx++) {
                for (int dz = -r; dz <= r; dz++) {
                    // Проверяем только границу слоя (чтобы не стоять "в стенке")
                    if (Math.max(Math.abs(dx), Math.abs(dz)) != r) continue;
                    for (int dy = -1; dy <= 1; dy++) {
                        BlockPos p = vpos.m_7918_(dx, dy, dz);
                        if (isSafeStandingSpot(level, p, vehicle)) return p;
                    }
                }
            }
        }
        return null;
    }

    /**
     * A spot needs empty collision shapes at the feet and head blocks and a non-empty one in the
     * block below, so the player has two blocks of room and something with collision underfoot.
     */
    private static boolean isSafeStandingSpot(ServerLevel level, BlockPos p, Entity vehicle) {
        BlockState feet = level.m_8055_(p);
        BlockState head = level.m_8055_(p.m_7494_());
        BlockState floor = level.m_8055_(p.m_7495_());
        if (!feet.m_60812_(level, p).m_83281_()) return false;
        if (!head.m_60812_(level, p.m_7494_()).m_83281_()) return false;
        if (floor.m_60812_(level, p.m_7495_()).m_83281_()) return false;
        // Не должно пересекаться с AABB машины
        AABB playerBox = new AABB(p)
                .m_82377_(0.25, 0, 0.25)
                .m_82363_(0, 1, 0);
        // The box built from the foot block is rejected if it overlaps the vehicle's bounding box
        // or any other entity. The vehicle is passed as the entity to leave out of the following
        // entity query.
        if (vehicle.m_20191_().m_82381_(playerBox)) return false;
        // И с другими сущностями
        if (!level.m_45933_(vehicle, playerBox).isEmpty()) return false;
        return true;
    }

    private static KSHMSpawnerBlockEntity findSpawner(String team) {
        for (KSHMSpawnerBlockEntity be : KSHM_BLOCKS.values()) {
            // The team match here is exact and case-sensitive. If two spawners share a team, the
            // first one found in map order wins.
            if (be.getTeam().equals(team)) return be;
        }
        return null;
    }

    private static String getVehicleTeam(UUID uuid) {
        for (KSHMSpawnerBlockEntity be : KSHM_BLOCKS.values()) {
            // Maps a vehicle UUID back to the team of the spawner that spawned it; null means the
            // entity is not a tracked vehicle.
            if (uuid.equals(be.getSpawnedEntity())) return be.getTeam();
        }
        return null;
    }

    private static String getPlayerTeam(Entity player) {
        Team t = player.m_5647_();
        // Uses the scoreboard team name, and a player on no team gets null.
        return t != null ? t.m_5758_() : null;
    }

    // Запрет взаимодействия: игрок может взаимодействовать только со своим КШМ
    @SubscribeEvent
    public static void onEntityInteract(PlayerInteractEvent.EntityInteract e) {
        String vTeam = getVehicleTeam(e.getTarget().m_20148_());
        if (vTeam == null) return; // не КШМ
        String pTeam = getPlayerTeam(e.getEntity());
        // Unlike findSpawner, team names are compared ignoring case. A player on no team is
        // refused every tracked vehicle.
        if (pTeam == null || !pTeam.equalsIgnoreCase(vTeam)) {
            e.setCanceled(true);
            e.getEntity().m_213846_(Component.m_237113_(
                    "Это КШМ команды противника - взаимодействие запрещено."));
        }
    }

    @SubscribeEvent
    public static void onMount(EntityMountEvent e) {
        if (!e.isMounting()) return;
        String vTeam = getVehicleTeam(e.getEntityBeingMounted().m_20148_());
        if (vTeam == null) return;
        // Only players are checked, so any other entity may mount a tracked vehicle.
        if (e.getEntityMounting() instanceof ServerPlayer player) {
            String pTeam = getPlayerTeam(player);
            if (pTeam == null || !pTeam.equalsIgnoreCase(vTeam)) {
                e.setCanceled(true);
                player.m_213846_(Component.m_237113_(
                        "Это КШМ команды противника - садиться нельзя."));
            }
        }
    }

    /**
     * Holds a direct reference to the entity so freezing needs no UUID lookup each tick; ticks is
     * how many ticks are still left to hold it.
     */
    private static class FrozenEntry {
        Entity entity;
        int ticks;

        FrozenEntry(Entity entity, int ticks) {
            this.entity = entity;
            this.ticks = ticks;
        }
    }

    /**
     * Per-vehicle record for trackMotion; lastPos is the position seen on the previous tick.
     */
    private static class MotionEntry {
        Vec3 lastPos;
        int stillTicks; // сколько подряд тиков машина ~неподвижна

        MotionEntry(Vec3 p) {
            this.lastPos = p;
            this.stillTicks = 0;
        }
    }
}

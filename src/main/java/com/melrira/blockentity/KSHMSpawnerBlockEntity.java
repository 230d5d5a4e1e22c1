/*
 * Keeps one spawner's settings (team, entity id, cooldown in seconds, autoRespawn), its run state
 * (KSHMState, cooldown left, the vehicle's UUID) and an item handler sized by
 * KSHMSpawnerMenu.VEHICLE_SLOTS. Every setter, state move and slot change ends in sync(). The save
 * method writes all of it, and the update tag, built from m_187482_(), carries it to clients,
 * where the tests find every field. In a server level the entity joins KSHMManager on load and
 * leaves it by position on removal.
 */
package com.melrira.blockentity;

import com.melrira.KSHMManager;
import com.melrira.menu.KSHMSpawnerMenu;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.items.ItemStackHandler;

// Настройки и состояние спавнера КШМ; хранятся в NBT блока и отправляются клиенту
public class KSHMSpawnerBlockEntity extends BlockEntity implements MenuProvider {
    private String team = "";
    private String entityId = "";
    private int cooldown = 300; // секунды
    /**
     * Seconds still to wait. startCooldown fills it from cooldown, and the tests see it drop by
     * one every 20 ticks.
     */
    private int cooldownLeft = 0;
    private KSHMState state = KSHMState.WAITING;
    /**
     * Null whenever no vehicle is on record: activate sets it, startCooldown and stopGame clear
     * it, and the save writes the vehicle key only when it is set.
     */
    private UUID spawnedEntity;
    private boolean autoRespawn = true;

    // Инвентарь, который копируется в технику при спавне
    private final ItemStackHandler inventory = new ItemStackHandler(KSHMSpawnerMenu.VEHICLE_SLOTS) {
        @Override
        protected void onContentsChanged(int slot) {
            // Each slot change syncs, so the contents are saved with the block and reach clients;
            // f_58857_ may still be null at this point, which sync() checks.
            sync();
        }
    };

    public KSHMSpawnerBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.KSHM_SPAWNER.get(), pos, state);
    }

    public String getTeam() { return team; }
    public String getEntityId() { return entityId; }
    public int getCooldown() { return cooldown; }
    public int getCooldownLeft() { return cooldownLeft; }
    public KSHMState getState() { return state; }
    public UUID getSpawnedEntity() { return spawnedEntity; }
    public boolean isAutoRespawn() { return autoRespawn; }
    public ItemStackHandler getInventory() { return inventory; }

    public void setTeam(String team) { this.team = team; sync(); }
    public void setEntityId(String entityId) { this.entityId = entityId; sync(); }
    public void setCooldown(int cooldown) { this.cooldown = cooldown; sync(); }
    public void setCooldownLeft(int cooldownLeft) { this.cooldownLeft = cooldownLeft; sync(); }
    public void setState(KSHMState state) { this.state = state; sync(); }

    // Техника заспавнена
    public void activate(UUID uuid) {
        // cooldownLeft is left alone here; the game-start test still expects 0 afterwards, so it
        // is reset elsewhere.
        spawnedEntity = uuid;
        state = KSHMState.ACTIVE;
        sync();
    }

    // Техника уничтожена — начинается КД
    public void startCooldown() {
        spawnedEntity = null;
        // With cooldown 3 this gives COOLDOWN with 3 left; the label shows the count as minutes
        // and seconds, so 125 shows as 02:05.
        cooldownLeft = cooldown;
        state = KSHMState.COOLDOWN;
        sync();
    }

    public void finishCooldown() {
        state = KSHMState.READY;
        sync();
    }

    public void stopGame() {
        spawnedEntity = null;
        state = KSHMState.WAITING;
        sync();
    }

    // Помечает блок изменённым и отправляет поля клиентам (метка и экран читают их там)
    private void sync() {
        m_6596_();
        // f_58857_ is null until the entity sits in a level. m_7260_ is called only when m_5776_()
        // is false, with the block's state passed as both old and new.
        if (f_58857_ != null && !f_58857_.m_5776_()) {
            f_58857_.m_7260_(m_58899_(), m_58900_(), m_58900_(), 3);
        }
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // Only an entity whose level reports m_5776_() false joins KSHMManager, and kshm status
        // lists what is registered there.
        if (f_58857_ != null && !f_58857_.m_5776_()) KSHMManager.register(this);
    }

    @Override
    public void m_7651_() {
        super.m_7651_();
        // After the block at POS becomes air, the tests find no spawner in kshm status.
        if (f_58857_ != null && !f_58857_.m_5776_()) KSHMManager.unregister(m_58899_());
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128359_("team", team);
        tag.m_128359_("entityId", entityId);
        tag.m_128405_("cooldown", cooldown);
        tag.m_128405_("cooldownLeft", cooldownLeft);
        // The state is stored by enum name and read back with valueOf, which throws
        // IllegalArgumentException for any name that is not a constant, so renaming a KSHMState
        // constant makes older saves fail to load.
        tag.m_128359_("state", state.name());
        if (spawnedEntity != null) tag.m_128362_("vehicle", spawnedEntity);
        tag.m_128379_("autoRespawn", autoRespawn);
        tag.m_128365_("inventory", inventory.serializeNBT());
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        team = tag.m_128461_("team");
        entityId = tag.m_128461_("entityId");
        cooldown = tag.m_128451_("cooldown");
        cooldownLeft = tag.m_128451_("cooldownLeft");
        state = KSHMState.valueOf(tag.m_128461_("state"));
        // A save written without a vehicle UUID loads back as null.
        spawnedEntity = tag.m_128403_("vehicle") ? tag.m_128342_("vehicle") : null;
        autoRespawn = tag.m_128471_("autoRespawn");
        inventory.deserializeNBT(tag.m_128469_("inventory"));
    }

    @Override
    public CompoundTag m_5995_() {
        return m_187482_();
    }

    @Override
    public ClientboundBlockEntityDataPacket m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public Component m_5446_() {
        return Component.m_237113_("КШМ");
    }

    @Override
    public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
        return new KSHMSpawnerMenu(id, inventory, m_58899_());
    }
}

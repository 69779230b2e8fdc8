// Stand-in for the host (Minecraft): an entity's place, size, facing, motion and removal; no physics.
package net.minecraft.world.entity;

import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Keeps place, facing and motion as plain fields; motion is never applied to position.
 */
public abstract class Entity {
    private final EntityType<?> type;
    private final ServerLevel level;
    private UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;
    private Vec3 deltaMovement = Vec3.ZERO;
    private boolean removed;
    private boolean shiftKeyDown;
    private Component customName;
    public boolean hurtMarked;
    public int tickCount;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        // Throws ClassCastException for a level that is not a ServerLevel, unlike Minecraft's
        // Entity, which takes any level.
        this.level = (ServerLevel) level;
    }

    public EntityType<?> getType() {
        return type;
    }

    public Holder<EntityType<?>> typeHolder() {
        return type;
    }

    public Level level() {
        return level;
    }

    public UUID getUUID() {
        return uuid;
    }

    public void setUUID(UUID uuid) {
        this.uuid = uuid;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public Vec3 position() {
        return new Vec3(x, y, z);
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(position());
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void teleportTo(double x, double y, double z) {
        setPos(x, y, z);
    }

    public float getBbWidth() {
        return type.getWidth();
    }

    public float getBbHeight() {
        return type.getHeight();
    }

    public AABB getBoundingBox() {
        double half = getBbWidth() / 2.0;
        return new AABB(x - half, y, z - half, x + half, y + getBbHeight(), z + half);
    }

    public float getEyeHeight() {
        return getBbHeight() * 0.85F;
    }

    public Vec3 getEyePosition() {
        return new Vec3(x, y + getEyeHeight(), z);
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public void setXRot(float xRot) {
        this.xRot = xRot;
    }

    /** The unit view vector: yaw 0 faces +z, yaw 90 faces -x, pitch 90 faces down. */
    public Vec3 getLookAngle() {
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public double distanceToSqr(Entity other) {
        return position().distanceToSqr(other.position());
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(Vec3 motion) {
        this.deltaMovement = motion;
    }

    public void setDeltaMovement(double x, double y, double z) {
        setDeltaMovement(new Vec3(x, y, z));
    }

    public void push(double x, double y, double z) {
        setDeltaMovement(deltaMovement.add(x, y, z));
    }

    public boolean isAlive() {
        return !removed;
    }

    public boolean isRemoved() {
        return removed;
    }

    public boolean isSpectator() {
        return false;
    }

    public boolean isShiftKeyDown() {
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    public Component getCustomName() {
        return customName;
    }

    public void setCustomName(Component name) {
        this.customName = name;
    }

    /**
     * Ignores the flag, which Minecraft stores and syncs to clients.
     */
    public void setCustomNameVisible(boolean visible) {
    }

    public DamageSources damageSources() {
        return level.damageSources();
    }

    /**
     * Spawns even an empty stack, at the entity's feet with no pickup delay; Minecraft returns
     * null for an empty stack.
     */
    public ItemEntity spawnAtLocation(ServerLevel level, ItemStack stack) {
        ItemEntity item = new ItemEntity(level, x, y, z, stack);
        level.addFreshEntity(item);
        return item;
    }

    public void discard() {
        remove();
    }

    /** Flagged removed first, as the host does; unload fires while it is still in its level, then it leaves. */
    protected void remove() {
        removed = true;
        ServerEntityEvents.ENTITY_UNLOAD.invoker().onUnload(this, level);
        level.getAllEntities().remove(this);
    }

    /**
     * Only counts ticks; Minecraft's tick also runs movement and base entity updates.
     */
    public void tick() {
        tickCount++;
    }

    @Override
    public String toString() {
        return type + (customName == null ? "" : " \"" + customName + "\"")
                + String.format(" at (%.1f, %.1f, %.1f)", x, y, z);
    }
}

// The start here: does the host's part for Skulk Heart on the stand-in host in stubs/, and no more.
// Usage: Example.java ITEM... (ids without the miririx: namespace, e.g. skulk_bell echo_locator)

import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;

/**
 * Runs each item id given on the command line once against a fixed scene, then prints what that
 * turn changed: the use result, the stack still held, new player messages and new sounds, and
 * finally a summary of every entity.
 */
public class Example {
    /**
     * The stone floor is laid at this height, and spawn puts entities one block above it, so
     * everything stands at y 64.
     */
    private static final int FLOOR_Y = 63;
    /**
     * 80 ticks cover the 60-tick anchor channel, so the jump appears in that item's output; an
     * effect that runs longer keeps running into the next item's turn, because all turns share one
     * server.
     */
    private static final int TICKS_PER_USE = 80;

    public static void main(String[] args) {
        // The loader's part: create the main entrypoints that fabric.mod.json names and initialise them.
        for (ModInitializer mod : FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class)) {
            // Registration has to happen before the lookups in the loop; otherwise every name
            // would report "no such item".
            mod.onInitialize();
        }

        // The level comes from this server, so tickServer below advances the same level the scene
        // is built in.
        MinecraftServer server = new MinecraftServer(1L);
        ServerLevel level = server.overworld();
        // The range -32 to 32 is inclusive on both axes, which gives a 65 by 65 floor of 4225
        // stone blocks.
        for (int x = -32; x <= 32; x++) {
            for (int z = -32; z <= 32; z++) {
                level.setBlockAndUpdate(new BlockPos(x, FLOOR_Y, z), Blocks.STONE.defaultBlockState());
            }
        }
        // The player looks along +z; a zombie stands on that line, the others around.
        ServerPlayer player = spawn(level, EntityTypes.PLAYER, 0, 0);
        // This zombie is 6 blocks along +z, directly in the player's line of sight.
        spawn(level, EntityTypes.ZOMBIE, 0, 6);
        spawn(level, EntityTypes.PIG, 5, 0);
        spawn(level, EntityTypes.WARDEN, -4, 2);
        // This zombie is 15 blocks from the player horizontally (12 east, 9 north), so only a
        // long-reaching effect touches it.
        spawn(level, EntityTypes.ZOMBIE, 12, -9);

        for (String name : args) {
            // A name that isn't registered gives null, and the check below skips it.
            Item item = BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath("miririx", name));
            if (item == null) {
                System.out.println("== " + name + ": no such item");
                continue;
            }
            // Each turn gets a new stack, so wear from one item doesn't carry over, even when a
            // name is repeated.
            ItemStack stack = new ItemStack(item);
            player.setItemInHand(InteractionHand.MAIN_HAND, stack);
            // The message and sound counts are recorded before the use, so the subList calls below
            // print only what this turn added.
            int messages = player.getMessages().size();
            int sounds = level.getSounds().size();
            InteractionResult result = switch (name) {
                case "echo_anchor" -> {
                    // Sneak-use on a floor block eight blocks east binds the block above it.
                    player.setShiftKeyDown(true);
                    // Sneak-using on the floor block at (8, 63, 0) binds the block above it, (8,
                    // 64, 0). The plain use that follows then starts the channel.
                    item.useOn(new UseOnContext(level, player, InteractionHand.MAIN_HAND, new BlockPos(8, FLOOR_Y, 0)));
                    // Shift is released again so that later uses aren't sneaking.
                    player.setShiftKeyDown(false);
                    yield item.use(level, player, InteractionHand.MAIN_HAND);
                }
                // The sanctum is planted on the floor block directly under the player.
                case "sculk_sanctum" -> item.useOn(new UseOnContext(level, player, InteractionHand.MAIN_HAND,
                        new BlockPos(0, FLOOR_Y, 0)));
                default -> item.use(level, player, InteractionHand.MAIN_HAND);
            };
            for (int i = 0; i < TICKS_PER_USE; i++) server.tickServer();

            // The stack is printed after the ticks, so an anchor consumed at the end of its
            // channel shows as empty.
            System.out.println("== " + name + ": " + result + ", then " + TICKS_PER_USE + " ticks; held: " + stack);
            print("messages", player.getMessages().subList(messages, player.getMessages().size()));
            // distinct() collapses repeats, such as the heartbeat that plays once each second
            // during the channel, into a single entry.
            print("sounds", level.getSounds().subList(sounds, level.getSounds().size()).stream()
                    .map(played -> played.sound().toString()).distinct().toList());
        }

        System.out.println("== state");
        for (Entity entity : level.getAllEntities()) {
            StringBuilder line = new StringBuilder(entity.toString());
            if (entity instanceof LivingEntity living) {
                line.append(String.format(", health %.1f/%.1f, effects %s", living.getHealth(),
                        living.getMaxHealth(), living.getActiveEffects()));
            }
            // NoAi and the target show whether a mob is stunned or has been distracted.
            if (entity instanceof Mob mob) {
                line.append(", NoAi ").append(mob.isNoAi()).append(", target ").append(mob.getTarget());
            }
            System.out.println("  " + line);
        }
    }

    /**
     * Centres the entity on its block, one block above the floor. For example, (0, 6) becomes
     * (0.5, 64, 6.5).
     */
    private static <T extends Entity> T spawn(ServerLevel level, EntityType<T> type, double x, double z) {
        T entity = type.create(level, EntitySpawnReason.MOB_SUMMONED);
        entity.setPos(x + 0.5, FLOOR_Y + 1, z + 0.5);
        // Without addFreshEntity the entity isn't part of the level, so ticks, area searches and
        // getAllEntities wouldn't see it.
        level.addFreshEntity(entity);
        return entity;
    }

    private static void print(String what, List<?> lines) {
        // An empty list prints as "none" rather than "[]".
        System.out.println("  " + what + ": " + (lines.isEmpty() ? "none" : lines));
    }
}

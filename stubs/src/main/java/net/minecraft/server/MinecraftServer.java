// Stand-in for the host (Minecraft): a server with an overworld and a nether; no networking or saving.
package net.minecraft.server;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();

    /**
     * Starts the server. As the game does, it fails when a placed feature added to a biome, or the
     * configured feature it names, has no data.
     */
    public MinecraftServer(long seed) {
        for (BiomeModifications.Addition addition : BiomeModifications.additions()) {
            JsonObject placed = require(addition.feature().identifier(), "worldgen/placed_feature");
            require(Identifier.parse(placed.get("feature").getAsString()), "worldgen/configured_feature");
        }
        levels.put(Level.OVERWORLD, new ServerLevel(Level.OVERWORLD, seed));
        levels.put(Level.NETHER, new ServerLevel(Level.NETHER, seed + 1));
    }

    private static JsonObject require(Identifier id, String folder) {
        JsonObject data = readData(id, folder);
        if (data == null) throw new IllegalStateException("Unbound " + folder + " " + id + ": no data for it");
        return data;
    }

    /** Whether the tag's file, data/&lt;namespace&gt;/tags/&lt;registry&gt;/&lt;path&gt;.json, lists the id. */
    public static boolean isTagged(TagKey<?> tag, Identifier id) {
        JsonObject file = readData(tag.location(), "tags/" + tag.registry().identifier().path());
        if (file == null) return false;
        for (JsonElement value : file.getAsJsonArray("values")) {
            if (value.getAsString().equals(id.toString())) return true;
        }
        return false;
    }

    /** data/&lt;namespace&gt;/&lt;folder&gt;/&lt;path&gt;.json from the class path, or null when there is none. */
    public static JsonObject readData(Identifier id, String folder) {
        String file = "data/" + id.namespace() + "/" + folder + "/" + id.path() + ".json";
        InputStream in = MinecraftServer.class.getClassLoader().getResourceAsStream(file);
        if (in == null) return null;
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public ServerLevel overworld() {
        return levels.get(Level.OVERWORLD);
    }

    /** One game tick: every level and its entities, then END_SERVER_TICK. */
    public void tickServer() {
        // Only END_SERVER_TICK fires here; the game also fires START_SERVER_TICK before its levels
        // tick.
        for (ServerLevel level : levels.values()) level.tick();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    public void stop() {
        // Only SERVER_STOPPING fires here; the game then saves and fires SERVER_STOPPED.
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(this);
    }
}

/*
 * Loads and saves the two public static fields that other code reads directly; the private Values
 * record gives the JSON shape, and its component names are the file's keys. load replaces both
 * fields from the file, and save writes both back as pretty-printed JSON. setRenderDisabled edits
 * the set and saves at once, so the file follows each toggle.
 */
package telvifen.tt.client.theme.config;

import telvifen.tt.TrinketsTooltip;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

/**
 * Settings kept as JSON in the config folder: the slots whose trinkets are not rendered, and whether the
 * panel scrolls by a scrollbar instead of pages.
 */
@Environment(EnvType.CLIENT)
public final class ModConfig {
    public static final String FILE_NAME = "trinkets-tooltip.json";
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /** Keys as TrinketRenderToggle.key builds them, e.g. "hand/ring#1". */
    public static Set<String> render_disabled_slots = new HashSet<>();
    public static boolean scrollbar_mode = false;

    private record Values(Set<String> render_disabled_slots, boolean scrollbar_mode) {}

    private ModConfig() {}

    private static Path path() {
        return FabricLoader.getInstance().getConfigDir().resolve(FILE_NAME);
    }

    /** A missing or unreadable file leaves the defaults. */
    public static void load() {
        Values values = null;
        try (Reader reader = Files.newBufferedReader(path())) {
            // Gson returns null for an empty file, which the checks below treat as no values; a
            // missing key leaves its component null or false.
            values = GSON.fromJson(reader, Values.class);
        } catch (NoSuchFileException e) {
            // Nothing saved yet.
        } catch (IOException | JsonParseException e) {
            TrinketsTooltip.LOGGER.warn("Could not read {}, using the defaults: {}", path(), e.toString());
        }
        // Both fields are always reassigned, so a missing or broken file drops values set earlier
        // in memory. The set is copied into a HashSet so setRenderDisabled can change it later.
        render_disabled_slots = values != null && values.render_disabled_slots() != null
                ? new HashSet<>(values.render_disabled_slots()) : new HashSet<>();
        scrollbar_mode = values != null && values.scrollbar_mode();
    }

    public static void save() {
        try {
            // Creates the config folder first so that a first save works on a fresh setup.
            Files.createDirectories(path().getParent());
            Files.writeString(path(), GSON.toJson(new Values(render_disabled_slots, scrollbar_mode)));
        } catch (IOException e) {
            TrinketsTooltip.LOGGER.warn("Could not save {}: {}", path(), e.toString());
        }
    }

    public static void setRenderDisabled(String key, boolean disabled) {
        // Adding a key that is present, or removing one that is absent, changes nothing but still
        // rewrites the file.
        if (disabled) render_disabled_slots.add(key);
        else render_disabled_slots.remove(key);
        save();
    }
}

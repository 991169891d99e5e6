package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mrcrayfish.configured.api.IModConfig;
import com.mrcrayfish.configured.api.IModConfigProvider;
import com.mrcrayfish.configured.api.ModContext;

import dev.emi.trinkets.TrinketFeatureRenderer;
import dev.emi.trinkets.api.SlotType;
import dev.emi.trinkets.api.TrinketInventory;
import dev.emi.trinkets.api.TrinketsApi;
import dev.emi.trinkets.api.client.TrinketRendererRegistry;

import java.io.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Path;
import java.util.*;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;

/**
 * Stand-in for the game's start, the host's part only: calls the mods' entry points (their classes come
 * through MixinLoader with the mixins applied), gives the local player nine trinket slots, some holding
 * trinkets whose renderers report, opens the inventory and plays input lines from standard input.
 */
public final class Launch {
    private static final List<SlotType> PLAYER_SLOTS = List.of(new SlotType("hand", "ring", 2), new SlotType("hand", "glove", 1),
            new SlotType("head", "hat", 1), new SlotType("head", "face", 1), new SlotType("chest", "necklace", 1),
            new SlotType("chest", "back", 1), new SlotType("legs", "belt", 1), new SlotType("feet", "shoes", 1));
    private static final Map<String, String> EQUIPPED = Map.of("ring", "gold_ring", "hat", "top_hat", "necklace", "amulet", "belt", "leather_belt");
    private static final Map<String, class_1792> ITEMS = new HashMap<>();

    /** What the trinket renderers drew during the last action, as "item on entity". */
    public static final List<String> RENDERED = new ArrayList<>();
    public static class_742 other;

    /** Each argument is a folder with another mod's fabric.mod.json, e.g. stubs/emi. */
    public static void main(String[] args) throws IOException {
        addMods(args);
        class_490 screen = start();
        System.out.println("Inventory screen at x=" + screen.originX() + " y=" + screen.originY() + "\n" + act("render", "0", "0"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.isBlank()) System.out.println("> " + line + "\n" + act(line.trim().split("\\s+")));
        }
    }

    /** Puts the folders' mods on the context class path, where FabricLoader looks for them. */
    public static void addMods(String... folders) throws IOException {
        List<URL> mods = new ArrayList<>();
        for (String folder : folders) if (!folder.isBlank()) mods.add(Path.of(folder).toUri().toURL());
        Thread thread = Thread.currentThread();
        // Fabric Loader finds mods in the game's mods folder, while here each given folder goes on
        // a new context class loader whose parent is the previous one.
        thread.setContextClassLoader(new URLClassLoader(mods.toArray(URL[]::new), thread.getContextClassLoader()));
    }

    public static void load() {
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
    }

    /** Loads the mods once; then a new local player and another player get their trinkets, and the inventory opens. */
    public static class_490 start() {
        if (TrinketsApi.SLOT_TYPES.isEmpty()) {
            load();
            // Trinkets reads its slot groups and types from data packs, while here this fixed list
            // of eight types is added once, after the entry points have run.
            TrinketsApi.SLOT_TYPES.addAll(PLAYER_SLOTS);
        }
        class_310 client = class_310.method_1551();
        client.field_1724 = equip(new class_742("Player"));
        client.field_1724.field_7514.method_5447(0, stack("stone"));
        other = equip(new class_742("Other"));
        client.method_1507(new class_490(client.field_1724));
        return (class_490) client.field_1755;
    }

    private static class_742 equip(class_742 player) {
        for (TrinketInventory inventory : TrinketsApi.getTrinketComponent(player).orElseThrow().inventories) {
            String item = EQUIPPED.get(inventory.getSlotType().getName());
            if (item != null) inventory.method_5447(0, stack(item));
        }
        return player;
    }

    private static class_1799 stack(String name) {
        return new class_1799(ITEMS.computeIfAbsent(name, key -> {
            class_1792 item = new class_1792(key);
            TrinketRendererRegistry.registerRenderer(item, (stack, reference, model, matrices, vertexConsumers, light, entity,
                    limbAngle, limbDistance, tickDelta, animationProgress, headYaw, headPitch) -> RENDERED.add(stack + " on " + entity));
            return item;
        }));
    }

    /** Plays one input line; returns what came back, then the cursor and the enabled trinket slots. */
    public static String act(String... words) {
        class_310 client = class_310.method_1551();
        class_742 player = client.field_1724;
        class_465<?> screen = (class_465<?>) client.field_1755;
        boolean mouse = words.length > 2 && words[1].matches("[\\d.]+");
        double x = mouse ? Double.parseDouble(words[1]) : 0;
        double y = mouse ? Double.parseDouble(words[2]) : 0;
        RENDERED.clear();
        String result = switch (words[0]) {
            case "click" -> "consumed: " + screen.method_25402(x, y, 0);
            case "drag" -> "consumed: " + screen.method_25403(x, y, 0, 0, 0);
            case "release" -> "consumed: " + screen.method_25406(x, y, 0);
            case "scroll" -> "consumed: " + screen.method_25401(x, y, Double.parseDouble(words[3]));
            case "render" -> {
                class_332 context = new class_332();
                screen.method_25394(context, (int) x, (int) y, 0);
                yield String.join("\n", context.lines);
            }
            case "book" -> {
                ((class_490) screen).method_2659().method_2591();
                yield "recipe book open: " + ((class_490) screen).method_2659().method_2605();
            }
            case "throw" -> {
                player.field_7498.method_7593(Integer.parseInt(words[1]), 0, class_1713.field_7795, player);
                yield "thrown";
            }
            case "arm" -> {
                new class_1007().method_4220(new class_4587(), null, 0, player);
                yield "rendered " + RENDERED;
            }
            case "body" -> {
                TrinketFeatureRenderer<class_1309, class_583<class_1309>> renderer = new TrinketFeatureRenderer<>(class_583::new);
                for (class_1309 entity : List.of(player, other)) renderer.render(new class_4587(), null, 0, entity, 0, 0, 0, 0, 0, 0);
                yield "rendered " + RENDERED;
            }
            case "config" -> configure(words[1], words[2]);
            case "screen" -> {
                client.method_1507(words[1].equals("creative") ? new class_481(player) : new class_490(player));
                yield "screen " + client.field_1755.getClass().getSimpleName();
            }
            default -> "actions: click, drag, release, scroll, render, book, throw, arm, body, config, screen";
        };
        class_1723 handler = player.field_7498;
        result += "\ncursor: " + handler.method_34255() + "; enabled trinket slots:";
        for (int i = handler.trinkets$getTrinketSlotStart(); i < handler.trinkets$getTrinketSlotEnd(); i++) {
            class_1735 slot = handler.field_7761.get(i);
            if (slot.method_7682()) result += " " + i + "=" + slot.method_7677() + "@" + (screen.originX() + slot.field_7873) + "," + (screen.originY() + slot.field_7872);
        }
        return result;
    }

    /** Configured's part: what the providers each mod names in fabric.mod.json give for that mod. */
    public static List<IModConfig> configs() {
        List<IModConfig> configs = new ArrayList<>();
        for (JsonObject mod : FabricLoader.getInstance().getModJsons()) {
            JsonObject custom = mod.getAsJsonObject("custom");
            if (custom == null || !custom.has("configured")) continue;
            for (JsonElement provider : custom.getAsJsonObject("configured").getAsJsonArray("providers")) {
                ModContext context = new ModContext(mod.get("id").getAsString());
                configs.addAll(((IModConfigProvider) FabricLoader.newInstance(provider.getAsString())).getConfigurationsForMod(context));
            }
        }
        return configs;
    }

    /** An edit in Configured's screen: each config that holds the setting takes the value. */
    private static String configure(String name, String value) {
        String out = "edited:";
        for (IModConfig config : configs()) {
            if (!config.getValues().containsKey(name)) continue;
            config.setValue(name, value.matches("true|false") ? Boolean.valueOf(value) : Set.of(value.split(",")));
            out += " " + config.getFileName() + " " + config.getValues();
        }
        return out;
    }
}

/*
 * The single shared instance lets Configured read and edit ModConfig's static fields under the
 * names the JSON file uses.
 */
package telvifen.tt.client.theme.config;

import com.mrcrayfish.configured.api.IModConfig;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * ModConfig as Configured shows it: the file's settings by name; an edit is applied and saved.
 */
@Environment(EnvType.CLIENT)
public final class TrinketsTooltipConfig implements IModConfig {
    private static final String RENDER_DISABLED_SLOTS = "render_disabled_slots";
    private static final String SCROLLBAR_MODE = "scrollbar_mode";
    private static final TrinketsTooltipConfig INSTANCE = new TrinketsTooltipConfig();

    private TrinketsTooltipConfig() {}

    public static TrinketsTooltipConfig get() {
        return INSTANCE;
    }

    @Override
    public String getFileName() {
        return ModConfig.FILE_NAME;
    }

    @Override
    public Map<String, Object> getValues() {
        // Returns a snapshot: Set.copyOf and Map.of are unmodifiable, so changes to the returned
        // values never reach ModConfig, and Set.copyOf throws if the set holds null.
        return Map.of(RENDER_DISABLED_SLOTS, Set.copyOf(ModConfig.render_disabled_slots), SCROLLBAR_MODE, ModConfig.scrollbar_mode);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setValue(String name, Object value) {
        switch (name) {
            // A value that is not a Collection fails the cast before anything is saved.
            case RENDER_DISABLED_SLOTS -> ModConfig.render_disabled_slots = new HashSet<>((Collection<String>) value);
            // Goes through String.valueOf, so Boolean true and the string true in any case both
            // give true, and anything else gives false.
            case SCROLLBAR_MODE -> ModConfig.scrollbar_mode = Boolean.parseBoolean(String.valueOf(value));
            // An unknown name throws before save, leaving the file unchanged.
            default -> throw new IllegalArgumentException("Unknown setting " + name);
        }
        ModConfig.save();
    }
}

/*
 * Client-only bridge that tells the Configured library which config objects belong to this mod.
 */
package telvifen.tt.client.theme.config;

import telvifen.tt.TrinketsTooltip;

import com.mrcrayfish.configured.api.IModConfig;
import com.mrcrayfish.configured.api.IModConfigProvider;
import com.mrcrayfish.configured.api.ModContext;

import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class TrinketsTooltipConfigProvider implements IModConfigProvider {
    @Override
    public Set<IModConfig> getConfigurationsForMod(ModContext context) {
        // Any other mod's ID gets an empty set, so this mod's config is offered only under its own
        // ID.
        if (!TrinketsTooltip.MOD_ID.equals(context.modId())) {
            return Set.of();
        }

        // The set always holds exactly one entry, whatever TrinketsTooltipConfig.get() returns.
        return Set.of(TrinketsTooltipConfig.get());
    }
}

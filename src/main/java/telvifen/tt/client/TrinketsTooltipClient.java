/*
 * Client-only entry point whose sole job is to call ThemeClient.init once when the client side of
 * the mod initializes.
 */
package telvifen.tt.client;

import telvifen.tt.client.theme.ThemeClient;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class TrinketsTooltipClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        ThemeClient.init();
    }
}

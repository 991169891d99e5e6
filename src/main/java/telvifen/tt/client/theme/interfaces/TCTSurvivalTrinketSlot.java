/*
 * Client-side interface through which an implementing object can be switched between enabled and
 * disabled.
 */
package telvifen.tt.client.theme.interfaces;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public interface TCTSurvivalTrinketSlot {
    void setEnabled(boolean enabled);
}

/*
 * Client-side getters and setters pairing a trinkets-shown flag with an integer scroll index on
 * any implementing object.
 */
package telvifen.tt.client.theme.interfaces;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public interface TCTPlayerScreenHandlerInterface {
    boolean getTrinketsShow();
    void setTrinketsShow(boolean value);
    int getScrollIndex();
    void setScrollIndex(int value);
}

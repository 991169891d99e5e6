/*
 * Builds a textured button that calls ThemeClient.toggleCuriosView when pressed. It chooses its
 * look from the panel state read through the TCTPlayerScreenHandlerInterface it was given. When
 * method_49606 is false and the panel is shown, it draws the open texture; otherwise it draws the
 * normal or the HIGHLIGHTED_V row of the button texture.
 */
package telvifen.tt.client.theme;

import telvifen.tt.client.theme.interfaces.TCTPlayerScreenHandlerInterface;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_332;
import net.minecraft.class_344;
import net.minecraft.class_4185;

/**
 * Curios パネルへの入り口ボタン。クリックで {@link ThemeClient#toggleCuriosView()}。
 * パネル表示中かつホバーしていないときは開いた状態のテクスチャを描画する。
 */
@Environment(EnvType.CLIENT)
public class CuriosPanelButton extends class_344 {
    private static final int TEXTURE_WIDTH = 14;
    private static final int TEXTURE_HEIGHT = 28;
    /**
     * The button sheet is 14 by 28 with two 14-pixel rows, so v = 14 selects the lower row.
     */
    private static final int HIGHLIGHTED_V = 14;
    private static final int OPEN_TEXTURE_SIZE = 14;

    private final TCTPlayerScreenHandlerInterface tcp;

    public CuriosPanelButton(int x, int y, int width, int height, TCTPlayerScreenHandlerInterface tcp) {
        super(x, y, width, height, 0, 0, HIGHLIGHTED_V,
                ThemeClient.CURIOS_BUTTON_TEXTURE,
                TEXTURE_WIDTH, TEXTURE_HEIGHT,
                (class_4185 button) -> ThemeClient.toggleCuriosView());
        this.tcp = tcp;
    }

    @Override
    public void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        if (!method_49606() && tcp.getTrinketsShow()) {
            // The open texture is a single 14 by 14 image, so it is drawn from v = 0 with no row
            // selection.
            context.method_25290(ThemeClient.CURIOS_BUTTON_OPEN, method_46426(), method_46427(), 0f, 0f,
                    method_25368(), method_25364(), OPEN_TEXTURE_SIZE, OPEN_TEXTURE_SIZE);
        } else {
            context.method_25290(ThemeClient.CURIOS_BUTTON_TEXTURE, method_46426(), method_46427(), 0f,
                    method_49606() ? HIGHLIGHTED_V : 0, method_25368(), method_25364(),
                    TEXTURE_WIDTH, TEXTURE_HEIGHT);
        }
    }
}

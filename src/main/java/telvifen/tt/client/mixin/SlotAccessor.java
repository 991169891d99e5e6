package telvifen.tt.client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1735;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

@Environment(EnvType.CLIENT)
@Mixin(class_1735.class)
public interface SlotAccessor {

    /**
     * Slot x and y are final in class_1735; these setters let the panel move trinket slots.
     */
    @Mutable
    @Accessor("field_7873")
    void trinketsTooltip$setX(int x);

    @Mutable
    @Accessor("field_7872")
    void trinketsTooltip$setY(int y);
}

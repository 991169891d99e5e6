package standin;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/**
 * Stand-in for Fabric Loader's class loading, used as -Djava.system.class.loader: defines the mod's, the
 * stand-ins' and the tests' classes itself through Mixin's transformer; the rest is left to its parent.
 */
public class MixinLoader extends ClassLoader {
    private static final List<String> OWN_PACKAGES = List.of("net.minecraft.", "net.fabricmc.api.", "net.fabricmc.loader.",
            "dev.emi.", "com.mrcrayfish.", "telvifen.", "standin.Launch");
    private IMixinTransformer transformer;

    public MixinLoader(ClassLoader parent) {
        super(parent);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            // Knot runs the game's and the mods' classes through the transformer, while here only
            // names with these prefixes are, and all other names go to the parent.
            if (loaded == null && OWN_PACKAGES.stream().anyMatch(name::startsWith)) {
                try {
                    byte[] bytes = MixinService.readClass(name);
                    if (bytes != null) {
                        bytes = transformer().transformClassBytes(name, name, bytes);
                        loaded = defineClass(name, bytes, 0, bytes.length);
                    }
                } catch (IOException e) {
                    throw new ClassNotFoundException(name, e);
                }
            }
            return loaded != null ? loaded : super.loadClass(name, resolve);
        }
    }

    private IMixinTransformer transformer() {
        if (transformer == null) {
            MixinBootstrap.init();
            MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
            // Fabric registers every mod's mixin configs from fabric.mod.json, while here only
            // this one is added.
            Mixins.addConfiguration("trinkets-tooltip.mixins.json");
            try {
                Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", Phase.class);
                gotoPhase.setAccessible(true);
                gotoPhase.invoke(null, Phase.INIT);
                gotoPhase.invoke(null, Phase.DEFAULT);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            transformer = MixinService.transformerFactory.createTransformer();
        }
        return transformer;
    }
}

// Stand-in for Cloth Config's AutoConfig: registered configs, and a screen that shows one over its parent.
package me.shedaniel.autoconfig;

import com.google.gson.Gson;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;
import me.shedaniel.autoconfig.annotation.Config;
import me.shedaniel.autoconfig.serializer.ConfigSerializer;
import net.minecraft.class_437;

public final class AutoConfig {
    private static final Map<Class<?>, ConfigData> configs = new HashMap<>();

    public static <T extends ConfigData> void register(Class<T> configClass, ConfigSerializer.Factory<T> factory) {
        // Registering again overwrites here; AutoConfig throws when a class is registered twice.
        configs.put(configClass, factory.create(configClass.getAnnotation(Config.class), configClass).deserialize());
    }

    public static <T extends ConfigData> ConfigHolder<T> getConfigHolder(Class<T> configClass) {
        return () -> configClass.cast(configs.get(configClass));
    }

    public static Supplier<class_437> getConfigScreen(Class<? extends ConfigData> configClass, class_437 parent) {
        // An empty screen, not Cloth Config's GUI.
        return () -> new class_437() {
            @Override
            public String toString() {
                return "Config screen " + new Gson().toJson(configs.get(configClass)) + " over " + parent;
            }
        };
    }

    public interface ConfigHolder<T> {
        T getConfig();
    }
}

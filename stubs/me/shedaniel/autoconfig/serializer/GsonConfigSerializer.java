// Stand-in for Cloth Config's AutoConfig: config/<name>.json with Gson, holding the defaults at first.
package me.shedaniel.autoconfig.serializer;

import com.google.gson.Gson;
import java.nio.file.Files;
import java.nio.file.Path;
import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;

public class GsonConfigSerializer<T extends ConfigData> implements ConfigSerializer<T> {
    private final Path path;
    private final Class<T> configClass;

    public GsonConfigSerializer(Config definition, Class<T> configClass) {
        // Resolved against the working directory, not the loader's config folder.
        path = Path.of("config", definition.name() + ".json");
        this.configClass = configClass;
    }

    @Override
    public T deserialize() {
        try {
            if (Files.exists(path)) return new Gson().fromJson(Files.readString(path), configClass);
            T defaults = new Gson().fromJson("{}", configClass);
            Files.createDirectories(path.getParent());
            Files.writeString(path, new Gson().toJson(defaults));
            return defaults;
        } catch (Exception e) {
            // Cloth Config throws SerializationException instead.
            throw new IllegalStateException(e);
        }
    }
}

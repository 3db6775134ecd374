// Stand-in for Forge's ForgeConfigSpec.
package net.minecraftforge.common;

import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

import com.electronwill.nightconfig.core.Config;

public final class ForgeConfigSpec {
    private Config config;

    public void setConfig(Config config) {
        this.config = config;
    }

    public static final class Builder {
        private final ForgeConfigSpec spec = new ForgeConfigSpec();

        /**
         * Ignores its arguments; Forge's builder attaches them as comments on values.
         */
        public Builder comment(String... comment) {
            return this;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return spec.new BooleanValue(path, defaultValue);
        }

        // Entries the validator refuses are dropped.
        @SuppressWarnings("unchecked")
        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String path, List<? extends T> defaultValue,
                Predicate<Object> elementValidator) {
            return spec.new ConfigValue<>(path, defaultValue,
                    value -> value instanceof List<?> list ? (List<? extends T>) list.stream().filter(elementValidator).toList() : null);
        }

        public ForgeConfigSpec build() {
            return spec;
        }
    }

    public class ConfigValue<T> {
        private final String path;
        private final T defaultValue;
        private final Function<Object, T> reader;

        ConfigValue(String path, T defaultValue, Function<Object, T> reader) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.reader = reader;
        }

        // A missing or wrongly typed value gives the default.
        public T get() {
            // Gives the default before any load; Forge throws in that case.
            T value = config == null ? null : reader.apply(config.get(path));
            return value == null ? defaultValue : value;
        }
    }

    public final class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String path, boolean defaultValue) {
            super(path, defaultValue, value -> value instanceof Boolean b ? b : null);
        }
    }
}

/*
 * Yields one of two values by kind: kind 0 builds a new ConfigReader on every get, and any other
 * kind returns the AppConfig held by module, which must then be a ConfigHolder, throwing
 * NullPointerException when that config is null.
 */
package app.di;

import di.Provider;

import app.di3.ConfigHolder;

import config.AppConfig;

import loaders.ConfigReader;

import java.util.Objects;

public final class ConfigFactory implements Provider {
    public final int kind;
    public final Object module;

    public ConfigFactory(final Object module, final int kind) {
        this.kind = kind;
        this.module = module;
    }

    @Override
    public final Object get() {
        return switch (this.kind) {
            default -> {
                final AppConfig appConfig = ((ConfigHolder) this.module).appConfig;
                Objects.requireNonNull(appConfig, "Cannot return null from a non-@Nullable @Provides method");
                yield appConfig;
            }
            case 0 -> {
                final ConfigReader configReader = new ConfigReader();
                yield configReader;
            }
        };
    }
}

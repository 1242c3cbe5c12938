package translation;

/** The translation service as the settings see it (SettingsViewModel): whether it offers translations. */
public interface TranslationRepository {
    boolean isAvailable();
}

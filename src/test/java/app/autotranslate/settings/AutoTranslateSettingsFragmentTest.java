/*
 * Robolectric tests for the automatic translation settings screen, reached through the settings
 * screen's Translation row in the More tab. Each test seeds language pairs into the app graph's
 * shared SettingsViewModel and opens the screen by clicking that row and idling the main looper.
 * It then taps the screen's two switches and a pair row's last child, which change the view model.
 * The first test checks that the changes persist by building a fresh SettingsViewModel over the
 * same preferences. The second checks the live view model and its default-translation lookup, and
 * putBack resets the shared state after each test.
 */
package app.autotranslate.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.oem.StartedApp;

import java.util.Collections;

import app.di.AppComponent3;
import app.fragments.MoreFragmentTest;
import app.settings.AutoTranslationLanguagePair;
import config.DataSource;
import settings.SettingsFragment;
import translation.SettingsViewModel;
import translation.TranslationScreen;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The automatic translation settings, from the settings' Translation row when the service translates articles (its settings say so). */
@RunWith(RobolectricTestRunner.class)
public class AutoTranslateSettingsFragmentTest {
    @Rule
    public final StartedApp app = new StartedApp();

    /**
     * This is the graph's own view model, the one the screen changes, so each tap on the screen is
     * visible here without a reload.
     */
    private final SettingsViewModel translations = AppComponent3.getInstance().translations;

    @After
    public void putBack() {
        // The view model outlives the test, so every change a test can make is undone here:
        // registered translatable views are cleared, both switches return to auto off and offering
        // on, and each stored pair is deleted.
        translations.store.translatableViews.clear();
        translations.setAutoTranslate(false);
        translations.setCanOfferTranslation(true);
        // The pairs are deleted one by one, so the next test starts with none stored.
        for (AutoTranslationLanguagePair pair : translations.getLanguagePairs()) {
            translations.deleteLanguagePair(pair);
        }
    }

    /** The switches and pairs are in the settings store, which the next start reads; each switch has its label. */
    @Test
    public void theSwitchesAndPairsAreKeptForTheNextStart() throws InterruptedException {
        // Two pairs are seeded before the screen opens, so the screen builds two rows in
        // optionsContainer, French first.
        translations.addLanguagePair(new AutoTranslationLanguagePair("fr", "en"));
        translations.addLanguagePair(new AutoTranslationLanguagePair("de", "en"));
        SettingsFragment settings = (SettingsFragment) MoreFragmentTest.openFromMoreTab(app, R.id.button_settings);
        settings.getBinding().sectionReading.itemTranslation.performClick();
        // The row click posts its fragment transaction to the main looper, and idling runs it so
        // the new screen is on top of the router when it is read.
        shadowOf(Looper.getMainLooper()).idle();
        AutoTranslateSettingsFragment screen = (AutoTranslateSettingsFragment) settings.getRouterFragment().getTopBaseFragment();
        assertEquals("Automatically translated", screen.getBinding().autoTranslateCheckBox.getText().toString());
        assertEquals("Offer to translate articles in other languages", screen.getBinding().autoTranslatePromptTextView.getText().toString());
        // The automatic switch is tapped before the prompt switch, because the prompt switch stays
        // disabled while automatic translation is off (see the second test).
        screen.getBinding().autoTranslateCheckBox.performClick();
        screen.getBinding().autoTranslatePromptCheckBox.performClick();
        ViewGroup first = (ViewGroup) screen.getBinding().optionsContainer.getChildAt(0);
        // A pair row's last child is its delete control; the first row is fr→en, so only de→en is
        // left.
        first.getChildAt(first.getChildCount() - 1).performClick();

        // The next start reads the settings store afresh.
        SettingsViewModel next = new SettingsViewModel(new DataSource(AppComponent3.getInstance().context).preferences);
        // All three changes appear in a view model built only from the stored preferences, so they
        // were written, not just held in memory.
        assertTrue(next.getAutoTranslate());
        assertFalse(next.getCanOfferTranslation());
        assertEquals(Collections.singletonList(new AutoTranslationLanguagePair("de", "en")), next.getLanguagePairs());
        // The screen opened again shows them.
        screen.requireActivity().onBackPressed();
        // Back pops the screen, and idling completes the pop before the row is clicked again.
        shadowOf(Looper.getMainLooper()).idle();
        settings.getBinding().sectionReading.itemTranslation.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AutoTranslateSettingsFragment again = (AutoTranslateSettingsFragment) settings.getRouterFragment().getTopBaseFragment();
        // A new fragment instance shows that the checked states and the single row come from the
        // stored settings, not from a reused view.
        assertTrue(again != screen);
        assertTrue(again.getBinding().autoTranslateCheckBox.isChecked());
        assertFalse(again.getBinding().autoTranslatePromptCheckBox.isChecked());
        assertEquals(1, again.getBinding().optionsContainer.getChildCount());
    }

    /**
     * The setup is the same as in the first test, but each tap is checked against the shared view
     * model at once rather than a fresh one.
     */
    @Test
    public void theSwitchesAndPairsChangeTheTranslationSettings() throws InterruptedException {
        // The service translates articles: the start read so from its settings (get-config).
        AutoTranslationLanguagePair french = new AutoTranslationLanguagePair("fr", "en");
        translations.addLanguagePair(french);
        translations.addLanguagePair(new AutoTranslationLanguagePair("de", "en"));
        SettingsFragment settings = (SettingsFragment) MoreFragmentTest.openFromMoreTab(app, R.id.button_settings);
        settings.getBinding().sectionReading.itemTranslation.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AutoTranslateSettingsFragment screen = (AutoTranslateSettingsFragment) settings.getRouterFragment().getTopBaseFragment();

        // Off at first, so its prompt switch is disabled until automatic translation is on.
        assertFalse(screen.getBinding().autoTranslatePromptCheckBox.isEnabled());
        screen.getBinding().autoTranslateCheckBox.performClick();
        assertTrue(translations.getAutoTranslate());
        // The article's details now show French articles in English by themselves (ArticleDetailsView's default translation).
        assertEquals("en", translations.defaults.find("fr", TranslationScreen.ARTICLE_DETAILS).code);
        assertTrue(screen.getBinding().autoTranslatePromptCheckBox.isEnabled());
        screen.getBinding().autoTranslatePromptCheckBox.performClick();
        assertFalse(translations.getCanOfferTranslation());

        ViewGroup pairs = screen.getBinding().optionsContainer;
        // There is one row per seeded pair, so two rows here.
        assertEquals(2, pairs.getChildCount());
        ViewGroup first = (ViewGroup) pairs.getChildAt(0);
        first.getChildAt(first.getChildCount() - 1).performClick();
        assertEquals(1, pairs.getChildCount());
        assertEquals(Collections.singletonList(new AutoTranslationLanguagePair("de", "en")), translations.getLanguagePairs());
        // Deleting the fr→en pair also drops its default, so find returns null for French.
        assertNull(translations.defaults.find("fr", TranslationScreen.ARTICLE_DETAILS));
    }
}

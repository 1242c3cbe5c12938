/*
 * Defines the commands for text-to-speech control, as an interface with nested final classes. Stop
 * and Start are stateless shared singletons. The other commands keep their parameters in public
 * final fields. No class overrides equals, so commands compare by identity.
 */
package app.radio;

import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;

public interface TtsCommand {

    final class Initialize implements TtsCommand {
        public final LifecycleOwner lifecycleOwner;
        public final Bundle args;

        /**
         * The lifecycle owner and the arguments bundle are both required, and each is checked
         * before it is assigned.
         */
        public Initialize(LifecycleOwner lifecycleOwner, Bundle args) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Object)lifecycleOwner, "lifecycleOwner");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Object)args, "args");
            this.lifecycleOwner = lifecycleOwner;
            this.args = args;
        }
    }

    final class LanguageChanged implements TtsCommand {
        public final String voiceName;
        public final String languageCode;

        public LanguageChanged(String voiceName, String languageCode) {
            this.voiceName = voiceName;
            this.languageCode = languageCode;
        }
    }

    final class ForceEnglish implements TtsCommand {
        public final String command;

        public ForceEnglish() {
            // The command string is fixed, so every instance holds the same constant.
            this.command = "COMMAND_TTS_FORCE_ENGLISH";
        }
    }

    final class Stop implements TtsCommand {
        public static final Stop INSTANCE;

        static {
            Stop stop;
            INSTANCE = stop = new Stop();
        }
    }

    final class Start implements TtsCommand {
        public static final Start INSTANCE;

        static {
            Start start;
            INSTANCE = start = new Start();
        }
    }

}

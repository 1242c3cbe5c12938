package prompts;

import android.view.View;

/** The holder of the prompt that asks the user to sign in. */
public class SignInPromptViewHolder extends PromptViewHolder {

    public SignInPromptViewHolder(View view) {
        super(view);
    }
}

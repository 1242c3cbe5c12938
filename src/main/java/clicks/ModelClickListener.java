package clicks;

import android.os.Bundle;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Locale;

import app.fragments.OemOrderFragment;
import app.library.NewspaperDetailsViewModel;
import app.radio.RadioFragment;

/**
 * Click listeners of the order screen, chosen by kind. Kind 4 (listen button): opens the radio
 * (text to speech) on the ordered issue over the screen.
 */
public final class ModelClickListener implements View.OnClickListener {
    private final OemOrderFragment fragment;
    private final NewspaperDetailsViewModel viewModel;
    private final int kind;

    public ModelClickListener(OemOrderFragment fragment, NewspaperDetailsViewModel viewModel, int kind) {
        this.fragment = fragment;
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 4) {
            Bundle args = new Bundle();
            args.putString("issue_cid", viewModel.getResult().issueCode);
            args.putString("issue_date", new SimpleDateFormat("yyyyMMdd", Locale.US).format(viewModel.getNewspaper().issueDate));
            fragment.getNavController().openFragment(fragment.getDialogRouter(), new RadioFragment(), args);
        }
    }
}

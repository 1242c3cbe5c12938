package startup;

import android.content.Intent;
import android.os.Bundle;

import base.BaseActivity;

import com.evsanor.pressreader.android.oem.Main;

/**
 * A start entry that hands over to the main screen: it starts Main with the intent's extras and
 * data, then finishes.
 */
public class LaunchActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, Main.class);
        if (getIntent() != null) {
            intent.setData(getIntent().getData());
            if (getIntent().getExtras() != null) {
                intent.putExtras(getIntent().getExtras());
            }
        }
        startActivity(intent);
        finish();
    }
}

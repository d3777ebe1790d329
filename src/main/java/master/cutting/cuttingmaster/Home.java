/*
 * Sets up the launcher screen's fonts and title, then sends a tap on any of five buttons to the
 * screen that button opens. onCreate registers this one activity as the click listener for all
 * five, and onClick picks the target class by the tapped view's id and starts it.
 */
package master.cutting.cuttingmaster;

import adapter.ReplaceFont;
import adapter.TypefaceSpan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;

/**
 * Launcher screen: each button opens one of the app's screens.
 */
public class Home extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ReplaceFont replaceFont = new ReplaceFont(this.getAssets(), "fonts/quick.ttf");
        // This must run after setContentView, since the content view has no children before then;
        // every TextView in the inflated layout gets quick.ttf.
        replaceFont.replaceFonts((ViewGroup) this.findViewById(android.R.id.content));
        SpannableString s = new SpannableString("Cutting Master");
        // The span runs from index 0 to the title's length, so the action bar draws the whole
        // title in quickland.ttf.
        s.setSpan(new TypefaceSpan(this, "quickland.ttf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        findViewById(R.id.start_project).setOnClickListener(this);
        findViewById(R.id.saved_project).setOnClickListener(this);
        findViewById(R.id.change_password).setOnClickListener(this);
        findViewById(R.id.refund_policy).setOnClickListener(this);
        findViewById(R.id.complete_project).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Class<?> screen;
        switch (v.getId()) {
            case R.id.saved_project:
                screen = Saved_Project.class;
                break;
            case R.id.change_password:
                screen = Change_Password.class;
                break;
            case R.id.refund_policy:
                screen = Refound.class;
                break;
            case R.id.complete_project:
                screen = Complete_Project.class;
                break;
            // start_project has no case of its own and lands here, as would any other id sent to
            // this listener.
            default:
                screen = Project_Name.class;
        }
        // Home is not finished, so it stays beneath the screen it opens.
        startActivity(new Intent(getApplicationContext(), screen));
    }
}

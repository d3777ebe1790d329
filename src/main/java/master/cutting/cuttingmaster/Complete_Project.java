/*
 * Shows the complete-project screen. Every view in the content layout gets the quick.ttf font, and
 * the action bar shows the title "Complete Project" in quickland.ttf.
 */
package master.cutting.cuttingmaster;

import adapter.ReplaceFont;
import adapter.TypefaceSpan;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.ViewGroup;

public class Complete_Project extends AppCompatActivity {

    SpannableString s;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete__project);
        ReplaceFont rf = new ReplaceFont(getAssets(), "fonts/quick.ttf");
        rf.replaceFonts((ViewGroup) this.findViewById(android.R.id.content));
        s = new SpannableString("Complete Project");
        // The span covers the whole string, from 0 to its length, so the entire title uses the
        // custom typeface.
        s.setSpan(new TypefaceSpan(this, "quickland.ttf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ActionBar b = getSupportActionBar();
        b.setTitle(s);
    }
}

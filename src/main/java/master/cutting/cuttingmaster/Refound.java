/*
 * Shows the refund and cancellation policy screen with the app's fonts and a styled title. Every
 * menu or home-button selection goes to onBackPressed, which starts Home and then lets the default
 * back handling finish this activity.
 */
package master.cutting.cuttingmaster;

import adapter.ReplaceFont;
import adapter.TypefaceSpan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.MenuItem;
import android.view.ViewGroup;

public class Refound extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refound);
        ReplaceFont replaceFont = new ReplaceFont(this.getAssets(), "fonts/quick.ttf");


        final ViewGroup viewGroup = (ViewGroup) this.findViewById(android.R.id.content);
        replaceFont.replaceFonts(viewGroup);
        SpannableString s = new SpannableString("Refund and Cancellation Policy");
        s.setSpan(new TypefaceSpan(this, "quickland.ttf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Any item, not only the up button, triggers back navigation. The super call still runs
        // afterwards, and its result is returned.
        onBackPressed();


        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onBackPressed() {
        // Home is started before super.onBackPressed, so the launch happens while this activity is
        // still current.
        Intent gotoprojects = new Intent(getApplicationContext(), Home.class);
        startActivity(gotoprojects);
        super.onBackPressed();
    }
}

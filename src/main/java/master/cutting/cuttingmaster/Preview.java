/*
 * Displays the saved project details. onCreate applies the custom fonts to the content view and
 * sets a styled action bar title. It then copies the project name, screen size and sheet
 * measurements from preferences into the views, adding each measurement's stored unit text. Last,
 * it decodes the image whose URI was saved in preferences into the image view. Every value is read
 * once, when the activity is created.
 */
package master.cutting.cuttingmaster;

import adapter.ReplaceFont;
import adapter.TypefaceSpan;
import adapter.UtilMethods;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;

public class Preview extends AppCompatActivity {
    private static final int REQUEST_CODE = 99;
    ImageView view;
    Bitmap bitmap;
    EditText Pname,screenSize;
    TextView length,gap,margine,notime;
    Uri uri;
    String ltext,gaptext,martext;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        ReplaceFont replaceFont = new ReplaceFont(this.getAssets(), "fonts/quick.ttf");


        // This runs after setContentView, so the content root already holds the inflated layout
        // whose text views get the font.
        final ViewGroup viewGroup = (ViewGroup) this.findViewById(android.R.id.content);
        replaceFont.replaceFonts(viewGroup);
        SpannableString s = new SpannableString("Project Preview");
        // The span runs from index 0 to the string's length, so the whole title uses the asset
        // typeface.
        s.setSpan(new TypefaceSpan(this, "quickland.ttf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        view=(ImageView)findViewById(R.id.imageView2);
        Pname=(EditText)findViewById(R.id.input_name);
        screenSize=(EditText)findViewById(R.id.input_screen);
        length=(TextView)findViewById(R.id.textView4);
        notime=(TextView)findViewById(R.id.notime);
        gap=(TextView)findViewById(R.id.gapbet);
        margine=(TextView)findViewById(R.id.marg);
        String pName= UtilMethods.getPreferenceString(Preview.this, "Pname");
        String ScreenSize= UtilMethods.getPreferenceString(Preview.this, "ScreenSize");
        String Length= UtilMethods.getPreferenceString(Preview.this, "sheetL");
        String Notime= UtilMethods.getPreferenceString(Preview.this, "sheetNo");
        String Gap= UtilMethods.getPreferenceString(Preview.this, "sheetGap");
        String Margine= UtilMethods.getPreferenceString(Preview.this, "sheetMargin");
        ltext= UtilMethods.getPreferenceString(Preview.this, "ltext");
        gaptext= UtilMethods.getPreferenceString(Preview.this, "gaptext");
        martext= UtilMethods.getPreferenceString(Preview.this, "martext");
        Pname.setText(pName);
        screenSize.setText(ScreenSize);
        // Each label joins the number and its unit with one space. For example, "12" and "in" give
        // "12 in". An empty unit leaves a trailing space.
        length.setText(Length+" "+ltext);
        notime.setText(Notime);
        gap.setText(Gap+" "+gaptext);
        margine.setText(Margine+" "+martext);
       String image= UtilMethods.getPreferenceString(Preview.this, "image");
        // The image preference holds a URI string. It is parsed here and then resolved through the
        // content resolver.
        uri=Uri.parse(image);
        Log.e("sdfs", String.valueOf(uri));
        try {
            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
            view.setImageBitmap(bitmap);
            Log.e("image11", String.valueOf(bitmap));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

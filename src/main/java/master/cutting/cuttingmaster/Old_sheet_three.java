/*
 * Collects another old sheet's length, width, quantity and color, each dimension with a unit, and
 * after a non-empty check stores them under keys prefixed thired before opening Project_Name.
 * onCreate reads the project settings and the stored lenght_text and width_text labels into
 * fields. Unlike Old_Sheet, the unit spinners here only change the on-screen labels. Nothing is
 * saved until Save passes validation, and then the labels read at creation are written back
 * alongside this form's own.
 */
package master.cutting.cuttingmaster;

import adapter.ReplaceFont;
import adapter.TypefaceSpan;
import adapter.UtilMethods;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class Old_sheet_three extends AppCompatActivity {
    /**
     * Old_sheetLtext and Old_sheetWtext hold the unit labels found in preferences at creation, so
     * Save can write them back unchanged.
     */
    String save_project_name, save_project_sheetL, save_project_sheetWidth,
            save_project_sheetGap, save_project_sheetMargin,Old_sheetLtext,Old_sheetWtext;
    EditText sheetq, sheetL, sheetw;
    EditText color_name;
    TextView sheetLtext, sheetWtext,save,back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_sheet_three);
        ReplaceFont replaceFont = new ReplaceFont(this.getAssets(), "fonts/quick.ttf");
        replaceFont.replaceFonts((ViewGroup) this.findViewById(android.R.id.content));

        SpannableString s = new SpannableString("Old Sheet Description");
        s.setSpan(new TypefaceSpan(this, "quickland.ttf"), 0, s.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        // Read once at creation; these values are only copied out in Validation.
        save_project_name = UtilMethods.getPreferenceString(Old_sheet_three.this, "ProjectName");
        save_project_sheetL = UtilMethods.getPreferenceString(Old_sheet_three.this, "sheetL");
        save_project_sheetWidth = UtilMethods.getPreferenceString(Old_sheet_three.this, "sheetWidth");
        save_project_sheetGap = UtilMethods.getPreferenceString(Old_sheet_three.this, "sheetGap");
        save_project_sheetMargin = UtilMethods.getPreferenceString(Old_sheet_three.this, "sheetMargin");
        // Captured at creation. The spinners here never write lenght_text or width_text, so this
        // class does not change these values before Save writes them back.
        Old_sheetLtext=UtilMethods.getPreferenceString(getApplicationContext(),"lenght_text");
        Old_sheetWtext=UtilMethods.getPreferenceString(getApplicationContext(),"width_text");
        sheetLtext = (TextView) findViewById(R.id.sl);
        save=(TextView)findViewById(R.id.save);
        sheetWtext = (TextView) findViewById(R.id.sw);
        sheetw = (EditText) findViewById(R.id.width);
        sheetq = (EditText) findViewById(R.id.nos);
        sheetL = (EditText) findViewById(R.id.lenght);

        color_name = (EditText) findViewById(R.id.color_name);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the fields in the order Validation checks them.
                Validation(sheetL,sheetw,sheetq,color_name);
            }
        });

        Spinner spinner = (Spinner) findViewById(R.id.spnnr_color_discipline_register);
        Spinner spinner1 = (Spinner) findViewById(R.id.spnnr_color_discipline_register1);

        // Spinner Drop down elements
        List<String> categories = new ArrayList<String>();
        // Order must match the index-to-label chain in the listeners below: index 0 is INCH, up to
        // index 4 for CM.
        categories.add("INCH");
        categories.add("MM");
        categories.add("FEET");
        categories.add("METER");
        categories.add("CM");
        List<String> categories1 = new ArrayList<String>();
        categories1.add("INCH");
        categories1.add("MM");
        categories1.add("FEET");
        categories1.add("METER");
        categories1.add("CM");
// Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1,categories) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Same styling as in Old_Sheet: the bundled font and 12sp text on the closed
                // spinner, with the font loaded from assets on every bind.
                View v =super.getView(position, convertView, parent);


                ((TextView) v).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/quick.ttf"));
                ((TextView) v).setTextSize(12);

                return v;
            }

            @Override
            public View getDropDownView( int position,  View convertView,  ViewGroup parent) {
                // Drop-down rows get the font and a fixed background color but keep the layout's
                // default text size.
                View v = super.getDropDownView(position, convertView, parent);
                ((TextView) v).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/quick.ttf"));

                ((TextView) v).setBackgroundColor(Color.parseColor("#D3D3D3"));
                return v;
            }
        };

// Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(
                android.R.layout.simple_list_item_single_choice);
        // A separate list and adapter for the width spinner, styled the same way.
        ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1,categories1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v =super.getView(position, convertView, parent);


                ((TextView) v).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/quick.ttf"));
                ((TextView) v).setTextSize(12);

                return v;
            }

            @Override
            public View getDropDownView( int position,  View convertView,  ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                ((TextView) v).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/quick.ttf"));

                ((TextView) v).setBackgroundColor(Color.parseColor("#D3D3D3"));
                return v;
            }
        };


// Drop down layout style - list view with radio button
        dataAdapter1.setDropDownViewResource(
                android.R.layout.simple_list_item_single_choice);

// attaching data adapter to spinner
        spinner.setAdapter(dataAdapter);
        spinner1.setAdapter(dataAdapter1);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps position to label; for example, position 3 gives METER. Unlike Old_Sheet,
                // nothing is saved here, so the label reaches preferences only through Validation.
                if (position == 0) {
                    sheetLtext.setText("INCH");
                }
                else if (position == 1) {
                    sheetLtext.setText("MM");
                } else if (position == 2) {
                    sheetLtext.setText("FEET");
                } else if (position == 3) {
                    sheetLtext.setText("METER");
                } else if (position == 4) {
                    sheetLtext.setText("CM");
                }
            }
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Same mapping for the width label, which is also saved only on a successful Save.
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    sheetWtext.setText("INCH");
                }
                else if (position == 1) {
                    sheetWtext.setText("MM");
                } else if (position == 2) {
                    sheetWtext.setText("FEET");
                } else if (position == 3) {
                    sheetWtext.setText("METER");
                } else if (position == 4) {
                    sheetWtext.setText("CM");
                }
            }
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
    /**
     * Stops at the first empty field, in the order length, width, quantity, color, and shows one
     * toast. Text made only of spaces counts as filled.
     */
    private void Validation(EditText sheetL, EditText sheetw, EditText sheetq, EditText color_name) {
        if (sheetL.getText().toString().length()==0) {
            Toast.makeText(getApplicationContext(), "Select Sheet Length", Toast.LENGTH_LONG).show();
        }
        else if (sheetw.getText().toString().length()==0) {
            Toast.makeText(getApplicationContext(), "Select Sheet Width", Toast.LENGTH_LONG).show();
        }
        else if (sheetq.getText().toString().length()==0) {
            Toast.makeText(getApplicationContext(), "Select Sheet Quantity", Toast.LENGTH_LONG).show();
        }
        else if (color_name.getText().toString().length()==0) {
            Toast.makeText(getApplicationContext(), "Select Sheet Color", Toast.LENGTH_LONG).show();
        }
        else{
            Intent intent = new Intent(getApplicationContext(), Project_Name.class);
            // This form's values use their own thired keys, so the sheetLtext, sheetWtext, sheetq
            // and color_name keys that Old_Sheet writes are left alone.
            UtilMethods.savePreference(getApplicationContext(), "thiredl", sheetL.getText().toString());
            UtilMethods.savePreference(getApplicationContext(), "thiredw", sheetw.getText().toString());
            UtilMethods.savePreference(getApplicationContext(), "thiredq", sheetq.getText().toString());
            UtilMethods.savePreference(getApplicationContext(), "thiredcolor_name", color_name.getText().toString());
            // Project values go to the _old keys, as in Old_Sheet's Validation.
            UtilMethods.savePreference(getApplicationContext(), "ProjectName_old", save_project_name);
            UtilMethods.savePreference(getApplicationContext(), "sheetL_old", save_project_sheetL);
            UtilMethods.savePreference(getApplicationContext(), "sheetWidth_old", save_project_sheetWidth);
            UtilMethods.savePreference(getApplicationContext(), "sheetGap_old", save_project_sheetGap);
            UtilMethods.savePreference(getApplicationContext(), "sheetMargin_old", save_project_sheetMargin);
            // This screen's own unit choices are saved only here.
            UtilMethods.savePreference(getApplicationContext(), "thiredl_text", sheetLtext.getText().toString());
            UtilMethods.savePreference(getApplicationContext(), "thiredw_text", sheetWtext.getText().toString());
            // Writes back the labels read in onCreate rather than this screen's choices, so
            // lenght_text and width_text end up with the values they had when the activity was
            // created, even if something changed them in the meantime.
            UtilMethods.savePreference(getApplicationContext(),"lenght_text",Old_sheetLtext);
            UtilMethods.savePreference(getApplicationContext(),"width_text",Old_sheetWtext);
            startActivity(intent);
        }

    }
}

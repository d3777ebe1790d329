/*
 * Collects the length, width, quantity and color of an old sheet, each dimension with a unit
 * chosen from a spinner, and passes them on through shared preferences. onCreate reads the
 * project's name, length, width, gap and margin from preferences once, wires the info icons to a
 * shared dialog, and sets up two unit spinners that write their label to a TextView and save it as
 * soon as the choice changes. Choosing Yes saves the form as typed and opens Another_Old_Sheet.
 * Save first checks that no field is empty, then saves the form and the project values under keys
 * ending in _old before opening Project_Name.
 */
package master.cutting.cuttingmaster;

import adapter.ReplaceFont;
import adapter.TypefaceSpan;
import adapter.UtilMethods;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class Old_Sheet extends AppCompatActivity {
    ImageView qua_info, l_info, w_info, old_info,color_Old_info;
    String name, description;
    EditText sheetq, sheetL, sheetw;
    EditText color_name;
    RadioButton yes, no;
    TextView sheetLtext, sheetWtext,save;
    /**
     * Project settings read from preferences in onCreate; this class never edits them and only
     * writes them back out, from the Yes radio and from Validation.
     */
    String save_project_name, save_project_sheetL, save_project_sheetWidth,
            save_project_sheetGap, save_project_sheetMargin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old__sheet);
        // Runs after setContentView so the inflated views already exist under the content root
        // when the font is swapped in.
        ReplaceFont replaceFont = new ReplaceFont(this.getAssets(), "fonts/quick.ttf");
        replaceFont.replaceFonts((ViewGroup) this.findViewById(android.R.id.content));

        // The span runs from 0 to the full length, so every character of the action bar title gets
        // the custom typeface.
        SpannableString s = new SpannableString("Old Sheet Description");
        s.setSpan(new TypefaceSpan(this, "quickland.ttf"), 0, s.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        qua_info = (ImageView) findViewById(R.id.quan_info);
        l_info = (ImageView) findViewById(R.id.Old_l__info);
        w_info = (ImageView) findViewById(R.id.Old_w_info);
        old_info = (ImageView) findViewById(R.id.ano_Old_info);
        color_Old_info = (ImageView) findViewById(R.id.color_Old_info);
        // Each info icon only opens a dialog. The shared name and description fields are
        // overwritten on every click, so they hold whichever icon was tapped last.
        qua_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                name = "Old Sheet Quantity";
                description = "Enter the Quantity of this available sheet of Same Length.";
                instruction_open(name, description);
            }
        });
        l_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                name = "Length of Old Sheet";
                description = "Enter the Length of the Old Sheet that is available in the Existing Old Stock";
                instruction_open(name, description);
            }
        });
        w_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                name = "Width of Old Sheet";
                description = "Enter the Width of the Old Sheet of the same";
                instruction_open(name, description);

            }
        });
        old_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                name = "Another Old Sheet";
                description = "Select “Yes” if you have Old Sheet of Another Dimension. Maximum number of Old sheet type can be entered is 3-types i.e., Old Sheet with three different dimensions";
                instruction_open(name, description);
            }
        });

        color_Old_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                name = "Old Sheet Color";
                description = "Enter the Color of your Old Sheet";
                instruction_open(name, description);

            }
        });

        // Read once at creation; later changes to these keys are not seen until the activity is
        // created again.
        save_project_name = UtilMethods.getPreferenceString(Old_Sheet.this, "ProjectName");
        save_project_sheetL = UtilMethods.getPreferenceString(Old_Sheet.this, "sheetL");
        save_project_sheetWidth = UtilMethods.getPreferenceString(Old_Sheet.this, "sheetWidth");
        save_project_sheetGap = UtilMethods.getPreferenceString(Old_Sheet.this, "sheetGap");
        save_project_sheetMargin = UtilMethods.getPreferenceString(Old_Sheet.this, "sheetMargin");
        yes = (RadioButton) findViewById(R.id.yes);
        no = (RadioButton) findViewById(R.id.no);
        // No starts checked, and setChecked does not fire click listeners, so Another_Old_Sheet
        // opens only when the user taps Yes.
        no.setChecked(true);
        yes.setChecked(false);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                no.setChecked(false);
                Intent intent = new Intent(getApplicationContext(), Another_Old_Sheet.class);
                // sheetL, sheetw, sheetq, color_name and the unit TextViews are looked up further
                // down in onCreate; that works because this runs only on a tap, after onCreate has
                // finished. Unlike Save, this path has no empty-field check, so blank fields are
                // stored as empty strings.
                UtilMethods.savePreference(getApplicationContext(), "sheetLtext", sheetL.getText().toString());
                UtilMethods.savePreference(getApplicationContext(), "sheetWtext", sheetw.getText().toString());
                UtilMethods.savePreference(getApplicationContext(), "sheetq", sheetq.getText().toString());
                UtilMethods.savePreference(getApplicationContext(), "color_name", color_name.getText().toString());
                // Here the project values go back under their original keys, not the _old keys
                // Validation uses, so they stay available as ProjectName, sheetL and so on.
                UtilMethods.savePreference(getApplicationContext(), "ProjectName", save_project_name);
                UtilMethods.savePreference(getApplicationContext(), "sheetL", save_project_sheetL);
                UtilMethods.savePreference(getApplicationContext(), "sheetWidth", save_project_sheetWidth);
                UtilMethods.savePreference(getApplicationContext(), "sheetGap", save_project_sheetGap);
                UtilMethods.savePreference(getApplicationContext(), "sheetMargin", save_project_sheetMargin);
                UtilMethods.savePreference(getApplicationContext(), "lenght_text", sheetLtext.getText().toString());
                UtilMethods.savePreference(getApplicationContext(), "width_text", sheetWtext.getText().toString());
                startActivity(intent);
            }
        });
        // No only clears Yes; it saves nothing and starts nothing.
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yes.setChecked(false);
            }
        });
        sheetL = (EditText) findViewById(R.id.lenght);
        sheetLtext = (TextView) findViewById(R.id.sl);
        save=(TextView)findViewById(R.id.save);
        sheetWtext = (TextView) findViewById(R.id.sw);
        sheetw = (EditText) findViewById(R.id.width);
        sheetq = (EditText) findViewById(R.id.nos);
        color_name = (EditText) findViewById(R.id.color_name);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the fields in the order Validation checks them: length, width, quantity,
                // color.
                Validation(sheetL,sheetw,sheetq,color_name);
            }
        });
        Spinner spinner = (Spinner) findViewById(R.id.spnnr_color_discipline_register);
        Spinner spinner1 = (Spinner) findViewById(R.id.spnnr_color_discipline_register1);
        // Spinner Drop down elements
        List<String> categories = new ArrayList<String>();
        // Order matters: the item-selected listeners map index 0 to INCH through index 4 to CM.
        // Reordering this list without changing that chain would show one unit in the spinner and
        // store another.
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
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, categories) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Applies the bundled font and 12sp text to the closed spinner each time a row is
                // bound; createFromAsset runs on every call and the result is not cached.
                View v = super.getView(position, convertView, parent);


                ((TextView) v).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/quick.ttf"));
                ((TextView) v).setTextSize(12);

                return v;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // Open drop-down rows get the same font and a fixed background color but no size
                // change, so they keep the layout's default text size.
                View v = super.getDropDownView(position, convertView, parent);
                ((TextView) v).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/quick.ttf"));

                ((TextView) v).setBackgroundColor(Color.parseColor("#D3D3D3"));
                return v;
            }
        };

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(
                android.R.layout.simple_list_item_single_choice);

        // Same setup as dataAdapter, but over its own list, so the width spinner's data is
        // independent of the length spinner's.
        ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, categories1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);


                ((TextView) v).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/quick.ttf"));
                ((TextView) v).setTextSize(12);

                return v;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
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
                // The position picks the label. For example, choosing the third item gives
                // position 2 and the text FEET; a position outside 0 to 4 leaves the previous
                // label in place.
                if (position == 0) {
                    sheetLtext.setText("INCH");
                } else if (position == 1) {
                    sheetLtext.setText("MM");
                } else if (position == 2) {
                    sheetLtext.setText("FEET");
                } else if (position == 3) {
                    sheetLtext.setText("METER");
                } else if (position == 4) {
                    sheetLtext.setText("CM");
                }
                // Saved on every selection, not only on Save, so lenght_text holds the latest
                // length unit even when the user leaves through the Yes radio.
                UtilMethods.savePreference(getApplicationContext(), "lenght_text", sheetLtext.getText().toString());
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    sheetWtext.setText("INCH");
                } else if (position == 1) {
                    sheetWtext.setText("MM");
                } else if (position == 2) {
                    sheetWtext.setText("FEET");
                } else if (position == 3) {
                    sheetWtext.setText("METER");
                } else if (position == 4) {
                    sheetWtext.setText("CM");
                }
                // Same as the length spinner, but for width_text.
                UtilMethods.savePreference(getApplicationContext(), "width_text", sheetWtext.getText().toString());
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Shows the title and message with the launcher icon. Both buttons only close the dialog: the
     * positive one has an empty listener and the negative one a null listener.
     */
    private void instruction_open(String name, String description) {
        new AlertDialog.Builder(
                Old_Sheet.this)
                .setIcon(R.mipmap.ic_launcher)
                .setTitle(name)
                .setMessage(description)
                .setPositiveButton("Ok",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }
                )

                .setNegativeButton("Cancel",null
                )
                .show();
    }

    /**
     * Checks the fields in a fixed order and stops at the first empty one, so one tap shows at
     * most one toast. Only length zero counts as empty, so a field holding only spaces passes.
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
            // Reached only when all four fields are non-empty.
            Intent intent = new Intent(getApplicationContext(), Project_Name.class);
            UtilMethods.savePreference(getApplicationContext(), "sheetLtext", sheetL.getText().toString());
            UtilMethods.savePreference(getApplicationContext(), "sheetWtext", sheetw.getText().toString());
            UtilMethods.savePreference(getApplicationContext(), "sheetq", sheetq.getText().toString());
            UtilMethods.savePreference(getApplicationContext(), "color_name", color_name.getText().toString());
            // Unlike the Yes path, the project values are copied to keys ending in _old, and the
            // unsuffixed keys keep whatever they held.
            UtilMethods.savePreference(getApplicationContext(), "ProjectName_old", save_project_name);
            UtilMethods.savePreference(getApplicationContext(), "sheetL_old", save_project_sheetL);
            UtilMethods.savePreference(getApplicationContext(), "sheetWidth_old", save_project_sheetWidth);
            UtilMethods.savePreference(getApplicationContext(), "sheetGap_old", save_project_sheetGap);
            UtilMethods.savePreference(getApplicationContext(), "sheetMargin_old", save_project_sheetMargin);
            // The unit labels are saved again here, although the spinner listeners have already
            // written these keys on each selection.
            UtilMethods.savePreference(getApplicationContext(), "lenght_text", sheetLtext.getText().toString());
            UtilMethods.savePreference(getApplicationContext(), "width_text", sheetWtext.getText().toString());
            startActivity(intent);
        }

    }



}

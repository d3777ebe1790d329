/*
 * Collects a second sheet's length, width, quantity, colour and the units for length and width,
 * then hands them to a later screen through stored preferences. onCreate first reads the project
 * values that earlier screens saved, then wires two radio buttons, a save button and two unit
 * spinners. Picking "yes" stores everything without checks and opens Old_sheet_three, while "save"
 * runs Validation, which stores the values and opens Project_Name only when all four text fields
 * are non-empty. Both paths copy the project values to "_old" keys and write back the length and
 * width unit labels that were read at startup.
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
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class Another_Old_Sheet extends AppCompatActivity {

    TextView sheetWtext,sheetLtext,back;
    EditText sheetw,sheetq,sheetL,color_name;
    /**
     * The save_project_* strings and the two Old_* labels are filled once in onCreate and are
     * written back unchanged by both the yes handler and Validation.
     */
    String save_project_name, save_project_sheetL, save_project_sheetWidth, save_project_sheetGap, save_project_sheetMargin,Color_Name,Old_sheetLtext,Old_sheetWtext;
    RadioButton yes,no;
    TextView save;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_another__old__sheet);
        // Swaps the font on every view under the content root, and then the action bar title gets
        // its own typeface span.
        ReplaceFont replaceFont = new ReplaceFont(getAssets(), "fonts/quick.ttf");
        replaceFont.replaceFonts((ViewGroup)(this.findViewById(android.R.id.content)));
        SpannableString s = new SpannableString("Old Sheet Description");
        s.setSpan(new TypefaceSpan(this,"quickland.ttf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        save_project_name = UtilMethods.getPreferenceString(Another_Old_Sheet.this, "ProjectName");
        save_project_sheetL = UtilMethods.getPreferenceString(Another_Old_Sheet.this, "sheetL");
        save_project_sheetWidth = UtilMethods.getPreferenceString(Another_Old_Sheet.this, "sheetWidth");
        save_project_sheetGap = UtilMethods.getPreferenceString(Another_Old_Sheet.this, "sheetGap");
        save_project_sheetMargin = UtilMethods.getPreferenceString(Another_Old_Sheet.this, "sheetMargin");
        Color_Name = UtilMethods.getPreferenceString(Another_Old_Sheet.this,"color_name");
        // These two labels are held so they can be restored after this screen writes its own unit
        // labels under the same keys.
        Old_sheetLtext = UtilMethods.getPreferenceString(getApplicationContext(), "lenght_text");
        Old_sheetWtext = UtilMethods.getPreferenceString(getApplicationContext(), "width_text");


        yes = (RadioButton)findViewById(R.id.yes);
        no = (RadioButton)findViewById(R.id.no);
        // "no" starts checked, and each button's handler clears the other, so only one of the two
        // stays checked after a tap.
        no.setChecked(true);

        // This path skips Validation, so empty fields are stored as empty strings before
        // Old_sheet_three is opened.
        yes.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {

                        no.setChecked(false);

                        Intent a = new Intent(getApplicationContext(), Old_sheet_three.class);

                        UtilMethods.savePreference (getApplicationContext (), "ProjectName", save_project_name);
                        UtilMethods.savePreference (getApplicationContext (), "sheetL", save_project_sheetL);
                        UtilMethods.savePreference (getApplicationContext (), "sheetWidth", save_project_sheetWidth);
                        UtilMethods.savePreference (getApplicationContext (), "sheetGap", save_project_sheetGap);
                        UtilMethods.savePreference (getApplicationContext (), "sheetMargin", save_project_sheetMargin);
                        // These two keys are written again at the end of this handler with the
                        // values read in onCreate, so this screen's chosen units remain only under
                        // the "ano_" keys.
                        UtilMethods.savePreference(getApplicationContext(),"lenght_text",sheetLtext.getText().toString());
                        UtilMethods.savePreference(getApplicationContext(),"width_text",sheetWtext.getText().toString());
                        UtilMethods.savePreference(getApplicationContext(),"AnothersheetLtext",sheetL.getText().toString());
                        UtilMethods.savePreference(getApplicationContext(),"AnothersheetWtext",sheetw.getText().toString());
                        UtilMethods.savePreference(getApplicationContext(),"Anothersheetq",sheetq.getText().toString());
                        UtilMethods.savePreference (getApplicationContext (), "Anothersheetcolor_name", color_name.getText().toString());
                        // The project values are copied under "_old" keys so the next screen can
                        // read them apart from the current project keys.
                        UtilMethods.savePreference (getApplicationContext (), "ProjectName_old", save_project_name);
                        UtilMethods.savePreference (getApplicationContext (), "sheetL_old", save_project_sheetL);
                        UtilMethods.savePreference (getApplicationContext (), "sheetWidth_old", save_project_sheetWidth);
                        UtilMethods.savePreference (getApplicationContext (), "sheetGap_old", save_project_sheetGap);
                        UtilMethods.savePreference (getApplicationContext (), "sheetMargin_old", save_project_sheetMargin);
                        UtilMethods.savePreference(getApplicationContext(),"ano_lenght_text",sheetLtext.getText().toString());
                        UtilMethods.savePreference(getApplicationContext(),"ano_width_text",sheetWtext.getText().toString());
                        UtilMethods.savePreference(getApplicationContext(),"lenght_text",Old_sheetLtext);
                        UtilMethods.savePreference(getApplicationContext(),"width_text",Old_sheetWtext);
                       startActivity(a);
                    }
                }
        );

        // Only clears "yes" and stores nothing; no other action is taken for "no".
        no.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {

                        yes.setChecked(false);
                    }
                }
        );

        // The handlers above read these views, which is fine because they run only on a click,
        // after onCreate has assigned the fields.
        sheetLtext =(TextView)findViewById(R.id.sl);
        save = (TextView)findViewById(R.id.save);
        sheetWtext =(TextView)findViewById(R.id.sw);
        sheetw =(EditText)findViewById(R.id.width);
        sheetq =(EditText)findViewById(R.id.nos);
        sheetL =(EditText)findViewById(R.id.lenght);
        color_name = (EditText)findViewById(R.id.color_name);

        // Saving goes through Validation, which stores values and moves on only when every
        // required field has text.
        save.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {

                        Validation(sheetL,sheetw,sheetq,color_name);

                    }
                }
        );


        // The first spinner picks the unit label for the length, the second the unit label for the
        // width; both offer the same five units in the same order.
        Spinner spinner = (Spinner)findViewById(R.id.spnnr_color_discipline_register);
        Spinner spinner1 = (Spinner)findViewById(R.id.spnnr_color_discipline_register1);
        // Spinner Drop down elements
        List<String> categories = new ArrayList<String>();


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

        // Both the closed view and the dropdown rows are given the asset font, with a new Typeface
        // built on each call; dropdown rows also get a light grey background.
        ArrayAdapter<String> dataAdapter= new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1,categories) {

            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);


                ((TextView) v).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/quick.ttf"));
                ((TextView) v).setTextSize(12);

                return v;
            }

            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v =super.getDropDownView(position, convertView, parent);

                ((TextView) v).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/quick.ttf"));
                ((TextView) v).setBackgroundColor(Color.parseColor("#D3D3D3"));

                return v;
            }
        };
        dataAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);


        // Same styling as the first adapter, applied to the width unit list.
        ArrayAdapter<String> dataAdapter1= new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1,categories1) {

            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);


                ((TextView) v).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/quick.ttf"));
                ((TextView) v).setTextSize(12);

                return v;
            }

            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v =super.getDropDownView(position, convertView, parent);

                ((TextView) v).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/quick.ttf"));
                ((TextView) v).setBackgroundColor(Color.parseColor("#D3D3D3"));

                return v;
            }
        };
        dataAdapter1.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);

        spinner.setAdapter(dataAdapter);
        spinner1.setAdapter(dataAdapter1);

        // The position indexes the categories list, so the label text equals the chosen entry; for
        // example, position 2 sets the length label to "FEET". Any position outside 0 to 4 leaves
        // the label as it was.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

                if (position==0){
                    sheetLtext.setText("INCH");
                }else if (position==1){
                    sheetLtext.setText("MM");
                }else if (position==2){
                    sheetLtext.setText("FEET");
                }else if (position==3){
                    sheetLtext.setText("METER");
                }else if (position==4){
                    sheetLtext.setText("CM");
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Same mapping as the length spinner, applied to the width label.
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

                if (position==0){
                    sheetWtext.setText("INCH");
                }else if (position==1){
                    sheetWtext.setText("MM");
                }else if (position==2){
                    sheetWtext.setText("FEET");
                }else if (position==3){
                    sheetWtext.setText("METER");
                }else if (position==4){
                    sheetWtext.setText("CM");
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }


    /**
     * Receives the activity's own four text fields and checks them in order: length, width,
     * quantity, colour. The first empty one shows its toast and stops the check, so with length
     * "10" and width empty only "Select Sheet Width" appears and nothing is stored.
     */
    private void Validation(EditText sheetL, EditText sheetw,EditText sheetq,EditText color_name) {

        // Only the length is tested, so text made of spaces or anything non-numeric passes.
        if (sheetL.getText().toString().length() == 0) {
            Toast.makeText(getApplicationContext(), "Select Sheet Length", Toast.LENGTH_LONG).show();
        }else if (sheetw.getText().toString().length() == 0) {
            Toast.makeText(getApplicationContext(), "Select Sheet Width", Toast.LENGTH_LONG).show();
        }else if (sheetq.getText().toString().length() == 0) {
            Toast.makeText(getApplicationContext(), "Select Sheet Quantity", Toast.LENGTH_LONG).show();
        }else if (color_name.getText().toString().length() == 0) {
            Toast.makeText(getApplicationContext(), "Select Sheet Color", Toast.LENGTH_LONG).show();
        }else {

            // Unlike the yes path, this one does not write the current project keys or this
            // screen's units under "lenght_text" or "width_text"; it stores the sheet fields, the
            // "_old" copies and the "ano_" unit labels before opening Project_Name.
            Intent a = new Intent(getApplicationContext(), Project_Name.class);

            UtilMethods.savePreference(getApplicationContext(), "AnothersheetLtext", sheetL.getText().toString());
            UtilMethods.savePreference(getApplicationContext(), "AnothersheetWtext", sheetw.getText().toString());
            UtilMethods.savePreference(getApplicationContext(), "Anothersheetq", sheetq.getText().toString());
            UtilMethods.savePreference (getApplicationContext (), "Anothersheetcolor_name", color_name.getText().toString());
            UtilMethods.savePreference (getApplicationContext (), "ProjectName_old", save_project_name);
            UtilMethods.savePreference (getApplicationContext (), "sheetL_old", save_project_sheetL);
            UtilMethods.savePreference (getApplicationContext (), "sheetWidth_old", save_project_sheetWidth);
            UtilMethods.savePreference (getApplicationContext (), "sheetGap_old", save_project_sheetGap);
            UtilMethods.savePreference (getApplicationContext (), "sheetMargin_old", save_project_sheetMargin);
            UtilMethods.savePreference(getApplicationContext(),"ano_lenght_text",sheetLtext.getText().toString());
            UtilMethods.savePreference(getApplicationContext(),"ano_width_text",sheetWtext.getText().toString());
            // Writes back the unit labels read in onCreate so these keys keep their earlier values
            // for the next screen.
            UtilMethods.savePreference(getApplicationContext(),"lenght_text",Old_sheetLtext);
            UtilMethods.savePreference(getApplicationContext(),"width_text",Old_sheetWtext);
            startActivity(a);
        }
    }
}

/*
 * Collects the settings for a new cutting project and passes them to the next screens through
 * shared preferences. The settings are the project name, the new sheet's length and width, the
 * pattern-to-pattern gap, the pattern-to-edge gap, their units, the mirror choice and up to three
 * old sheets. onCreate makes sure the cuttingproject table exists, restores earlier entries and
 * saved old-sheet details from preference keys, and then wires the info icons, the radio button
 * pairs and four unit spinners. Choosing Yes for an old sheet saves the current inputs and opens
 * Old_Sheet or Another_Old_Sheet. Save runs Validation, which saves the same inputs and opens
 * Start_Project only when all five text fields are non-empty. A spinner's unit choice reaches
 * preferences only through the label TextView it updates.
 */
package master.cutting.cuttingmaster;

import adapter.ReplaceFont;
import adapter.TypefaceSpan;
import adapter.UtilMethods;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Most of this screen's state lives in the fields below. The click handlers read those fields when
 * they fire, so onCreate must assign every one of them before the user can tap anything.
 */
public class Project_Name extends AppCompatActivity {
    /**
     * Blocks that onCreate shows or hides depending on whether old-sheet details were saved. For
     * each sheet there is an entry or option layout and a summary layout.
     */
    LinearLayout old_sheet, visible_old_sheet, ano_old_sheet_lay,
            another_old_sheet, third_lay, third_old_sheet;
    /**
     * Values read from shared preferences in onCreate. For each of the three old sheets, a
     * non-empty length switches its block from asking the user to showing a summary of the saved
     * length, width, quantity and colour.
     */
    String oldSheetL, oldSheetW, oldSheetQ, AnotheroldSheetL, AnotheroldSheetW,
            AnotheroldSheetQ, thirdl, thirdw, thirdq, length_old_sheet,
            width_old_sheet, anot_length_old_sheet, ano_width_old_sheet,
            thirdl_text, thirdw_text, F_Color, S_Color, T_color;
    /**
     * Three pairs: yes/no for the first old sheet, ano_yes/ano_no for a second one, and
     * mirror_yes/mirror_no. Each click handler unchecks its partner by hand, so only one button of
     * each pair stays checked.
     */
    RadioButton yes, no, ano_yes, ano_no, mirror_yes, mirror_no;
    /**
     * ltext, gaptext, martext and wtext show the unit picked in a spinner, and their text is what
     * gets saved as the unit preference. The ano_*, third_* and *_sheet views show saved old-sheet
     * details, and save is the Save button.
     */
    TextView l_sheet, w_sheet, q_sheet, fst_color, sec_color, trd_color,
            ltext, gaptext, martext, ano_l, ano_w, ano_q, third_l, third_w,
            third_q, wtext, save, edit;
    /**
     * The five inputs that Validation requires to be non-empty before moving on.
     */
    EditText project_name, sheetL, sheetGap, sheetMargin, new_sheet_width;
    /**
     * Opened briefly in onCreate only to make sure the table exists, then closed again.
     */
    SQLiteDatabase db = null;
    ImageView p_info,l_info,w_info,old_info,gap_info,edge_info,mirror_info;
    /**
     * Title and message for the help dialog. Each info icon overwrites both just before calling
     * instruction_open.
     */
    String name,description;
    AlertDialog dialogalert;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project__name);

        // The table is created only when absent, so rows already stored survive each visit. Every
        // column is VARCHAR, so measurements end up stored as text. No rows are read or written
        // here.
        db = openOrCreateDatabase("CuttingDB",
                Context.MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS cuttingproject"
                + "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,product_name VARCHAR(50),"
                + "new_sheet_lenght VARCHAR(50),new_sheet_width VARCHAR(50),old_sheet_lenght VARCHAR(50),old_sheet_width VARCHAR(50),old_sheet_quantity VARCHAR(50),ano_sheet_lenght VARCHAR(50)"
                + ",ano_sheet_width VARCHAR(50),ano_sheet_quantity VARCHAR(50),ptop_gap VARCHAR(50),ptoe_gap VARCHAR(50),mirror_text VARCHAR(50),old_sheet_requird VARCHAR(50));");
        // Closed straight away, since nothing else in this activity uses db.
        db.close();

        // Applies the asset font to the views already inside the content view. Spinner rows are
        // built later, so they get the same font from their adapters instead.
        ReplaceFont replaceFont = new ReplaceFont(this.getAssets(),
                "fonts/quick.ttf");
        replaceFont.replaceFonts((ViewGroup) this.findViewById(android.R.id.content));
        // The action bar title uses a span so it can carry its own asset typeface.
        SpannableString s = new SpannableString("Start Project");
        s.setSpan(new TypefaceSpan(this, "quickland.ttf"), 0, s.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.getSupportActionBar().setTitle(s);
        // Resets the mirror choice to No each time the screen is created, so the preference agrees
        // with mirror_no being checked further down until the user taps Yes.
        UtilMethods.savePreference(getApplicationContext(), "mirrorclick",
                "No");

        p_info=(ImageView)findViewById(R.id.project_info);
        l_info=(ImageView)findViewById(R.id.length_info);
        w_info=(ImageView)findViewById(R.id.width_info);
        old_info=(ImageView)findViewById(R.id.old_sheet_info);
        gap_info=(ImageView)findViewById(R.id.gap_info);
        edge_info=(ImageView)findViewById(R.id.edge_gap_info);
        mirror_info=(ImageView)findViewById(R.id.mirror_info);
        fst_color = (TextView) findViewById(R.id.fst_color);
        sec_color = (TextView) findViewById(R.id.sec_color);
        trd_color = (TextView) findViewById(R.id.trd_color);
        // Each info icon opens the help dialog for its own input. name and description are set
        // just before the call that uses them.
        p_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                name="Project Name";
                description="Enter a Project Name of your Choice";
                instruction_open(name, description);
            }
        });
        l_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                name="Length of New Sheet";
                description="Enter the Length of the New Sheet which can be laid on the Table / Floor for Cutting";
                instruction_open(name, description);
            }
        });
        w_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                name="Width of New Sheet";
                description="Enter the Width of the New Sheet";
                instruction_open(name, description);
            }
        });
        old_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                name="Old Sheet";
                description="Select “Yes”, if you want to use Old Sheet from your existing old Stock";
                instruction_open(name, description);
            }
        });
        gap_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                name="Pattern to Pattern Gap";
                description="Enter the minimum gap distance that is to be considered from One Pattern to the Other Pattern";
                instruction_open(name, description);
            }
        });
        edge_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                name="Pattern to Edge Gap";
                description="Enter the minimum gap distance that is to be considered to keep the Patterns away from the Edge of the Sheet ";
                instruction_open(name, description);
            }
        });
        mirror_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                name="Allow Mirror in Pattern";
                description="Select “Yes” if Patterns can be used for both front and reverse side";
                instruction_open(name, description);
            }
        });

        yes = (RadioButton) findViewById(R.id.yes);
        no = (RadioButton) findViewById(R.id.no);
        ano_yes = (RadioButton) findViewById(R.id.ano_yes);
        ano_no = (RadioButton) findViewById(R.id.ano_no);
        l_sheet = (TextView) findViewById(R.id.l_sheet);
        w_sheet = (TextView) findViewById(R.id.w_sheet);
        q_sheet = (TextView) findViewById(R.id.q_sheet);
        ano_l = (TextView) findViewById(R.id.ano_l);
        ano_w = (TextView) findViewById(R.id.ano_w);
        ano_q = (TextView) findViewById(R.id.ano_q);
        third_l = (TextView) findViewById(R.id.third_l);
        third_w = (TextView) findViewById(R.id.third_w);
        third_q = (TextView) findViewById(R.id.third_q);
        old_sheet = (LinearLayout) findViewById(R.id.old_sheet_lay);
        ano_old_sheet_lay = (LinearLayout) findViewById(R.id.ano_old_sheet_lay);
        another_old_sheet = (LinearLayout) findViewById(R.id.another_old_sheet);
        visible_old_sheet = (LinearLayout) findViewById(R.id.visible_old_sheet);
        third_lay = (LinearLayout) findViewById(R.id.thired_lay);
        third_old_sheet = (LinearLayout) findViewById(R.id.third_old_sheet);
        // Reads three groups of old-sheet details: the first sheet under the sheet* keys, the
        // second under the Anothersheet* keys and the third under the thired* keys. Each group has
        // a length, a width, a quantity, the text shown after the length and width, and a colour
        // name.
        oldSheetL = UtilMethods.getPreferenceString(getApplicationContext(),
                "sheetLtext");
        oldSheetW = UtilMethods.getPreferenceString(getApplicationContext(),
                "sheetWtext");
        oldSheetQ = UtilMethods.getPreferenceString(getApplicationContext(),
                "sheetq");
        length_old_sheet = UtilMethods.getPreferenceString(
                getApplicationContext(), "lenght_text");
        width_old_sheet = UtilMethods.getPreferenceString(getApplicationContext(),
                "width_text");
        AnotheroldSheetL = UtilMethods.getPreferenceString(getApplicationContext(),
                "AnothersheetLtext");
        AnotheroldSheetW = UtilMethods.getPreferenceString(getApplicationContext(),
                "AnothersheetWtext");
        AnotheroldSheetQ = UtilMethods.getPreferenceString(getApplicationContext(),
                "Anothersheetq");
        thirdl = UtilMethods.getPreferenceString(getApplicationContext(),
                "thiredl");
        thirdw = UtilMethods.getPreferenceString(getApplicationContext(),
                "thiredw");
        thirdq = UtilMethods.getPreferenceString(getApplicationContext(),
                "thiredq");
        thirdl_text = UtilMethods.getPreferenceString(getApplicationContext(),
                "thiredl_text");
        thirdw_text = UtilMethods.getPreferenceString(getApplicationContext(),
                "thiredw_text");
        F_Color = UtilMethods.getPreferenceString(getApplicationContext(),
                "color_name");
        S_Color = UtilMethods.getPreferenceString(getApplicationContext(),
                "Anothersheetcolor_name");
        T_color = UtilMethods.getPreferenceString(getApplicationContext(),
                "thiredcolor_name");

        anot_length_old_sheet = UtilMethods.getPreferenceString(
                getApplicationContext(), "ano_lenght_text");
        ano_width_old_sheet = UtilMethods.getPreferenceString(
                getApplicationContext(), "ano_width_text");
        // An empty first length means no old sheet has been chosen yet, so the entry layout shows
        // with No checked. Otherwise the summary shows instead. For example, oldSheetL "120" and
        // length_old_sheet "MM" give l_sheet the text "120 MM". Yes is then checked, and the
        // option to add a second sheet appears with No as its default.
        if (oldSheetL.equals("")) {
            old_sheet.setVisibility(View.VISIBLE);
            visible_old_sheet.setVisibility(View.GONE);
            no.setChecked(true);
            yes.setChecked(false);
        } else {
            old_sheet.setVisibility(View.GONE);
            visible_old_sheet.setVisibility(View.VISIBLE);
            l_sheet.setText(oldSheetL + " " + length_old_sheet);
            w_sheet.setText(oldSheetW + " " + width_old_sheet);
            q_sheet.setText(oldSheetQ);
            fst_color.setText(F_Color);
            no.setChecked(false);
            yes.setChecked(true);
            ano_old_sheet_lay.setVisibility(View.VISIBLE);
            ano_no.setChecked(true);
            ano_yes.setChecked(false);
        }
        // A saved second sheet replaces the ask-for-another-sheet layout with its own summary.
        // With none saved, only the summary block is hidden, and ano_old_sheet_lay keeps whatever
        // the first-sheet check gave it.
        if (AnotheroldSheetL.equals("")) {
            another_old_sheet.setVisibility(View.GONE);
        } else {
            another_old_sheet.setVisibility(View.VISIBLE);
            ano_old_sheet_lay.setVisibility(View.GONE);
            ano_l.setText(AnotheroldSheetL + " " + anot_length_old_sheet);
            ano_w.setText(AnotheroldSheetW + " " + ano_width_old_sheet);
            ano_q.setText(AnotheroldSheetQ);
            sec_color.setText(S_Color);
        }
        // The third sheet is only ever shown as a summary. There is no option row for adding one
        // on this screen.
        if (thirdl.equals("")) {
            third_old_sheet.setVisibility(View.GONE);
        } else {
            third_old_sheet.setVisibility(View.VISIBLE);
            third_l.setText(thirdl + " " + thirdl_text);
            third_w.setText(thirdw + " " + thirdw_text);
            third_q.setText(thirdq);
            trd_color.setText(T_color);
        }
        save = (TextView) findViewById(R.id.save);
        mirror_no = (RadioButton) findViewById(R.id.mirror_no);
        mirror_yes = (RadioButton) findViewById(R.id.mirror_yes);
        // Mirror starts on No every time, matching the preference written near the top of
        // onCreate.
        mirror_no.setChecked(true);
        mirror_yes.setChecked(false);

        // This handler uses sheetL, ltext and the other inputs that are only assigned further down
        // in onCreate. That works because it runs on a click, after onCreate has returned.
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                no.setChecked(false);
                Intent inten = new Intent(getApplicationContext(),
                        Old_Sheet.class);
                // Stores the inputs and unit labels under the same keys Validation uses, so what
                // has been typed so far is saved before Old_Sheet opens. yesClick records the Yes
                // choice.
                UtilMethods.savePreference(getApplicationContext(), "sheetL",
                        sheetL.getText().toString());
                UtilMethods.savePreference(getApplicationContext(), "sheetGap",
                        sheetGap.getText().toString());
                UtilMethods.savePreference(getApplicationContext(),
                        "sheetMargin", sheetMargin.getText().toString());
                UtilMethods.savePreference(getApplicationContext(),
                        "sheetWidth", new_sheet_width.getText().toString());
                UtilMethods.savePreference(getApplicationContext(),
                        "ProjectName", project_name.getText().toString());
                UtilMethods.savePreference(getApplicationContext(), "wtext",
                        wtext.getText().toString());
                UtilMethods.savePreference(getApplicationContext(), "martext",
                        martext.getText().toString());
                UtilMethods.savePreference(getApplicationContext(), "gaptext",
                        gaptext.getText().toString());
                UtilMethods.savePreference(getApplicationContext(), "ltext",
                        ltext.getText().toString());
                UtilMethods.savePreference(getApplicationContext(), "yesClick",
                        "Yes");
                startActivity(inten);
            }
        });
        // No only records the choice. It leaves any saved old-sheet preferences and the summary
        // shown in onCreate untouched.
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yes.setChecked(false);
                UtilMethods.savePreference(getApplicationContext(), "yesClick",
                        "No");
            }
        });

        // Unchecks the partner button only. No preference is written for this choice.
        ano_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ano_yes.setChecked(false);
            }
        });
        // Saves exactly the same keys as the first-sheet Yes handler, but opens Another_Old_Sheet
        // and does not touch yesClick.
        ano_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ano_no.setChecked(false);
                Intent inten = new Intent(getApplicationContext(),
                        Another_Old_Sheet.class);
                UtilMethods.savePreference(getApplicationContext(), "sheetL",
                        sheetL.getText().toString());
                UtilMethods.savePreference(getApplicationContext(), "sheetGap",
                        sheetGap.getText().toString());
                UtilMethods.savePreference(getApplicationContext(),
                        "sheetMargin", sheetMargin.getText().toString());
                UtilMethods.savePreference(getApplicationContext(),
                        "sheetWidth", new_sheet_width.getText().toString());
                UtilMethods.savePreference(getApplicationContext(),
                        "ProjectName", project_name.getText().toString());
                UtilMethods.savePreference(getApplicationContext(), "wtext",
                        wtext.getText().toString());
                UtilMethods.savePreference(getApplicationContext(), "martext",
                        martext.getText().toString());
                UtilMethods.savePreference(getApplicationContext(), "gaptext",
                        gaptext.getText().toString());
                UtilMethods.savePreference(getApplicationContext(), "ltext",
                        ltext.getText().toString());

                startActivity(inten);
            }
        });
        // The mirror choice exists only as the mirrorclick preference. Validation does not save it
        // again, so the value written by the last tap is the one that stays.
        mirror_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mirror_no.setChecked(false);
                UtilMethods.savePreference(getApplicationContext(),
                        "mirrorclick", "Yes");
            }
        });
        mirror_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mirror_yes.setChecked(false);
                UtilMethods.savePreference(getApplicationContext(),
                        "mirrorclick", "No");
            }
        });

        ltext = (TextView) findViewById(R.id.ltext);
        gaptext = (TextView) findViewById(R.id.gaptext);
        wtext = (TextView) findViewById(R.id.old_width);
        martext = (TextView) findViewById(R.id.marginetext);
        sheetL = (EditText) findViewById(R.id.lenght);
        sheetGap = (EditText) findViewById(R.id.gap);
        sheetMargin = (EditText) findViewById(R.id.margine);
        new_sheet_width = (EditText) findViewById(R.id.width_new);
        project_name = (EditText) findViewById(R.id.project_name);
        // Restores earlier entries from the *_old keys. This activity only reads those keys. Each
        // value is applied only when it is not null, so a missing value leaves the field as the
        // layout defines it, while an empty string still replaces the field's text.
        String save_project_name = UtilMethods.getPreferenceString(this,
                "ProjectName_old");
        String save_project_sheetL = UtilMethods.getPreferenceString(this,
                "sheetL_old");
        String save_project_sheetWidth = UtilMethods.getPreferenceString(
                this, "sheetWidth_old");
        String save_project_sheetGap = UtilMethods.getPreferenceString(this,
                "sheetGap_old");
        String save_project_sheetMargin = UtilMethods.getPreferenceString(
                this, "sheetMargin_old");

        if (save_project_name != null) {
            project_name.setText(save_project_name);
        }
        if (save_project_sheetL != null) {
            sheetL.setText(save_project_sheetL);
        }
        if (save_project_sheetWidth != null) {
            new_sheet_width.setText(save_project_sheetWidth);
        }
        if (save_project_sheetGap != null) {
            sheetGap.setText(save_project_sheetGap);
        }
        if (save_project_sheetMargin != null) {
            sheetMargin.setText(save_project_sheetMargin);
        }

        // on click save
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the five inputs to Validation, which either shows a toast for the first
                // empty one or saves everything and moves to Start_Project.
                Validation(project_name, sheetL, new_sheet_width, sheetGap,
                        sheetMargin);

            }
        });

        Spinner spinner = (Spinner) findViewById(R.id.spnnr_color_discipline_register);
        Spinner spinner1 = (Spinner) findViewById(R.id.spnnr_color_discipline_register1);
        Spinner spinner2 = (Spinner) findViewById(R.id.spnnr_color_discipline_register12);
        Spinner spinner4 = (Spinner) findViewById(R.id.spnnr_color_discipline_register3);

        // The length and width lists start with INCH, and the gap and margin lists start with MM.
        // Each listener below maps positions in the same order as its own list, so reordering a
        // list means changing its listener to match.
        List<String> categories = new ArrayList<String>();
        categories.add("INCH");
        categories.add("MM");
        categories.add("FEET");
        categories.add("METER");
        categories.add("CM");

        List<String> categories1 = new ArrayList<String>();
        categories1.add("MM");
        categories1.add("INCH");
        categories1.add("FEET");
        categories1.add("METER");
        categories1.add("CM");

        List<String> categories2 = new ArrayList<String>();
        categories2.add("MM");
        categories2.add("INCH");
        categories2.add("FEET");
        categories2.add("METER");
        categories2.add("CM");

        List<String> categories4 = new ArrayList<String>();
        categories4.add("INCH");
        categories4.add("MM");
        categories4.add("FEET");
        categories4.add("METER");
        categories4.add("CM");
        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, categories){
            // getView styles the closed spinner's row with the asset font at size 12, and
            // getDropDownView styles each open row with the same font on a light grey background.
            // The cast to TextView holds because simple_list_item_1 is a single TextView.
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                ((TextView) v).setTypeface(Typeface.createFromAsset(getAssets()
                        , "fonts/quick.ttf"));
                ((TextView) v).setTextSize(12);
                return v;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // Drop-down rows come from simple_list_item_single_choice, set just below, whose
                // root is a CheckedTextView, so this cast holds as well.
                View v = super.getDropDownView(position, convertView, parent);
                ((TextView) v).setTypeface(Typeface.createFromAsset(getAssets()
                        , "fonts/quick.ttf"));
                ((TextView) v).setBackgroundColor(Color.parseColor("#D3D3D3"));
                return v;
            }
        };

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
        // Same styling as dataAdapter, but over categories4. It feeds spinner4, whose choice goes
        // to wtext.
        ArrayAdapter<String> dataAdapter4 = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, categories4){
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                ((TextView) v).setTypeface(Typeface.createFromAsset(getAssets()
                        , "fonts/quick.ttf"));
                ((TextView) v).setTextSize(12);
                return v;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                ((TextView) v).setTypeface(Typeface.createFromAsset(getAssets()
                        , "fonts/quick.ttf"));
                ((TextView) v).setBackgroundColor(Color.parseColor("#D3D3D3"));
                return v;
            }
        };

        // Drop down layout style - list view with radio button
        dataAdapter4.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);

        // Same styling again, over categories1, which starts with MM. It feeds spinner1, the gap
        // unit.
        ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, categories1){
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                ((TextView) v).setTypeface(Typeface.createFromAsset(getAssets()
                        , "fonts/quick.ttf"));
                ((TextView) v).setTextSize(12);
                return v;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                ((TextView) v).setTypeface(Typeface.createFromAsset(getAssets()
                        , "fonts/quick.ttf"));
                ((TextView) v).setBackgroundColor(Color.parseColor("#D3D3D3"));
                return v;
            }
        };
        // Drop down layout style - list view with radio button
        dataAdapter1.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
        // Same styling over categories2, which also starts with MM. It feeds spinner2, the margin
        // unit.
        ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, categories2){
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                ((TextView) v).setTypeface(Typeface.createFromAsset(getAssets()
                        , "fonts/quick.ttf"));
                ((TextView) v).setTextSize(12);
                return v;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                ((TextView) v).setTypeface(Typeface.createFromAsset(getAssets()
                        , "fonts/quick.ttf"));
                ((TextView) v).setBackgroundColor(Color.parseColor("#D3D3D3"));
                return v;
            }
        };
        // Drop down layout style - list view with radio button
        dataAdapter2.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);

        // attaching data adapter to spinner
        spinner.setAdapter(dataAdapter);
        // Each spinner gets its own adapter, so the four lists can keep different orders.
        spinner1.setAdapter(dataAdapter1);
        spinner2.setAdapter(dataAdapter2);
        spinner4.setAdapter(dataAdapter4);

        // Spinner item selection Listener
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // Turns the selected position into the label text for the length unit. For
                // example, position 2 gives "FEET". Only positions 0 to 4 exist, one for each
                // entry in categories.
                if (position == 0) {
                    ltext.setText("INCH");
                } else if (position == 1) {
                    ltext.setText("MM");
                } else if (position == 2) {
                    ltext.setText("FEET");
                } else if (position == 3) {
                    ltext.setText("METER");
                } else if (position == 4) {
                    ltext.setText("CM");
                }
            }

            // Nothing happens here, so the label keeps the unit it last showed.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Spinner item selection Listener
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // categories1 starts with MM, so position 0 gives "MM" and position 1 gives
                // "INCH", the reverse of the length spinner's first two entries.
                if (position == 0) {
                    gaptext.setText("MM");
                } else if (position == 1) {
                    gaptext.setText("INCH");
                } else if (position == 2) {
                    gaptext.setText("FEET");
                } else if (position == 3) {
                    gaptext.setText("METER");
                } else if (position == 4) {
                    gaptext.setText("CM");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Spinner item selection Listener
        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // The margin unit follows the order of categories2: position 0 gives "MM" and
                // position 4 gives "CM".
                if (position == 0) {
                    martext.setText("MM");
                } else if (position == 1) {
                    martext.setText("INCH");
                } else if (position == 2) {
                    martext.setText("FEET");
                } else if (position == 3) {
                    martext.setText("METER");
                } else if (position == 4) {
                    martext.setText("CM");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinner4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // Follows categories4, which has the same order as the length spinner: position 1
                // gives "MM" for the width unit.
                if (position == 0) {
                    wtext.setText("INCH");
                } else if (position == 1) {
                    wtext.setText("MM");
                } else if (position == 2) {
                    wtext.setText("FEET");
                } else if (position == 3) {
                    wtext.setText("METER");
                } else if (position == 4) {
                    wtext.setText("CM");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Shows a help dialog titled with name and showing description. Both buttons only close it,
     * since an AlertDialog closes when a button is pressed, the Ok handler is empty and Cancel has
     * no listener.
     */
    private void instruction_open(String name, String description) {
        new AlertDialog.Builder(this)
                .setIcon(R.mipmap.ic_launcher).setTitle(name)
                .setMessage(description)
                .setPositiveButton("Ok",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {

                            }
                        }).setNegativeButton("Cancel", null).show();


    }

    /**
     * Checks the fields in a fixed order and stops at the first empty one with a toast. Only
     * length is checked, so spaces or non-numeric text pass. On success it saves the inputs
     * together with the four unit labels, which come from the fields since they are not
     * parameters, and then starts Start_Project.
     */
    private void Validation(EditText project_name, EditText sheetL,
                            EditText new_sheet_width, EditText sheetGap, EditText sheetMargin) {

        // For example, with a name filled in but no length, the toast says "Select Sheet Length"
        // and the width, gap and margin are not checked at all.
        if (project_name.getText().toString().length() == 0) {
            Toast.makeText(getApplicationContext(), "Select Project Name",
                    Toast.LENGTH_LONG).show();
        } else if (sheetL.getText().toString().length() == 0) {
            Toast.makeText(getApplicationContext(), "Select Sheet Length",
                    Toast.LENGTH_LONG).show();
        } else if (new_sheet_width.getText().toString().length() == 0) {
            Toast.makeText(getApplicationContext(), "Select Sheet Width",
                    Toast.LENGTH_LONG).show();
        } else if (sheetGap.getText().toString().length() == 0) {
            Toast.makeText(getApplicationContext(), "Select Sheet Gap",
                    Toast.LENGTH_LONG).show();
        } else if (sheetMargin.getText().toString().length() == 0) {
            Toast.makeText(getApplicationContext(), "Select Sheet Margine",
                    Toast.LENGTH_LONG).show();
        } else {

            // The Intent is created first, but startActivity comes only after every savePreference
            // call.
            Intent intent = new Intent(getApplicationContext(), Start_Project.class);
            UtilMethods.savePreference(getApplicationContext(), "sheetL",
                    sheetL.getText().toString());
            UtilMethods.savePreference(getApplicationContext(), "sheetGap",
                    sheetGap.getText().toString());
            UtilMethods.savePreference(getApplicationContext(), "sheetMargin",
                    sheetMargin.getText().toString());
            UtilMethods.savePreference(getApplicationContext(), "sheetWidth",
                    new_sheet_width.getText().toString());
            UtilMethods.savePreference(getApplicationContext(), "ProjectName",
                    project_name.getText().toString());
            UtilMethods.savePreference(getApplicationContext(), "wtext",
                    wtext.getText().toString());
            UtilMethods.savePreference(getApplicationContext(), "martext",
                    martext.getText().toString());
            UtilMethods.savePreference(getApplicationContext(), "gaptext",
                    gaptext.getText().toString());
            UtilMethods.savePreference(getApplicationContext(), "ltext",
                    ltext.getText().toString());

            startActivity(intent);
        }
    }
}

/*
 * Clears the database table addtoimage and all ten pattern slots when the screen is created, then
 * collects one pattern at a time. Picking a picture copies it into the app's files and sets path.
 * Validation then fills the first free slot, inserts a row with the project name and that path,
 * and copies the pattern to the single keys Preview reads before it resets the form. The
 * connection is opened in onCreate and closed in onDestroy, so every insert happens between the
 * two.
 */
package master.cutting.cuttingmaster;

import adapter.ReplaceFont;
import adapter.TypefaceSpan;
import adapter.UtilMethods;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Screen where the project's patterns are added, ten at most. Each pattern goes to the next free
 * slot's keys (slot 0 has no suffix, slots 1 to 9 the digit) and its picture's file to
 * addtoimage, which Preview and Saved_Project read.
 */
public class Start_Project extends AppCompatActivity {
    /**
     * This request code is matched in onActivityResult to tell the picker's answer apart from any
     * other result.
     */
    private static final int PICK_IMAGE = 1;
    SQLiteDatabase db = null;
    ImageView pattern_image;
    EditText image_name, screenSize, g_size;
    Spinner spnnr_rotation;
    TextView add, preview, send;
    /**
     * Absolute path of the copied picture; it is null until a picture is picked and again after
     * each pattern is stored, and Validation treats null as no image selected.
     */
    String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start__project);
        ReplaceFont replaceFont = new ReplaceFont(this.getAssets(), "fonts/quick.ttf");
        replaceFont.replaceFonts((ViewGroup) this.findViewById(android.R.id.content));
        SpannableString s = new SpannableString("Add Pattern");
        s.setSpan(new TypefaceSpan(this, "quickland.ttf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);

        // A new project starts with no patterns: its image rows and all ten slots are cleared.
        db = openOrCreateDatabase("CuttingDB", Context.MODE_PRIVATE, null);
        // IF NOT EXISTS keeps a table left from an earlier visit, so the delete below is what
        // empties it.
        db.execSQL("CREATE TABLE IF NOT EXISTS "
                + "addtoimage"
                + "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,product_name VARCHAR(50),product_image TEXT);");
        db.delete("addtoimage", null, null);
        // Writing "" marks a slot free, because Validation's search takes the first slot whose
        // image_name reads as empty.
        for (int i = 0; i < 10; i++) {
            String slot = i == 0 ? "" : String.valueOf(i);
            UtilMethods.savePreference(getApplicationContext(), "image_name" + slot, "");
            UtilMethods.savePreference(getApplicationContext(), "screenSize" + slot, "");
            UtilMethods.savePreference(getApplicationContext(), "g_size" + slot, "");
            UtilMethods.savePreference(getApplicationContext(), "spnnr_rotation" + slot, "");
        }

        pattern_image = (ImageView) findViewById(R.id.pattern_image);
        image_name = (EditText) findViewById(R.id.image_name);
        screenSize = (EditText) findViewById(R.id.screenSize);
        g_size = (EditText) findViewById(R.id.g_size);
        spnnr_rotation = (Spinner) findViewById(R.id.spnnr_rotation);
        add = (TextView) findViewById(R.id.add);
        preview = (TextView) findViewById(R.id.preview);
        send = (TextView) findViewById(R.id.send);
        pattern_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_IMAGE);
            }
        });
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Validation();
            }
        });
        preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), Preview.class));
            }
        });
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), Saved_Project.class));
            }
        });
    }

    /**
     * The picked picture is copied to a file of the app, since Saved_Project attaches it as a File.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick arrives with another result code or with no data, and it leaves path
        // and the shown picture unchanged.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            try {
                // createTempFile gives each pick a new name in the app's files directory, so a
                // later pick never overwrites a file that an earlier pattern's row points to.
                File file = File.createTempFile("pattern", ".jpg", getFilesDir());
                InputStream in = getContentResolver().openInputStream(data.getData());
                OutputStream out = new FileOutputStream(file);
                byte[] buffer = new byte[8192];
                int read;
                // The stream is copied in 8192-byte blocks until read reports no more bytes; for
                // example, a 20000-byte picture is copied as blocks of 8192, 8192 and 3616.
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
                in.close();
                out.close();
                // path is set only after both streams are closed, so a copy that throws leaves the
                // earlier path in place.
                path = file.getAbsolutePath();
                pattern_image.setImageBitmap(BitmapFactory.decodeFile(path));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reports the first missing input, else stores the pattern in the next free slot.
     */
    private void Validation() {
        // The checks run in this order and only the first failure is shown. The length is not
        // trimmed, so an input of spaces counts as filled.
        if (path == null) {
            Toast.makeText(getApplicationContext(), "Select Pattern Image", Toast.LENGTH_LONG).show();
        } else if (image_name.getText().toString().length() == 0) {
            Toast.makeText(getApplicationContext(), "Select Pattern Name", Toast.LENGTH_LONG).show();
        } else if (screenSize.getText().toString().length() == 0) {
            Toast.makeText(getApplicationContext(), "Select Screen Size", Toast.LENGTH_LONG).show();
        } else if (g_size.getText().toString().length() == 0) {
            Toast.makeText(getApplicationContext(), "Select Size", Toast.LENGTH_LONG).show();
        } else {
            String slot = null;
            // The loop stops at the first free slot. For example, with image_name and image_name1
            // set and image_name2 empty, slot becomes "2".
            for (int i = 0; i < 10 && slot == null; i++) {
                String suffix = i == 0 ? "" : String.valueOf(i);
                if ("".equals(UtilMethods.getPreferenceString(getApplicationContext(), "image_name" + suffix))) {
                    slot = suffix;
                }
            }
            // All ten image_name keys are filled, so nothing is stored and the form keeps what the
            // user typed.
            if (slot == null) {
                Toast.makeText(getApplicationContext(), "Only 10 Patterns can be added", Toast.LENGTH_LONG).show();
                return;
            }
            UtilMethods.savePreference(getApplicationContext(), "image_name" + slot, image_name.getText().toString());
            UtilMethods.savePreference(getApplicationContext(), "screenSize" + slot, screenSize.getText().toString());
            UtilMethods.savePreference(getApplicationContext(), "g_size" + slot, g_size.getText().toString());
            UtilMethods.savePreference(getApplicationContext(), "spnnr_rotation" + slot, spnnr_rotation.getSelectedItem().toString());
            // The row holds the project name read back from the ProjectName preference and the
            // picture's path. Bind arguments keep quotes in either value from breaking the SQL.
            db.execSQL("INSERT INTO addtoimage(product_name,product_image) VALUES(?,?)",
                    new Object[]{UtilMethods.getPreferenceString(getApplicationContext(), "ProjectName"), path});
            // Preview shows the last pattern added.
            UtilMethods.savePreference(getApplicationContext(), "Pname", image_name.getText().toString());
            // These single keys are overwritten on each add, so they always describe the latest
            // pattern, not every slot.
            UtilMethods.savePreference(getApplicationContext(), "ScreenSize", screenSize.getText().toString());
            UtilMethods.savePreference(getApplicationContext(), "sheetNo", g_size.getText().toString());
            // The picture is stored as a file URI string, not as the raw path kept in the table.
            UtilMethods.savePreference(getApplicationContext(), "image", Uri.fromFile(new File(path)).toString());
            // Clearing the fields and path readies the form for the next pattern, while the
            // spinner keeps its current choice.
            image_name.setText("");
            screenSize.setText("");
            g_size.setText("");
            path = null;
            pattern_image.setImageResource(R.drawable.add_image);
        }
    }

    @Override
    protected void onDestroy() {
        // This closes the connection that onCreate opened.
        db.close();
        super.onDestroy();
    }
}

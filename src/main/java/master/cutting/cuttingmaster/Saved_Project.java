/*
 * Collects everything needed for a project order and sends it by email. onCreate loads the
 * distinct image paths from the local addtoimage table and reads the buyer, payment, sheet, colour
 * and per-image settings from preferences. It then blanks unit labels whose values are absent and
 * appends size details to each image name. The button listener later builds an HTML body from
 * these fields, which are captured only once at creation, and attaches every stored image as a
 * file URI before opening a chooser. Back navigation finishes this screen and starts Home.
 */
package master.cutting.cuttingmaster;

import adapter.UtilMethods;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class Saved_Project extends AppCompatActivity {
    /**
     * Opened and closed within onCreate. All later code works only on the values copied out of it.
     */
    SQLiteDatabase db = null;
    /**
     * Project and sheet values are read once in onCreate. yes_click is recomputed from sheetL
     * rather than kept as stored.
     */
    String productImage,PName,Length,Gap,Margine,Width,sheetL,sheetw,sheetq,ano_sheetL,ano_sheetw,ano_sheetq,yes_click,mirror_click;
    /**
     * Holds the distinct image paths from the table, one attachment each. onCreate replaces this
     * initial list with a fresh one before filling it.
     */
    ArrayList<String> image_array = new ArrayList<String>();
    ImageView imageView3;
    /**
     * Ten per-image slots. The fields without a digit belong to the first image, and suffix n
     * belongs to image n+1, matching the "1-Image Name" to "10-Image Name" lines of the email.
     */
    String image_name,image_name1,image_name2,image_name3,image_name4,image_name5,image_name6,image_name7,image_name8,image_name9;
    String g_size,g_size1,g_size2,g_size3,g_size4,g_size5,g_size6,g_size7,g_size8,g_size9;
    String spnnr_rotation,spnnr_rotation1,spnnr_rotation2,spnnr_rotation3,spnnr_rotation4,spnnr_rotation5,spnnr_rotation6,spnnr_rotation7,spnnr_rotation8,spnnr_rotation9;
    String screenSize1,screenSize2,screenSize3,screenSize4,screenSize5,screenSize6,screenSize7,screenSize8,screenSize9,screenSize;
    /**
     * Colour names of the first, second and third old sheet, put into the email as stored.
     */
    String fst_color,sec_color,trd_color;
    /**
     * Buyer and payment details. The transaction id becomes "Free" when its stored value is empty.
     */
    String name,email,mobile,gstin,paytmtx_id,paytm_tx_time;
    /**
     * Unit labels printed after each measurement. Each is set to empty when its matching value is
     * missing, so the email never shows a unit on its own.
     */
    String lenght_text,width_text,old_length_text,old_width_text,ano_length_text,ano_width_text,gap_text,mar_text;
    /**
     * Third old sheet size, quantity and unit labels, read from keys spelled "thired".
     */
    String thirdl,thirdw,thirdq,thirdl_text,thirdw_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved__project);
        // The table is created if absent, so the query below also works on a database that has
        // never been written.
        db = openOrCreateDatabase("CuttingDB", Context.MODE_PRIVATE, null);

        db.execSQL("CREATE TABLE IF NOT EXISTS "
                + "addtoimage"
                + "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,product_name VARCHAR(50),product_image TEXT);");

        // DISTINCT drops repeated paths, so an image saved twice is attached only once.
        // product_name is not read here.
        Cursor c = db.rawQuery("SELECT distinct product_image FROM addtoimage", null);
        image_array = new ArrayList<String>();
        // The null and moveToFirst check skips the loop on an empty table. In that case
        // image_array stays empty and productImage stays null.
        if (c != null && c.moveToFirst()) {
            do {
                // productImage is overwritten on each row, so after the loop it holds the last
                // path returned. That is the image shown in imageView3.
                productImage=c.getString(c
                        .getColumnIndex("product_image"));
                image_array.add(c.getString(c
                        .getColumnIndex("product_image")));
            }while (c.moveToNext());
        }
        // Cursor and database are closed right away. Everything later uses image_array and
        // productImage only.
        c.close();
        db.close();

         name=UtilMethods.getPreferenceString(this,"username");
         email=UtilMethods.getPreferenceString(this,"email");
         mobile=UtilMethods.getPreferenceString(this,"contactno");
         gstin=UtilMethods.getPreferenceString(this,"gstin");
         paytmtx_id=UtilMethods.getPreferenceString(this,"TXNID");
         paytm_tx_time=UtilMethods.getPreferenceString(this,"TXNDATE");
        // An empty transaction id is shown as "Free" in the email body.
        if("".equals(paytmtx_id))
        {
            paytmtx_id="Free";
        }

        screenSize9 =UtilMethods.getPreferenceString(getApplicationContext(),"screenSize9");
        screenSize8 =UtilMethods.getPreferenceString(getApplicationContext(),"screenSize8");
        screenSize7 =UtilMethods.getPreferenceString(getApplicationContext(),"screenSize7");
        screenSize6 =UtilMethods.getPreferenceString(getApplicationContext(),"screenSize6");
        screenSize5 =UtilMethods.getPreferenceString(getApplicationContext(),"screenSize5");
        screenSize4 =UtilMethods.getPreferenceString(getApplicationContext(),"screenSize4");
        screenSize3 =UtilMethods.getPreferenceString(getApplicationContext(),"screenSize3");
        screenSize2 =UtilMethods.getPreferenceString(getApplicationContext(),"screenSize2");
        screenSize1 =UtilMethods.getPreferenceString(getApplicationContext(),"screenSize1");
        screenSize  =UtilMethods.getPreferenceString(getApplicationContext(),"screenSize");
        fst_color =UtilMethods.getPreferenceString(getApplicationContext(),"color_name");
        sec_color =UtilMethods.getPreferenceString(getApplicationContext(),"Anothersheetcolor_name");
        trd_color =UtilMethods.getPreferenceString(getApplicationContext(),"thiredcolor_name");
        spnnr_rotation9 =UtilMethods.getPreferenceString(getApplicationContext(),"spnnr_rotation9");
        spnnr_rotation8 =UtilMethods.getPreferenceString(getApplicationContext(),"spnnr_rotation8");
        spnnr_rotation7 =UtilMethods.getPreferenceString(getApplicationContext(),"spnnr_rotation7");
        spnnr_rotation6 =UtilMethods.getPreferenceString(getApplicationContext(),"spnnr_rotation6");
        spnnr_rotation5 =UtilMethods.getPreferenceString(getApplicationContext(),"spnnr_rotation5");
        spnnr_rotation4 =UtilMethods.getPreferenceString(getApplicationContext(),"spnnr_rotation4");
        spnnr_rotation3 =UtilMethods.getPreferenceString(getApplicationContext(),"spnnr_rotation3");
        spnnr_rotation2 =UtilMethods.getPreferenceString(getApplicationContext(),"spnnr_rotation2");
        spnnr_rotation1 =UtilMethods.getPreferenceString(getApplicationContext(),"spnnr_rotation1");
        spnnr_rotation  =UtilMethods.getPreferenceString(getApplicationContext(),"spnnr_rotation");
        g_size          =UtilMethods.getPreferenceString(getApplicationContext(),"g_size");
        g_size1         =UtilMethods.getPreferenceString(getApplicationContext(),"g_size1");
        g_size2         =UtilMethods.getPreferenceString(getApplicationContext(),"g_size2");
        g_size3         =UtilMethods.getPreferenceString(getApplicationContext(),"g_size3");
        g_size4         =UtilMethods.getPreferenceString(getApplicationContext(),"g_size4");
        g_size5         =UtilMethods.getPreferenceString(getApplicationContext(),"g_size5");
        g_size6         =UtilMethods.getPreferenceString(getApplicationContext(),"g_size6");
        g_size7         =UtilMethods.getPreferenceString(getApplicationContext(),"g_size7");
        g_size8         =UtilMethods.getPreferenceString(getApplicationContext(),"g_size8");
        g_size9         =UtilMethods.getPreferenceString(getApplicationContext(),"g_size9");

         image_name=UtilMethods.getPreferenceString(this,"image_name");
         image_name1=UtilMethods.getPreferenceString(this,"image_name1");
         image_name2=UtilMethods.getPreferenceString(this,"image_name2");
         image_name3=UtilMethods.getPreferenceString(this,"image_name3");
         image_name4=UtilMethods.getPreferenceString(this,"image_name4");
         image_name5=UtilMethods.getPreferenceString(this,"image_name5");
         image_name6=UtilMethods.getPreferenceString(this,"image_name6");
         image_name7=UtilMethods.getPreferenceString(this,"image_name7");
         image_name8=UtilMethods.getPreferenceString(this,"image_name8");
         image_name9=UtilMethods.getPreferenceString(this,"image_name9");
         PName=UtilMethods.getPreferenceString(this,"ProjectName");
         Length=UtilMethods.getPreferenceString(this,"sheetL");
         Gap=UtilMethods.getPreferenceString(this,"sheetGap");
         Margine=UtilMethods.getPreferenceString(this,"sheetMargin");
         Width=UtilMethods.getPreferenceString(this,"sheetWidth");
         sheetL=UtilMethods.getPreferenceString(this,"sheetLtext");
         sheetw=UtilMethods.getPreferenceString(this,"sheetWtext");
         sheetq=UtilMethods.getPreferenceString(this,"sheetq");
         ano_sheetL=UtilMethods.getPreferenceString(this,"AnothersheetLtext");
         ano_sheetw=UtilMethods.getPreferenceString(this,"AnothersheetWtext");
         ano_sheetq=UtilMethods.getPreferenceString(this,"Anothersheetq");
         yes_click=UtilMethods.getPreferenceString(this,"yesClick");
         mirror_click=UtilMethods.getPreferenceString(this,"mirrorclick");
        // Keys and field names do not line up here. "ltext" feeds lenght_text while "lenght_text"
        // feeds old_length_text, so keep these pairings when renaming.
        lenght_text=UtilMethods.getPreferenceString(this,"ltext");
        width_text=UtilMethods.getPreferenceString(this,"wtext");
        old_length_text=UtilMethods.getPreferenceString(this,"lenght_text");
        old_width_text=UtilMethods.getPreferenceString(this,"width_text");
        ano_length_text=UtilMethods.getPreferenceString(this,"ano_lenght_text");
        ano_width_text=UtilMethods.getPreferenceString(this,"ano_width_text");
        gap_text=UtilMethods.getPreferenceString(this,"gaptext");
        mar_text=UtilMethods.getPreferenceString(this,"martext");
        thirdl=UtilMethods.getPreferenceString(getApplicationContext(),"thiredl");
        thirdw=UtilMethods.getPreferenceString(getApplicationContext(),"thiredw");
        thirdq=UtilMethods.getPreferenceString(getApplicationContext(),"thiredq");
        thirdl_text=UtilMethods.getPreferenceString(getApplicationContext(),"thiredl_text");
        thirdw_text=UtilMethods.getPreferenceString(getApplicationContext(),"thiredw_text");

        // String.valueOf(0.0) is "0.0", so a stored length of exactly "0.0" counts as no new sheet
        // and its unit is dropped. "0" or "0.00" would not match and would keep the unit.
        if(String.valueOf(0.0).equals(Length))
        {
            lenght_text="";
        }
        if(String.valueOf(0.0).equals(Width))
        {
            width_text="";
        }
        // For old sheets, an empty value rather than "0.0" marks absence. Each blank measurement
        // clears its own unit label, so the email line ends in " :  " instead of a bare unit.
        if("".equals(sheetL))
        {
            old_length_text="";
        }
        if("".equals(sheetw))
        {
            old_width_text="";
        }
        if("".equals(ano_sheetL))
        {
            ano_length_text="";
        }
        if("".equals(ano_sheetw))
        {
            ano_width_text="";
        }
        if("".equals(thirdl))
        {
            thirdl_text="";
        }
        if("".equals(thirdw))
        {
            thirdw_text="";
        }
        // The stored yesClick value is always replaced: "Yes" when a first old sheet length
        // exists, "No" otherwise.
        if("".equals(sheetL))
        {
            yes_click="No";
        }
        else {
            yes_click="Yes";
        }
        // Non-empty names get the image's screen size, g_size and rotation appended with single
        // spaces. For example, "logo", "10", "2" and "90" become "logo 10 2 90". An empty name
        // stays empty, so its email line shows no details.
        if(!"".equals(image_name))
        {
            image_name=image_name + " " + screenSize + " " +  g_size + " " +  spnnr_rotation;
        }
        if(!"".equals(image_name1))
        {
            image_name1=image_name1 + " " +  screenSize1 + " " +  g_size1 + " " +  spnnr_rotation1;
        }
        if(!"".equals(image_name2))
        {
            image_name2=image_name2 + " " + screenSize2 + " " +  g_size2 + " " +  spnnr_rotation2;
        }
        if(!"".equals(image_name3))
        {
            image_name3=image_name3 + " " + screenSize3 + " " +  g_size3 + " " +  spnnr_rotation3;
        }
        if(!"".equals(image_name4))
        {
            image_name4=image_name4 + " " + screenSize4 + " " +  g_size4 + " " +  spnnr_rotation4;
        }
        if(!"".equals(image_name5))
        {
            image_name5=image_name5 + " " + screenSize5 + " " +  g_size5 + " " +  spnnr_rotation5;
        }
        if(!"".equals(image_name6))
        {
            image_name6=image_name6 + " " + screenSize6 + " " +  g_size6 + " " +  spnnr_rotation6;
        }
        if(!"".equals(image_name7))
        {
            image_name7=image_name7 + " " + screenSize7 + " " +  g_size7 + " " +  spnnr_rotation7;
        }
        if(!"".equals(image_name8))
        {
            image_name8=image_name8 + " " + screenSize8 + " " +  g_size8 + " " +  spnnr_rotation8;
        }
        if(!"".equals(image_name9))
        {
            image_name9=image_name9 + " " + screenSize9 + " " +  g_size9 + " " +  spnnr_rotation9;
        }

        // The path is wrapped in a File only when a row was found. fit() scales the image to the
        // view's measured bounds.
        imageView3=(ImageView)findViewById(R.id.imageView3);
        Picasso.with(getApplicationContext())
                .load(productImage == null ? null : new File(productImage))
                .fit()
                .into(imageView3);
        Button button = (Button) findViewById(R.id.button);
        // The listener reads the fields filled above, so preferences changed after this screen
        // opened are not picked up until it is recreated.
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ConnectivityManager cm =(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                // Without an active, connected network only a toast is shown and no intent is
                // built.
                if (activeNetwork != null && activeNetwork.isConnected()) {

                    // ACTION_SEND_MULTIPLE is used because several images can be attached through
                    // EXTRA_STREAM.
                    Intent emailIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                        emailIntent.setType("text/html");
                        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"orders@mail.example"});
                        // The subject uses the ProjectName preference, a different key from the
                        // Pname key that the preview screen reads.
                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Project Name: "+PName);


                    // Each detail is one HTML paragraph with a bold label. Values are concatenated
                    // unescaped, so any markup characters in them are interpreted by
                    // Html.fromHtml.
                    String n="<p><strong>Name</strong> : "+name +"</p>";
                    String e="<p><strong>Email Address</strong> : " + email +"</p>";
                    String m="<p><strong>Mobile Number</strong> : "+mobile +"</p>";
                    String pmid="<p><strong>Paytm Tx ID</strong> : "+paytmtx_id +"</p>";
                    String pmt="<p><strong>Paytm Tx Time</strong> : "+paytm_tx_time +"</p>";
                    // Length and unit are joined by a space. With the unit cleared above, a length
                    // of "0.0" reads "0.0 " alone.
                    String lensht="<p><strong>New Sheet Length</strong> : "+Length +" "+lenght_text+ "</p>";
                    String wist="<p><strong>New Sheet Width</strong> : "+Width +" "+width_text+ "</p>";
                    String ga="<p><strong>Pattern Gap </strong> : "+Gap +" "+gap_text+ "</p>";
                    String mar="<p><strong>Pattern Margin</strong> : "+Margine +" "+mar_text+ "</p>";
                    // Reports the yes_click value computed in onCreate, not the raw stored
                    // preference.
                    String yqs="<p><strong>Old sheet Required</strong> : "+yes_click +  "</p>";
                    String sn="<p><strong>First Old sheet Length</strong> : "+sheetL +" "+old_length_text+  "</p>";
                    String snw="<p><strong>First Old sheet Width</strong> : "+sheetw +" "+old_width_text+  "</p>";
                    String snq="<p><strong>First Old sheet Quantity</strong> : "+sheetq +  "</p>";
                    String snc="<p><strong>First Old sheet Color</strong> : "+fst_color +  "</p>";
                    String n1="<p><strong>Second old sheet Length</strong> : "+ano_sheetL +" "+ano_length_text+"</p>";
                    String n1w="<p><strong>Second old sheet Width</strong> : "+ano_sheetw +" "+ano_width_text+"</p>";
                    String n1q="<p><strong>Second old sheet Quantity</strong> : "+ano_sheetq +  "</p>";
                    String n1c="<p><strong>Second Old sheet Color</strong> : "+sec_color +  "</p>";

                    String n2="<p><strong>Third old sheet Length</strong> : "+ thirdl +" "+thirdl_text+"</p>";
                    String n2w="<p><strong>Third old sheet Width</strong> : "+ thirdw +" "+thirdw_text+"</p>";
                    String n2q="<p><strong>Third old sheet Quantity</strong> : "+ thirdq +  "</p>";
                    String n2c="<p><strong>Third Old sheet Color</strong> : "+trd_color +  "</p>";
                    String m1="<p><strong>Mirror image Required</strong> : "+mirror_click +  "</p>";
                    // Labels are numbered from 1 while the fields start without a suffix, so
                    // image_name feeds "1-Image Name" and image_name9 feeds "10-Image Name".
                    String image1="<p><strong>1-Image Name</strong> : "+image_name +  "</p>";
                    String image2="<p><strong>2-Image Name</strong> : "+image_name1+ "</p>";
                    String image3="<p><strong>3-Image Name</strong> : "+image_name2+ "</p>";
                    String image4="<p><strong>4-Image Name</strong> : "+image_name3+ "</p>";
                    String image5="<p><strong>5-Image Name</strong> : "+image_name4+ "</p>";
                    String image6="<p><strong>6-Image Name</strong> : "+image_name5+ "</p>";
                    String image7="<p><strong>7-Image Name</strong> : "+image_name6+ "</p>";
                    String image8="<p><strong>8-Image Name</strong> : "+image_name7+ "</p>";
                    String image9="<p><strong>9-Image Name</strong> : "+image_name8+ "</p>";
                    String image10="<p><strong>10-Image Name</strong> : "+image_name9+ "</p>";

                    // The order of this concatenation is the order of paragraphs in the email.
                    // Html.fromHtml turns it into styled text for EXTRA_TEXT.
                    emailIntent.putExtra(  Intent.EXTRA_TEXT,  Html.fromHtml(n + e + m + pmid + pmt + lensht + wist + ga + mar + yqs + sn + snw + snq + snc + n1 + n1w + n1q + n1c + n2+ n2w + n2q +n2c+ m1 + image1 + image2 + image3 + image4 + image5 + image6 + image7 + image8 + image9 + image10));

                    ArrayList<Uri> uris = new ArrayList<Uri>();

                    // Adds one file-scheme URI per distinct stored path, in query order. An empty
                    // image_array attaches nothing.
                    for (String filepath : image_array) {
                        File file = new File(filepath);
                        Uri fileUri = Uri.fromFile(file);
                        uris.add(fileUri);
                        Log.e("ds", uris.toString());
                    }

                    // The list is put into EXTRA_STREAM even when it is empty.
                    emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                    // The chooser lets the user pick the sending app. Recipient, subject, body and
                    // attachments are already set.
                    startActivity(Intent.createChooser(emailIntent, "Send your email in:"));
                }
              else
              {
                  Toast.makeText(Saved_Project.this, "No Internet Connection! Check Connection...", Toast.LENGTH_SHORT).show();
              }
            }
        });

    }

    /**
     * Overrides the platform back handling. super finishes this activity first, and then Home is
     * started from the application context.
     */
    public void onBackPressed() {
        super.onBackPressed();
        Intent gotoprojects = new Intent(getApplicationContext(), Home.class);
        startActivity(gotoprojects);
    }

    }

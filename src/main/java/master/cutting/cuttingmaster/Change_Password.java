/*
 * Screen where the signed-in user changes their password. onCreate sets up the layout, fonts and
 * action bar title, then adds press-and-hold reveal handlers to the current and new password
 * fields and a click handler on the reset view. That handler validates the input and checks
 * connectivity before calling doChangePasswordRequest. The request posts a form-encoded body and
 * keeps the shared progress dialog open until a Volley listener closes it. A JSON "success" value
 * of "success" opens Home; any other value shows an error toast.
 */
package master.cutting.cuttingmaster;

import adapter.ReplaceFont;
import adapter.TypefaceSpan;
import adapter.UtilMethods;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Change_Password extends AppCompatActivity{
    /**
     * Password inputs. After trimming, new_con_pass must equal new_pass before any request is
     * sent.
     */
    EditText current_pass, new_pass, new_con_pass;
    TextView change_password;
    ImageView current_visib, new_visib;
    /**
     * Endpoint that doChangePasswordRequest posts the form body to.
     */
    String change_password_url = "https://203.0.113.10/cutting-master/json/changepwd.php";
    /**
     * Shared dialog: showDialog opens it before the request and hideDialog closes it from both
     * response listeners.
     */
    ProgressDialog pDialog;
    SpannableString title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_change__password);
        ReplaceFont rf = new ReplaceFont(getAssets(), "fonts/quick.ttf");
        rf.replaceFonts((ViewGroup) this.findViewById(android.R.id.content));
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please Wait! Loading...");
        title = new SpannableString("Change Password");
        // The span runs from 0 to the title's length, so every character of the action bar title
        // uses the custom typeface.
        title.setSpan(new TypefaceSpan(this, "quickland.ttf"), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The user cannot dismiss the dialog, so it stays until hideDialog runs after a response
        // or error.
        pDialog.setCancelable(false);
        ActionBar b = getSupportActionBar();
        b.setTitle(title);
        Typeface custom_font1 = Typeface.createFromAsset(getAssets(), "fonts/quickland.ttf");
        change_password = (TextView) findViewById(R.id.reset);
        change_password.setTypeface(custom_font1);
        current_pass = (EditText) findViewById(R.id.curr_pass);
        new_pass = (EditText) findViewById(R.id.new_pass);
        new_con_pass = (EditText) findViewById(R.id.con_pass);

        new_pass.setSaveEnabled(true);
        // With saving from the parent disabled, the activity's normal hierarchy save skips these
        // fields, so typed passwords are not restored that way on recreation.
        new_pass.setSaveFromParentEnabled(false);

        current_pass.setSaveEnabled(true);
        current_pass.setSaveFromParentEnabled(false);

        new_con_pass.setSaveEnabled(true);
        new_con_pass.setSaveFromParentEnabled(false);
        current_visib = (ImageView) findViewById(R.id.curr_visib);
        new_visib = (ImageView) findViewById(R.id.new_visib);
        // Show the password only while the eye icon is held down
        current_visib.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // A touch outside the icon's bounds counts as a release. For example, on an icon
                // 48 px wide, a move event at x = 60 hides the password again.
                boolean isOutsideView = false;
                if (event.getX() < 0 || event.getX() > view.getWidth() || event.getY() < 0 || event.getY() > view.getHeight())
                    isOutsideView = true;
                // The caret position is read before setInputType and restored after it, so
                // toggling visibility does not move the cursor.
                int cPos = current_pass.getSelectionStart();
                if (isOutsideView || MotionEvent.ACTION_UP == event.getAction()) {
                    // Release or leaving the icon masks the text. Any other action inside the
                    // icon, such as down or move, shows it in plain text.
                    current_pass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    current_pass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

                }
                current_pass.setSelection(cPos);
                // Returning true consumes the gesture, so the icon keeps receiving the move and up
                // events that re-mask the field.
                return true;
            }
        });
        // Same hold-to-reveal behaviour for the new password; the confirm field has no toggle.
        new_visib.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                boolean isOutsideView = false;
                if (event.getX() < 0 || event.getX() > view.getWidth() || event.getY() < 0 || event.getY() > view.getHeight())
                    isOutsideView = true;
                int cPos = new_pass.getSelectionStart();
                if (isOutsideView || MotionEvent.ACTION_UP == event.getAction()) {
                    new_pass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    new_pass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                new_pass.setSelection(cPos);
                return true;
            }
        });
        change_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order and only the first failure is reported. Input is trimmed
                // first, so a whitespace-only value counts as empty.
                if (current_pass.getText().toString().trim().length() == 0) {
                    Toast.makeText(Change_Password.this, "Please fill current password", Toast.LENGTH_SHORT).show();
                    current_pass.setError("Please fill current password");
                } else if (new_pass.getText().toString().trim().length()==0) {
                    Toast.makeText(Change_Password.this, "Please fill new password", Toast.LENGTH_SHORT).show();
                    new_pass.setError("Please fill new password");
                }
                else if (!new_pass.getText().toString().trim().equals(new_con_pass.getText().toString().trim())) {
                    Toast.makeText(Change_Password.this, "Password not match! try again..", Toast.LENGTH_SHORT).show();
                    new_con_pass.setError("Password not match! try again..");
                }
                else {
                    ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
                    // getActiveNetworkInfo returns null when there is no default network, so the
                    // null check guards the isConnected call.
                    NetworkInfo ni = cm.getActiveNetworkInfo();
                    if(ni!=null && ni.isConnected()) {
                        doChangePasswordRequest(current_pass.getText().toString().trim(), new_pass.getText().toString().trim());

                    }else
                        Toast.makeText(Change_Password.this, "No Internet Connection! Check Connection...", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Sends the change request for the stored user id and reports the outcome through toasts and
     * navigation.
     */
    private void doChangePasswordRequest(String current, final String new_pass) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD)
        {
            // On API levels above Gingerbread, this lifts StrictMode restrictions for the calling
            // thread.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        final String uid = UtilMethods.getPreferenceString(getApplicationContext(), "userid");
        final RequestQueue requestQueue = Volley.newRequestQueue(this);
        String req_str= null;
        try {
            // The passwords are URL-encoded as UTF-8 so characters like & or = cannot split the
            // form fields. For example, "a&b" becomes "a%26b".
            req_str = "user_id="+uid+"&current_pass="+ URLEncoder.encode(current.trim(),"utf-8")+"&new_pass="+URLEncoder.encode(new_pass.trim(),"utf-8")+"&action=change";
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // A final copy lets the anonymous request's getBody capture the body. It stays null only
        // if UTF-8 encoding throws.
        final String body = req_str;
        showDialog();
        StringRequest sr = new StringRequest(Request.Method.POST, change_password_url, new Response.Listener<String>(){
            @Override
            public void onResponse(String response) {
                // Each call creates its own queue, and both listeners stop it once the single
                // request finishes.
                requestQueue.stop();
                hideDialog();
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(response);
                    Log.e("gr8MSG", jsonObject.getString("success"));
                    // Only the exact string "success" counts as success. A reply without that key,
                    // or one that is not JSON, throws JSONException and shows the server error
                    // toast.
                    if (jsonObject.getString("success").equals("success")){
                            Intent verificationIntent = new Intent(Change_Password.this, Home.class);
                            Toast.makeText(Change_Password.this, "Password Change Successfully", Toast.LENGTH_LONG).show();
                            // Home is started without finishing this activity.
                            startActivity(verificationIntent);
                    }
                    else{
                        Toast.makeText(Change_Password.this, "Current Password not match! Try again .......", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(Change_Password.this, "Server error! Try again .......", Toast.LENGTH_LONG).show();
                }
            }
        },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError response) {
                // On network or timeout failure the dialog is hidden and the error is only logged;
                // no toast is shown.
                requestQueue.stop();
                Log.e("HttpClient", "error: " + response.toString());
                hideDialog();

            }
        }){
            @Override
            public Map<String,String> getHeaders() throws AuthFailureError {
                Map<String,String> params = new HashMap<String, String>();
                // The declared content type matches the url-encoded body returned by getBody.
                params.put("Content-Type","application/x-www-form-urlencoded");
                return params;
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                return body.getBytes();
            }

        };
        // The timeout is 30000 ms and the retry count is 0, so the request is sent once. The
        // backoff multiplier has no effect with zero retries.
        int socketTimeout = 30000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        sr.setRetryPolicy(policy);
        requestQueue.add(sr);
    }
    private void showDialog(){

        // The isShowing checks make repeated show or hide calls harmless.
        if(!pDialog.isShowing())
            pDialog.show();
    }
    private void hideDialog(){
        if(pDialog.isShowing())
            pDialog.dismiss();
    }
}

/*
 * Holds the server endpoint URLs, each made by appending a script name to BASE_URL, and the key
 * strings for user fields such as name, id, email, contact number and GST.
 */
package adapter;

public class Constants {


    public static final String BASE_URL = "https://203.0.113.10/cutting-master/json/";

    public static final String LOGIN_URL = BASE_URL+"login.php";
    public static final String REGISTER_URL = BASE_URL+"user_register.php";
    public static final String FORGOT_PASSWORD = BASE_URL+"forgotpassword.php";
    public static final String CHANGE_PASSWORD = BASE_URL+"changepwd.php";


    public static final String USER_NAME = "username";
    public static final String USER_ID = "userid";
    public static final String USER_EMAIL = "email";
    public static final String JF_CONTACT_NUMBER = "contactno";
    public static final String USER_GST = "gst";
}

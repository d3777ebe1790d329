/*
 * Walks the project set-up screens from Home under Robolectric. It covers Project_Name's field
 * checks and stored preferences, its help dialog and mirror choice, and the chain of up to three
 * old-sheet screens whose values Project_Name then summarises. Helpers fill the project and sheet
 * forms with fixed values, read preferences, and test view visibility. fillProject and fillSheet
 * are not private, so other tests in the package can reuse them.
 */
package master.cutting.cuttingmaster;

import static master.cutting.cuttingmaster.Screens.next;
import static master.cutting.cuttingmaster.Screens.tap;
import static master.cutting.cuttingmaster.Screens.text;
import static master.cutting.cuttingmaster.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adapter.UtilMethods;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProjectFlowTest {

    private static Project_Name startProject() {
        Home home = Robolectric.setupActivity(Home.class);
        tap(home, R.id.start_project);
        return next(home, Project_Name.class);
    }

    static void fillProject(Project_Name project) {
        type(project, R.id.project_name, "Kitchen");
        type(project, R.id.lenght, "120");
        type(project, R.id.width_new, "60");
        type(project, R.id.gap, "5");
        type(project, R.id.margine, "10");
    }

    static void fillSheet(Activity sheet, String length, String width, String quantity, String color) {
        type(sheet, R.id.lenght, length);
        type(sheet, R.id.width, width);
        type(sheet, R.id.nos, quantity);
        type(sheet, R.id.color_name, color);
    }

    private static String pref(String key) {
        // Any Context opens the same preferences file, so a freshly set-up Home is enough to read
        // a key.
        return UtilMethods.getPreferenceString(Robolectric.setupActivity(Home.class), key);
    }

    private static boolean shown(Activity activity, int id) {
        // Only VISIBLE counts as shown; INVISIBLE and GONE both read as hidden.
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Project_Name's summary of the first old sheet that the tests fill. */
    private static void assertFirstSheetShown(Project_Name project) {
        assertEquals("Kitchen", text(project, R.id.project_name));
        assertEquals("100 INCH", text(project, R.id.l_sheet));
        assertEquals("50 INCH", text(project, R.id.w_sheet));
        assertEquals("3", text(project, R.id.q_sheet));
        assertEquals("Red", text(project, R.id.fst_color));
    }

    @Test
    public void saveReportsTheFirstEmptyFieldElseStoresTheProjectAndOpensStartProject() {
        Project_Name project = startProject();
        int[] fields = {R.id.project_name, R.id.lenght, R.id.width_new, R.id.gap, R.id.margine};
        String[] toasts = {"Select Project Name", "Select Sheet Length", "Select Sheet Width", "Select Sheet Gap", "Select Sheet Margine"};
        // Each pass refills every field and then blanks one, so only that field is missing; the
        // toast must name it and no screen may start. The two arrays are matched by index.
        for (int i = 0; i < fields.length; i++) {
            fillProject(project);
            type(project, fields[i], "");
            tap(project, R.id.save);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(project).getNextStartedActivity());
        }

        fillProject(project);
        ((Spinner) project.findViewById(R.id.spnnr_color_discipline_register)).setSelection(4);
        ((Spinner) project.findViewById(R.id.spnnr_color_discipline_register1)).setSelection(1);
        // Idling lets the spinners' selection callbacks run before save reads them. The asserts
        // below expect CM for length and MM for margin, with width and gap left at INCH.
        shadowOf(Looper.getMainLooper()).idle();
        tap(project, R.id.save);
        next(project, Start_Project.class);
        assertEquals("Kitchen", pref("ProjectName"));
        assertEquals("120", pref("sheetL"));
        assertEquals("60", pref("sheetWidth"));
        assertEquals("5", pref("sheetGap"));
        assertEquals("10", pref("sheetMargin"));
        assertEquals("CM", pref("ltext"));
        assertEquals("INCH", pref("wtext"));
        assertEquals("INCH", pref("gaptext"));
        assertEquals("MM", pref("martext"));
    }

    @Test
    public void infoIconOpensItsHelpDialogAndMirrorChoiceIsStored() {
        Project_Name project = startProject();
        tap(project, R.id.edge_gap_info);
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        assertEquals("Enter the minimum gap distance that is to be considered to keep the Patterns away from the Edge of the Sheet ",
                ((TextView) help.findViewById(android.R.id.message)).getText().toString());

        // mirrorclick already reads No before any tap, and each radio tap rewrites it and unchecks
        // the other button.
        assertEquals("No", pref("mirrorclick"));
        tap(project, R.id.mirror_yes);
        assertEquals("Yes", pref("mirrorclick"));
        assertFalse(((RadioButton) project.findViewById(R.id.mirror_no)).isChecked());
        tap(project, R.id.mirror_no);
        assertEquals("No", pref("mirrorclick"));
        assertFalse(((RadioButton) project.findViewById(R.id.mirror_yes)).isChecked());
    }

    @Test
    public void eachSavedOldSheetReturnsToProjectNameWhichShowsItsSummary() {
        Project_Name project = startProject();
        // Before any old sheet is saved, the prompt layout shows and the summary is hidden; saving
        // a sheet swaps the two.
        assertTrue(shown(project, R.id.old_sheet_lay));
        assertFalse(shown(project, R.id.visible_old_sheet));
        fillProject(project);
        tap(project, R.id.yes);
        Old_Sheet first = next(project, Old_Sheet.class);
        // Width is left empty to check that save is refused with a toast and that no screen is
        // started.
        fillSheet(first, "100", "", "3", "Red");
        tap(first, R.id.save);
        assertEquals("Select Sheet Width", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(first).getNextStartedActivity());
        fillSheet(first, "100", "50", "3", "Red");
        tap(first, R.id.save);

        // The returning Project_Name shows the first sheet with INCH units, since no unit spinner
        // was changed.
        project = next(first, Project_Name.class);
        assertFalse(shown(project, R.id.old_sheet_lay));
        assertTrue(shown(project, R.id.visible_old_sheet));
        assertFirstSheetShown(project);
        assertTrue(shown(project, R.id.ano_old_sheet_lay));
        assertFalse(shown(project, R.id.another_old_sheet));

        tap(project, R.id.ano_yes);
        Another_Old_Sheet second = next(project, Another_Old_Sheet.class);
        // Here quantity is left blank, and the refusal toast names that field.
        fillSheet(second, "80", "40", "", "Blue");
        tap(second, R.id.save);
        assertEquals("Select Sheet Quantity", ShadowToast.getTextOfLatestToast());
        fillSheet(second, "80", "40", "2", "Blue");
        tap(second, R.id.save);

        project = next(second, Project_Name.class);
        // The first sheet's summary is still shown after the second sheet is saved.
        assertEquals("100 INCH", text(project, R.id.l_sheet));
        assertTrue(shown(project, R.id.another_old_sheet));
        assertFalse(shown(project, R.id.ano_old_sheet_lay));
        assertEquals("80 INCH", text(project, R.id.ano_l));
        assertEquals("40 INCH", text(project, R.id.ano_w));
        assertEquals("2", text(project, R.id.ano_q));
        assertEquals("Blue", text(project, R.id.sec_color));
        // Only two sheets were saved, so the third summary stays hidden.
        assertFalse(shown(project, R.id.third_old_sheet));
    }

    @Test
    public void yesOnEachSheetLeadsToTheNextAndProjectNameThenShowsAllThree() {
        Project_Name project = startProject();
        fillProject(project);
        tap(project, R.id.yes);
        Old_Sheet first = next(project, Old_Sheet.class);
        fillSheet(first, "100", "50", "3", "Red");
        // Yes on a sheet screen goes straight to the next sheet screen instead of back to
        // Project_Name.
        tap(first, R.id.yes);
        Another_Old_Sheet second = next(first, Another_Old_Sheet.class);
        ((Spinner) second.findViewById(R.id.spnnr_color_discipline_register)).setSelection(1);
        // Position 1 on the second sheet's unit spinner is what makes its length read as 80 MM
        // below.
        shadowOf(Looper.getMainLooper()).idle();
        fillSheet(second, "80", "40", "2", "Blue");
        tap(second, R.id.yes);
        Old_sheet_three third = next(second, Old_sheet_three.class);
        // An empty color is refused with its own toast, just as the other empty fields were.
        fillSheet(third, "70", "30", "1", "");
        tap(third, R.id.save);
        assertEquals("Select Sheet Color", ShadowToast.getTextOfLatestToast());
        fillSheet(third, "70", "30", "1", "Green");
        tap(third, R.id.save);

        // After the third sheet is saved, Project_Name shows all three summaries.
        project = next(third, Project_Name.class);
        assertFirstSheetShown(project);
        assertEquals("80 MM", text(project, R.id.ano_l));
        assertEquals("Blue", text(project, R.id.sec_color));
        assertTrue(shown(project, R.id.third_old_sheet));
        assertEquals("70 INCH", text(project, R.id.third_l));
        assertEquals("30 INCH", text(project, R.id.third_w));
        assertEquals("1", text(project, R.id.third_q));
        assertEquals("Green", text(project, R.id.trd_color));
    }
}

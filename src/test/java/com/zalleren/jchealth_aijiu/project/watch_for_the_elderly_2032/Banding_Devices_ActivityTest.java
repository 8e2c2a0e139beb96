/*
 * Drives the guardian-binding form under Robolectric, using WatchRig to sign in user "7", open
 * screens and tap views. The main test fills the fields in order: nickname through the rename
 * dialog, relationship through the result of RelationshipActivity, the other's nickname, the
 * phone, then the country dial code. After each partial step it taps next and checks that the
 * toast names the first field still missing and that user2032 has no phone yet. The second test
 * stores a country code in shared preferences before opening the form and checks the label built
 * from it. WatchRig.closeAll runs after each test.
 */
package com.zalleren.jchealth_aijiu.project.watch_for_the_elderly_2032;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.WatchRig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The 2032 guardian form (nickname, relationship, other's nickname, phone and country) fills a User2032. */
@RunWith(RobolectricTestRunner.class)
public class Banding_Devices_ActivityTest {

    @After
    public void close() {
        WatchRig.closeAll();
    }

    private static String text(Banding_Devices_Activity form, int id) {
        // Reads a TextView's current text by id; the form's labels change in place when dialogs
        // and picked results come back.
        return ((TextView) form.findViewById(id)).getText().toString();
    }

    /** Taps "start binding": the first missing field is told by a toast; with all filled, the User2032 holds them. */
    private static void next(Banding_Devices_Activity form, int missing) {
        WatchRig.tap(form, R.id.bangding_next);
        // A missing id of 0 means every field is filled, so no toast is expected. Any other value
        // is the string resource the toast must show, and the phone of user2032 must still be
        // null, which shows a refused tap wrote nothing.
        if (missing != 0) {
            assertEquals(form.getString(missing), ShadowToast.getTextOfLatestToast());
            assertNull(ReflectionHelpers.getField(form.user2032, "phone"));
        }
    }

    @Test
    public void theFormFillsTheGuardiansRecord() {
        WatchRig.signedIn("7");
        Banding_Devices_Activity form = WatchRig.open(Banding_Devices_Activity.class, null).get();
        // Before any input the form shows "Wang" as the nickname label and +86 as the dial code.
        assertEquals("Wang", text(form, R.id.name_Not_set));
        assertEquals("+86", text(form, R.id.countryCode_text));
        // nickname: the rename dialog writes into the form
        WatchRig.tap(form, R.id.name_Rt);
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.et_login_phonenumber)).setText("Xiaoming");
        // In this dialog button_cancel commits the typed text, so afterwards the nickname label
        // reads "Xiaoming".
        rename.findViewById(R.id.button_cancel).performClick();
        assertEquals("Xiaoming", text(form, R.id.name_Not_set));
        // With only the nickname set, the relationship is the first field reported missing.
        next(form, R.string.guanxi_chose);
        // relationship: the picker lists the kinships, the tapped one comes back
        WatchRig.tap(form, R.id.relationship_Rt);
        // The form starts the picker for a result, and this request intent is used twice: to open
        // the picker and to return its answer.
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        RelationshipActivity picker = WatchRig.open(RelationshipActivity.class, pick.intent).get();
        RecyclerView kin = picker.findViewById(R.id.relationship_Recy);
        // The RecyclerView must be measured and laid out before findViewHolderForAdapterPosition
        // can return a holder for a row.
        kin.measure(0, 0);
        kin.layout(0, 0, 1000, 2000);
        // There are seven kinships. Row 2 (zero-based) is tapped, and the form shows it as 爷爷 and
        // stores it below as kinship 3.
        assertEquals(7, kin.getAdapter().getItemCount());
        kin.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.Getname).performClick();
        // Robolectric does not pass results between activities by itself, so the picker's result
        // code and intent are handed to the form here.
        shadowOf(form).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("爷爷", text(form, R.id.relationship));
        // With nickname and relationship set, the other person's nickname is the next field
        // missing.
        next(form, R.string.other_nikename_tip);
        ((EditText) form.findViewById(R.id.et_othername)).setText("Grandpa Li");
        // Next the phone is missing; after it is typed, only the country remains to be changed.
        next(form, R.string.input_phone_2032);
        ((EditText) form.findViewById(R.id.et_phonenumber)).setText("7700900123");
        // country: the country page sets the dial code
        WatchRig.tap(form, R.id.countryCode_Rt);
        // The country list is the first child of the dialog's content view.
        ListView countries = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        shadowOf(countries).performItemClick(2); // United Kingdom
        assertEquals("+44", text(form, R.id.countryCode_text));
        // 0 means no toast is expected: every field is now filled, so the record is written.
        next(form, 0);
        assertEquals("Xiaoming", ReflectionHelpers.getField(form.user2032, "nickname"));
        assertEquals(3, (int) ReflectionHelpers.getField(form.user2032, "kinship")); // one-based
        // The phone is stored as the dial code padded with zeros to four digits, a dash, then the
        // number: 44 and 7700900123 give "0044-7700900123".
        assertEquals("0044-7700900123", ReflectionHelpers.getField(form.user2032, "phone"));
    }

    /** A saved dial code with a zero of its own (Egypt, 20) shows whole. */
    @Test
    public void aSavedDialCodeKeepsItsOwnZeros() {
        WatchRig.signedIn("7");
        // The code is stored padded, as "0020-". The label must drop only the padding zeros and
        // show +20, not +2.
        com.zalleren.jchealth_aijiu.utils.SharedPreferenceUtils.setSpString("zallelin_jchealth_aijiu_app_newapp_1234567style_jchealth_countryCode", "0020-");
        Banding_Devices_Activity form = WatchRig.open(Banding_Devices_Activity.class, null).get();
        assertEquals("+20", text(form, R.id.countryCode_text));
    }
}

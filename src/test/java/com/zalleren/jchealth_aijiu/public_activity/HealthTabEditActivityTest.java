/*
 * Opens HealthTabEditActivity over three saved tabs and drives a drag through the ItemTouchHelper
 * callback instead of touch events. It then reopens the screen to prove the order was stored, and
 * taps rows to hide tabs. The visible order is read from each child's edit_type text, and after
 * each tap the database is checked through HealthTabDaoManager.
 */
package com.zalleren.jchealth_aijiu.public_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.Rows;
import com.zalleren.jchealth_aijiu.db.daoManager.HealthTabDaoManager;
import com.zalleren.jchealth_aijiu.model.publicmode.HealthTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Editing the health tabs (HealthTabEditActivity): a drag reorders them for good, a tap hides one but never below two. */
@RunWith(RobolectricTestRunner.class)
public class HealthTabEditActivityTest {

    /**
     * setup runs the activity through resume. The measure and layout that follow make the list
     * create the child views that names() and the taps use.
     */
    private static HealthTabEditActivity open() {
        HealthTabEditActivity a = Robolectric.buildActivity(HealthTabEditActivity.class).setup().get();
        a.health_edit_Recy.measure(0, 0);
        a.health_edit_Recy.layout(0, 0, 480, 2000);
        return a;
    }

    /**
     * Reads only attached children, so it reflects the rows laid out in the 2000-pixel height,
     * joined with commas in screen order.
     */
    private static String names(HealthTabEditActivity a) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < a.health_edit_Recy.getChildCount(); i++)
            names.add(((TextView) a.health_edit_Recy.getChildAt(i).findViewById(R.id.edit_type)).getText().toString());
        return String.join(",", names);
    }

    @Test
    public void dragReordersAndTapsHideButKeepTwo() throws Exception {
        Rows.login();
        String[] title = {"血氧", "睡眠", "心率变异性"};
        // Inserts three shown tabs for the signed-in user, in the order of title, which is what
        // the first screen must show.
        for (int i = 0; i < 3; i++) HealthTabDaoManager.insertData(new HealthTab(Rows.UID, i, i + 1, true));
        HealthTabEditActivity a = open();
        assertEquals(String.join(",", title), names(a));
        // the drag as ItemTouchHelper reports it: row 0 over row 2, then released
        ItemTouchHelper helper = (ItemTouchHelper) a.health_edit_Recy.getItemDecorationAt(0);
        Field f = ItemTouchHelper.class.getDeclaredField("mCallback");
        f.setAccessible(true);
        ItemTouchHelper.Callback drag = (ItemTouchHelper.Callback) f.get(helper);
        RecyclerView rv = a.health_edit_Recy;
        // onMove from 0 to 2, then clearView on release, must store the order. The reopened screen
        // shows the first and third tabs exchanged and the middle one unmoved.
        drag.onMove(rv, rv.findViewHolderForAdapterPosition(0), rv.findViewHolderForAdapterPosition(2));
        drag.clearView(rv, rv.findViewHolderForAdapterPosition(2));
        // Finishing and reopening proves the order came from storage, not from the old adapter.
        a.finish();
        a = open();
        assertEquals("心率变异性,睡眠,血氧", names(a));
        a.health_edit_Recy.getChildAt(0).performClick();
        // Tapping the first row hides it, leaving two tabs that queryAllData counts.
        assertEquals(2, HealthTabDaoManager.queryAllData(Rows.UID).size());
        a.health_edit_Recy.getChildAt(1).performClick();
        // With only two left, the tap is refused with the save_health_tips toast and the count
        // stays at two.
        assertEquals(a.getString(R.string.save_health_tips), ShadowToast.getTextOfLatestToast());
        assertEquals(2, HealthTabDaoManager.queryAllData(Rows.UID).size());
        // queryAllDataer still returns the hidden tab, first in its order, with isshow false.
        assertFalse(HealthTabDaoManager.queryAllDataer(Rows.UID).get(0).getIsshow());
    }
}

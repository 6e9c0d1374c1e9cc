/*
 * Robolectric tests for two list adapters, run on a blank Activity built through its full
 * lifecycle. The appointment test asks AppointTimeAdapter for one row directly and clicks it. The
 * clean-record test measures and lays out a RecyclerView holding three records, so the adapter
 * binds real view holders, and then reads their text and visibility.
 */
package com.evmerex.smartcontrol.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.evmerex.smartcontrol.R;
import com.evmerex.smartcontrol.callback.IAppointTimeListener;
import com.evmerex.smartcontrol.javabean.CleanRecordBean;
import com.kyleduo.switchbutton.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The appointment list and the clean-record list. */
@RunWith(RobolectricTestRunner.class)
public class RecordListAdaptersTest {
    /**
     * setup() takes the activity through create, start and resume, so inflation and resources work
     * as they do on a live screen.
     */
    private final Activity act = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void appointmentRowShowsItsSwitchAndReportsTheTap() {
        AppointTimeAdapter adapter = new AppointTimeAdapter(Arrays.asList("08:00", "20:30"), act);
        final List<Integer> picked = new ArrayList<>();
        adapter.setmListener(new IAppointTimeListener() {
            @Override
            public void onSelectItem(int position) {
                picked.add(position);
            }
        });
        ListView list = new ListView(act);
        list.setAdapter(adapter);
        // Position 1 ("20:30") is inflated with a null convertView, so the adapter builds a fresh
        // row; the test expects its switch checked and its background white.
        View row = adapter.getView(1, null, list);
        assertTrue(((SwitchButton) row.findViewById(R.id.sb_status)).isChecked());
        assertEquals(Color.WHITE, ((ColorDrawable) row.getBackground()).getColor());
        // A click on the row itself, not on the switch, must reach onSelectItem with the row
        // position 1.
        row.performClick();
        assertEquals("[1]", picked.toString());
    }

    /**
     * The area goes into res1 and the room into res2; the assertions below show the adapter reads
     * them from there.
     */
    private static CleanRecordBean record(String start, String end, String area, String range) {
        CleanRecordBean bean = new CleanRecordBean();
        bean.setStartDate(start);
        bean.setEndData(end);
        bean.setRes1(area);
        bean.setRes2(range);
        return bean;
    }

    @Test
    public void cleanRecordRowsShowMonthOncePerMonth() {
        RecyclerView rv = new RecyclerView(act);
        rv.setLayoutManager(new LinearLayoutManager(act));
        rv.setAdapter(new CleanRecordAdapter(act, Arrays.asList(
                record("2017-03-06 09:30:00", "2017-03-06 10:15:00", "12", "Living room"),
                record("2017-03-02 14:00:00", "2017-03-02 14:40:00", null, null),
                record("2017-02-27 08:00:00", "", "30", "Kitchen"))));
        // Without an exact measure and a layout pass the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition would return null; 2000 px is tall enough for all three
        // rows.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);
        CleanRecordAdapter.CleanViewHolder first = (CleanRecordAdapter.CleanViewHolder) rv.findViewHolderForAdapterPosition(0);
        CleanRecordAdapter.CleanViewHolder second = (CleanRecordAdapter.CleanViewHolder) rv.findViewHolderForAdapterPosition(1);
        CleanRecordAdapter.CleanViewHolder third = (CleanRecordAdapter.CleanViewHolder) rv.findViewHolderForAdapterPosition(2);
        assertEquals(View.VISIBLE, first.tvMonth.getVisibility());
        // "2017-03-06 09:30:00" gives month 2017-03, weekday Monday and date 03-06; the start and
        // end times give "09:30 - 10:15", and area 12 reads "Area 12 m²".
        assertEquals("2017-03 Monday 03-06 09:30 - 10:15 Area 12 m² Living room", first.tvMonth.getText() + " " + first.tvWeek.getText()
                + " " + first.tvTime.getText() + " " + first.tvSweepTime.getText() + " " + first.tvArea.getText() + " " + first.tvRange.getText());
        // The second record falls in the same month as the row above, so its month header is
        // hidden, and its null area is shown as 0.
        assertEquals(View.GONE, second.tvMonth.getVisibility());
        assertEquals("Area 0 m²", second.tvArea.getText().toString());
        // February differs from the March row above, so the header shows again; the empty end date
        // leaves the sweep time blank.
        assertEquals(View.VISIBLE, third.tvMonth.getVisibility());
        assertEquals("2017-02", third.tvMonth.getText().toString());
        assertEquals("", third.tvSweepTime.getText().toString());
    }
}

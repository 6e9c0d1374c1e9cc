/*
 * Reads the state-code table that ConfigPullParser loads from the app's config XML and turns it
 * into text. Each item becomes one line with its id, its description and every sub entry as
 * id/code=text, so the whole nesting is checked in one comparison.
 */
package com.evmerex.smartcontrol.framework.tool;

import static org.junit.Assert.assertEquals;

import com.evmerex.smartcontrol.javabean.StateCodeConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The state-code table read from res/xml/config.xml. */
@RunWith(RobolectricTestRunner.class)
public class ConfigPullParserTest {

    @Test
    public void itemsCarryTheirOwnSubs() {
        List<StateCodeConfig> items = ConfigPullParser.getInstance(RuntimeEnvironment.getApplication()).getmStateList();
        // There are two items, and the expected text shows each one holding only its own subs,
        // none carried over from the item before.
        assertEquals(2, items.size());
        StringBuilder sb = new StringBuilder();
        for (StateCodeConfig item : items) {
            sb.append(item.getId()).append(' ').append(item.getDesc()).append(':');
            for (StateCodeConfig.SubBean sub : item.getSub()) {
                sb.append(' ').append(sub.getId()).append('/').append(sub.getCode()).append('=').append(sub.getText());
            }
            sb.append('\n');
        }
        assertEquals("1 Work state: 1/0=Standby 2/1=Cleaning 3/2=Returning to dock 4/3=Charging\n"
                + "2 Fault: 1/E1=Wheel stuck 2/E2=Bumper stuck 3/E3=Battery low\n", sb.toString());
    }
}

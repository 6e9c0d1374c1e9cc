/*
 * Checks static helpers from the tool package against the Robolectric application: the VerifyCheck
 * form rules, the DateUtil labels for "yyyy-MM-dd HH:mm:ss" strings, and DataCleanManager's cache
 * size text and clearing.
 */
package com.evmerex.smartcontrol.framework.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.evmerex.smartcontrol.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The form rules, the date labels and the cache size and clearing. */
@RunWith(RobolectricTestRunner.class)
public class ToolTest {

    @Test
    public void phoneAndPasswordRules() {
        assertTrue(VerifyCheck.isMobilePhoneVerify("13912345678"));
        // Rejected: a second digit of 2, ten or twelve digits, a letter, an empty string and null.
        for (String bad : new String[]{"12912345678", "1391234567", "139123456789", "1391234567a", "", null}) {
            assertFalse(bad, VerifyCheck.isMobilePhoneVerify(bad));
        }
        // Six and sixteen characters pass; five and seventeen fail, as do a space, an underscore
        // and null.
        assertTrue(VerifyCheck.isPasswordVerify("abc123"));
        assertTrue(VerifyCheck.isPasswordVerify("Abcdefgh12345678"));
        for (String bad : new String[]{"abc12", "Abcdefgh123456789", "abc 123", "abc_123", null}) {
            assertFalse(bad, VerifyCheck.isPasswordVerify(bad));
        }
        assertTrue(VerifyCheck.isPwdEqualsConfirmPwd("abc123", "abc123"));
        assertFalse(VerifyCheck.isPwdEqualsConfirmPwd("abc123", "abc124"));
    }

    @Test
    public void dateLabels() {
        Context ctx = RuntimeEnvironment.getApplication();
        // A string for the present moment must read as this week and this month.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        assertEquals(ctx.getString(R.string.week_this), DateUtil.getWeekByyyyy_MM_dd_HHmmss(ctx, now));
        assertEquals(ctx.getString(R.string.month_this), DateUtil.getMonthByyyyy_MM_dd_HHmmss(ctx, now));
        // Eight days back always lies in an earlier week, so the label is the weekday name in the
        // default locale.
        String old = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                .format(new Date(System.currentTimeMillis() - 8L * 24 * 3600 * 1000));
        assertEquals(new SimpleDateFormat("EEEE", Locale.getDefault()).format(new Date(System.currentTimeMillis() - 8L * 24 * 3600 * 1000)),
                DateUtil.getWeekByyyyy_MM_dd_HHmmss(ctx, old));
        assertEquals("2015-03", DateUtil.getMonthByyyyy_MM_dd_HHmmss(ctx, "2015-03-04 08:05:09"));
        assertEquals("03-04", DateUtil.getMonthDayByyyyy_MM_dd_HHmmss("2015-03-04 08:05:09"));
        assertEquals("08:05", DateUtil.getHourMinuteByYyyy_MM_dd_HHmmss("2015-03-04 08:05:09"));
        // Slashes do not match the expected pattern and give "" rather than an exception; a null
        // date also gives "".
        assertEquals("", DateUtil.getHourMinuteByYyyy_MM_dd_HHmmss("2015/03/04 08:05"));
        assertEquals("", DateUtil.getWeekByyyyy_MM_dd_HHmmss(ctx, null));
    }

    @Test
    public void cacheSizeAndClear() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        File dir = new File(ctx.getCacheDir(), "img");
        dir.mkdirs();
        // 1536 + 100 bytes = 1636 bytes, and 1636 / 1024 ≈ 1.597, shown as 1.60KB; this proves the
        // size counts files in nested folders.
        try (FileOutputStream out = new FileOutputStream(new File(dir, "a.jpg"))) {
            out.write(new byte[1536]);
        }
        try (FileOutputStream out = new FileOutputStream(new File(ctx.getCacheDir(), "b"))) {
            out.write(new byte[100]);
        }
        assertEquals("1.60KB", DataCleanManager.getTotalCacheSize(ctx));
        // Clearing removes the nested img folder as well, yet the cache directory itself must
        // stay.
        DataCleanManager.clearAllCache(ctx);
        assertEquals("0B", DataCleanManager.getTotalCacheSize(ctx));
        assertTrue(ctx.getCacheDir().exists());
        assertEquals(0, ctx.getCacheDir().list().length);
    }
}

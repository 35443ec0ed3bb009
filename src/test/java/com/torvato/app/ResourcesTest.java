/*
 * Uses reflection over the generated resource classes to check, under Robolectric, that every
 * layout, string and drawable resolves, and that a raw resource holds a keep rule. Each test reads
 * resource ids from public static fields with getInt(null), so the tests do not depend on each
 * other.
 */
package com.torvato.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    /**
     * Shared by all tests.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void everyLayoutInflatesWithItsTextView() throws Exception {
        for (Field field : R.layout.class.getFields()) {
            // A field named layout_7 gives "7" and so needs an id named tv_text_7; without it,
            // getField throws and the test fails.
            String number = field.getName().substring("layout_".length());
            int textId = R.id.class.getField("tv_text_" + number).getInt(null);
            View root = LayoutInflater.from(context).inflate(field.getInt(null), null);
            // A missing view returns null, which fails instanceof.
            assertTrue(field.getName(), root.findViewById(textId) instanceof TextView);
        }
    }

    @Test
    public void everyStringGivesItsText() throws Exception {
        for (Field field : R.string.class.getFields()) {
            // Each string's text must equal its own field name, e.g. string_3 reads "string_3".
            assertEquals(field.getName(), context.getString(field.getInt(null)));
        }
    }

    @Test
    public void everyDrawableLoads() throws Exception {
        for (Field field : R.drawable.class.getFields()) {
            assertNotNull(field.getName(), context.getDrawable(field.getInt(null)));
        }
    }

    @Test
    public void rawKeepRulesOpen() throws Exception {
        try (InputStream in = context.getResources().openRawResource(R.raw.android_junk_code_keep)) {
            String rules = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // The whole file text is the failure message, and the match is exact, quotes included.
            assertTrue(rules, rules.contains("tools:keep=\"@layout/layout_*,@drawable/drawable_*,@string/string_*\""));
        }
    }
}

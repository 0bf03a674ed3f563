package com.baidu.idl.vae.fr.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.ufosdk.FeedbackActivity;
import com.baidu.ufosdk.b_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class UfoLocaleConfiguratorTest {

    @Test
    @Config(qualifiers = "zh")
    public void feedbackScreenTakesTheChineseTableAndItsLengthRule() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        b_2.a(new UfoLocaleConfigurator(app));
        Intent intent = b_2.b(app);
        Activity screen = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("帮助和反馈", ((TextView) root.getChildAt(0)).getText().toString());
        EditText input = (EditText) root.getChildAt(1);

        input.setText("好吃");
        root.getChildAt(2).performClick();
        assertEquals("输入少于4个字，请多说两句吧", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        input.setText("请多推荐素菜");
        root.getChildAt(2).performClick();
        assertEquals("谢谢支持", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        File kept = new File(app.getFilesDir(), "ufo_feedback.txt");
        assertEquals("请多推荐素菜\n", new String(Files.readAllBytes(kept.toPath()), StandardCharsets.UTF_8));
    }
}

package com.parse.starter;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.evnolia.hotbollywoodactresses.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class ParseStarterProjectActivityTest extends AppTest {

    @Test
    public void showsItsDialogUntilTheQueryIsAnswered() throws Exception {
        Robolectric.buildActivity(ParseStarterProjectActivity.class).create();
        final Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        waitFor(() -> !progress.isShowing());
    }
}

/*
 * Checks that ParseStarterProjectActivity shows a progress dialog on create, and that the dialog
 * goes away when the query is answered or when the activity is destroyed first. Setup and the
 * waitFor helper come from AppTest.
 */
package com.parse.starter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.evnolia.hotbollywoodactresses.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class ParseStarterProjectActivityTest extends AppTest {

    @Test
    public void showsItsDialogUntilTheQueryIsAnswered() throws Exception {
        // Only create runs, so the dialog found must have been shown during onCreate.
        Robolectric.buildActivity(ParseStarterProjectActivity.class).create();
        final Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // The test passes only once the condition holds, that is once the dialog is hidden.
        waitFor(() -> !progress.isShowing());
    }

    @Test
    public void closingBeforeTheAnswerClosesTheDialog() {
        ActivityController<ParseStarterProjectActivity> controller =
                Robolectric.buildActivity(ParseStarterProjectActivity.class).create();
        Dialog progress = ShadowDialog.getLatestDialog();
        // Destroying straight after create, before any answer, must hide the dialog.
        controller.destroy();
        assertFalse(progress.isShowing());
    }
}

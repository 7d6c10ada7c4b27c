/*
 * Tests the history screen against the real database. Setup writes two image files and four rows,
 * alternating image and text. It opens the screen from the main title bar's third child and waits
 * until four rows show. Rows appear in insertion order, so indexes 0 and 2 are images and 1 and 3
 * are texts. The tests cover the type spinner, editing and copying a text row, sharing an image
 * row, single and multiple delete with their files, the back button and a rebound row holder.
 */
package com.raltenia.ycsuperclip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raltenia.ycsuperclip.Enity.ChuReCyle03;
import com.raltenia.ycsuperclip.Enity.TxtData;
import com.raltenia.ycsuperclip.Page.DataHis;
import com.raltenia.ycsuperclip.Tools.ChuAdapter03;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataHisTest {
    private DataHis his;
    private RecyclerView rows;
    private File image1, image2;

    private static SuperClipApplication app() {
        return SuperClipApplication.getInstance();
    }

    private static TxtData entry(String type, String content, String path) {
        TxtData data = new TxtData();
        // Each timestamp ends in the number of rows already stored, so the four setup rows get
        // seconds 00 to 03 and can be told apart in the list.
        data.setTime("2026-12-17 10:00:0" + app().queryAll(TxtData.class).size());
        data.setType(type);
        data.setContent(content);
        data.setPath(path);
        app().insertData(data);
        return data;
    }

    private static File file(String name) throws Exception {
        // Files go under files/imgs, the folder the share test's fileprovider uri expects.
        File file = new File(app().getFilesDir(), "imgs/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // One byte is enough, since the tests only check whether the file exists.
            out.write(1);
        }
        return file;
    }

    /**
     * Opens the history from the main screen's title-bar menu, with two images and two texts.
     */
    @Before
    public void openHistory() throws Exception {
        image1 = file("1");
        image2 = file("2");
        entry("图片", null, image1.getPath());
        entry("剪切板", "first text", null);
        entry("图片", null, image2.getPath());
        entry("剪切板", "second text", null);
        MainActivity main = Launch.main();
        ((android.view.ViewGroup) main.findViewById(R.id.main_titlebar)).getChildAt(2).performClick();
        // Building DataHis from the intent the title-bar click started gives the screen the same
        // extras it gets in the app.
        his = Robolectric.buildActivity(DataHis.class, shadowOf(main).getNextStartedActivity()).setup().get();
        rows = his.findViewById(R.id.dhis_custom);
        // The list fills asynchronously, so the test waits until all four rows are shown.
        Launch.waitWithClock(() -> rows.getChildCount() == 4);
    }

    private List<String> shown() {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            // chu03_t1 shows the time for an image row and the content for a text row, as the
            // expected lists show.
            texts.add(((TextView) rows.getChildAt(i).findViewById(R.id.chu03_t1)).getText().toString());
        }
        return texts;
    }

    private void select(int type, List<String> expected) throws Exception {
        ((Spinner) his.findViewById(R.id.dhis_type)).setSelection(type);
        // The filter applies later, so the wait polls until the shown rows match.
        Launch.waitWithClock(() -> shown().equals(expected));
    }

    private void confirm() {
        // Presses the positive button of the newest alert, which is the delete confirmation.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void spinnerFiltersAllImagesAndTexts() throws Exception {
        // Spinner position 0 shows all rows, 1 only images and 2 only texts.
        assertEquals(List.of("2026-12-17 10:00:00", "first text", "2026-12-17 10:00:02", "second text"), shown());
        select(1, List.of("2026-12-17 10:00:00", "2026-12-17 10:00:02"));
        select(2, List.of("first text", "second text"));
    }

    @Test
    public void editingATextSavesItAndCopyCopiesIt() throws Exception {
        // chu03_img2 opens an edit dialog for a text row and shares the file for an image row.
        rows.getChildAt(1).findViewById(R.id.chu03_img2).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.input);
        assertEquals("first text", input.getText().toString());
        input.setText("edited");
        // Closing the dialog saves the edit, so the stored first text becomes edited.
        dialog.findViewById(R.id.close).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("edited", app().queryAll(TxtData.class, 2).get(0).getContent());

        rows.getChildAt(3).findViewById(R.id.chu03_img2).performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input)).setText("copied");
        // copy saves the edit and copies it to the clipboard, and the row then shows the new text.
        dialog.findViewById(R.id.copy).performClick();
        assertEquals("copied", Launch.clipboard());
        assertEquals("copied", app().queryAll(TxtData.class, 2).get(1).getContent());
        Launch.waitWithClock(() -> shown().get(3).equals("copied"));
    }

    @Test
    public void anImageRowSharesItsFile() throws Exception {
        rows.getChildAt(2).findViewById(R.id.chu03_img2).performClick();
        Intent share = shadowOf(his).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The file's path under files, imgs/2.png, becomes the path of the fileprovider uri.
        assertEquals(Uri.parse("content://com.raltenia.ycsuperclip.fileprovider/imgs/2.png"), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void theDeleteIconAsksThenDeletesThatRow() throws Exception {
        // chu03_img3 asks first; only after confirm does the row leave both the list and the
        // database.
        rows.getChildAt(1).findViewById(R.id.chu03_img3).performClick();
        confirm();
        Launch.waitWithClock(() -> rows.getChildCount() == 3);
        assertEquals(List.of("2026-12-17 10:00:00", "2026-12-17 10:00:02", "second text"), shown());
        assertEquals(3, app().queryAll(TxtData.class).size());
    }

    @Test
    public void selectionModeDeletesTheSelectedRowsAndTheirFiles() throws Exception {
        View delete = his.findViewById(R.id.dhis_delete);
        CheckBox all = his.findViewById(R.id.dhis_all);
        // A long press enters selection mode, which shows the delete button and the select-all
        // box.
        rows.getChildAt(0).performLongClick();
        Launch.waitWithClock(() -> delete.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, all.getVisibility());

        // Delete with nothing selected only warns.
        delete.performClick();
        assertEquals("请选择要删除的项", ShadowToast.getTextOfLatestToast());

        // In selection mode a plain click selects the row; rows 0 and 1 are the first image and
        // the first text.
        rows.getChildAt(0).performClick();
        rows.getChildAt(1).performClick();
        delete.performClick();
        confirm();
        Launch.waitWithClock(() -> rows.getChildCount() == 2);
        assertEquals(List.of("2026-12-17 10:00:02", "second text"), shown());
        // Deleting an image row also deletes its file, while the unselected image's file stays.
        assertFalse(image1.exists());
        assertTrue(image2.exists());
        // Selection mode ends after a delete.
        assertEquals(View.GONE, delete.getVisibility());

        rows.getChildAt(0).performLongClick();
        Launch.waitWithClock(() -> all.getVisibility() == View.VISIBLE);
        // Select-all changes its label to the cancel text and selects the two rows left, so this
        // delete also removes the last file.
        all.performClick();
        assertEquals("取消全选", all.getText().toString());
        delete.performClick();
        confirm();
        Launch.waitWithClock(() -> rows.getChildCount() == 0);
        assertFalse(image2.exists());
        assertEquals(0, app().queryAll(TxtData.class).size());
    }

    @Test
    public void backLeavesSelectionModeThenNeedsTwoPresses() throws Exception {
        rows.getChildAt(0).performLongClick();
        Launch.waitWithClock(() -> his.findViewById(R.id.dhis_delete).getVisibility() == View.VISIBLE);
        // The first back press only leaves selection mode; the second finishes the screen.
        his.onBackPressed();
        assertEquals(View.GONE, his.findViewById(R.id.dhis_delete).getVisibility());
        // The row checkboxes hide only after the rows are rebound, hence the wait.
        Launch.waitFor(() -> rows.getChildAt(0).findViewById(R.id.chu03_check01).getVisibility() == View.GONE);
        assertFalse(his.isFinishing());
        his.onBackPressed();
        assertTrue(his.isFinishing());
    }

    /**
     * Binds one row holder to another row and back, as scrolling does.
     */
    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void aReboundRowShowsThatRowsTextsAndSelection() throws Exception {
        View delete = his.findViewById(R.id.dhis_delete);
        rows.getChildAt(0).performLongClick();
        Launch.waitWithClock(() -> delete.getVisibility() == View.VISIBLE);
        // Selects row 0, the first image, only.
        rows.getChildAt(0).performClick();
        RecyclerView.Adapter adapter = rows.getAdapter();
        RecyclerView.ViewHolder holder = rows.getChildViewHolder(rows.getChildAt(0));
        CheckBox check = holder.itemView.findViewById(R.id.chu03_check01);
        // Binding the same holder to row 1 must clear the checkbox and binding it back to row 0
        // must restore it, so selection follows the row, not the view.
        adapter.bindViewHolder(holder, 1);
        assertFalse(check.isChecked());
        adapter.bindViewHolder(holder, 0);
        assertTrue(check.isChecked());
        delete.performClick();
        confirm();
        Launch.waitWithClock(() -> rows.getChildCount() == 3);
        // After that rebinding, the delete still removes row 0, the first image, and its file.
        assertFalse(image1.exists());

        // A separate adapter over two hand-made items: the first is built with the short
        // constructor, the second with extra text values.
        adapter = new ChuAdapter03(his, List.of(new ChuReCyle03("", 0, 0, null),
                new ChuReCyle03("", 0, 0, "text", "more", null, null)));
        holder = adapter.createViewHolder(rows, 0);
        adapter.bindViewHolder(holder, 0);
        // Binding the first item hides chu03_t1. Rebinding the same holder to the second item must
        // show both text views again instead of keeping the hidden state.
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.chu03_t1).getVisibility());
        adapter.bindViewHolder(holder, 1);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.chu03_t1).getVisibility());
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.chu03_t2).getVisibility());
    }
}

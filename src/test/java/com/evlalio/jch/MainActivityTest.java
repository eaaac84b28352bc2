package com.evlalio.jch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlalio.jch.fragment.DiscoveryFragment;
import com.evlalio.jch.fragment.HomeFragment;
import com.evlalio.jch.fragment.MeFragment;
import com.evlalio.jch.update.DownloadService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** J1 the start and the tabs, J2 the app update, from the launcher MainActivity. */
public class MainActivityTest extends AppTest {

    /**
     * Opaque ARGB text colours the selected and the unselected tab labels must carry.
     */
    private static final int SELECT = 0xFF1E88E5;
    private static final int NORMAL = 0xFF999999;

    /** Starts the launcher as the system does and waits for the nearby enterprises on Home. */
    public static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> !names(fragment(activity, HomeFragment.class).getView()).isEmpty());
        return activity;
    }

    public static <T extends Fragment> T fragment(MainActivity activity, Class<T> type) {
        // Only fragments already added are searched; a type not yet added gives null.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    private static HomeFragment home(MainActivity activity) {
        return fragment(activity, HomeFragment.class);
    }

    /** The enterprise names of the list rows laid out under root, top to bottom. */
    public static List<String> names(View root) {
        List<String> out = new ArrayList<>();
        // Ids are checked on leaf views only, and only shown ones count, so hidden or recycled
        // views add nothing.
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(names(group.getChildAt(i)));
            }
        } else if (root.getId() == R.id.tv_enterprise_name && root.isShown()) {
            out.add(((TextView) root).getText().toString());
        }
        return out;
    }

    /** The row (item view of the list) that shows that enterprise name. */
    public static View row(RecyclerView list, String name) {
        // Walks the list's laid-out children, not the adapter, so a row scrolled off screen is not
        // found.
        for (int i = 0; i < list.getChildCount(); i++) {
            // A row matches when it shows exactly one name and that name is the one asked for.
            if (names(list.getChildAt(i)).equals(Collections.singletonList(name))) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** The shown tab: which fragments are visible, and each button's text colour and icon. */
    private static void assertTab(MainActivity activity, int tab) {
        // The three arrays are indexed by tab: 0 Home, 1 Discovery, 2 Me.
        int[] ids = {R.id.bmwb_home, R.id.bmwb_discovery, R.id.bmwb_me};
        int[] selected = {R.drawable.icon_home_select, R.drawable.icon_discovery_select, R.drawable.icon_me_select};
        int[] normal = {R.drawable.icon_home_normal, R.drawable.icon_discovery_normal, R.drawable.icon_me_normal};
        for (int i = 0; i < ids.length; i++) {
            TextView button = activity.findViewById(ids[i]);
            int colour = i == tab ? SELECT : NORMAL;
            assertEquals(colour, button.getCurrentTextColor());
            // Index 1 of the compound drawables is the top one, where the tab's icon sits; its
            // creating resource id tells which icon is set.
            assertEquals((i == tab ? selected : normal)[i], shadowOf(button.getCompoundDrawables()[1]).getCreatedFromResId());
        }
        assertEquals(tab == 0, home(activity).isVisible());
        assertEquals(tab == 1, fragment(activity, DiscoveryFragment.class).isVisible());
        MeFragment me = fragment(activity, MeFragment.class);
        // Me is created only when its tab is first opened, so a missing fragment counts as not
        // visible.
        assertEquals(tab == 2, me != null && me.isVisible());
    }

    /** Clicks the row of list (an adapter row) whose texts hold that text. */
    public static void clickRow(RecyclerView list, String text) {
        // Matches on any shown text in the row, unlike row(), which needs the enterprise name
        // alone.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                list.getChildAt(i).performClick();
                // Runs the work the click queued, such as a screen start, before returning.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // The message lists every shown text in the list to show what was there.
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    @Test
    public void startShowsHomeThenTabsSwitchAndDoubleBackLeaves() throws Exception {
        MainActivity activity = start();
        assertTab(activity, 0);
        // Me is absent at start; it is added only when its tab is first opened.
        assertNull(fragment(activity, MeFragment.class));
        // Counted here so later checks measure only the toasts shown by the back presses.
        int toasts = ShadowToast.shownToastCount();

        activity.findViewById(R.id.bmwb_discovery).performClick();
        // Lets the fragment switch queued by the click run before its state is checked.
        shadowOf(activity.getMainLooper()).idle();
        assertTab(activity, 1);
        activity.findViewById(R.id.bmwb_me).performClick();
        shadowOf(activity.getMainLooper()).idle();
        assertTab(activity, 2);
        activity.findViewById(R.id.bmwb_home).performClick();
        shadowOf(activity.getMainLooper()).idle();
        assertTab(activity, 0);

        // Back leaves only when pressed again within 2 s.
        activity.onBackPressed();
        // The first press shows the press-again toast and leaves the activity running.
        assertEquals("再按一次退出应用", latestToast());
        Thread.sleep(2100); // the window is measured on the wall clock
        activity.onBackPressed();
        // The press after the window has passed counts as a new first press, so the two presses
        // give two toasts.
        assertEquals(2, ShadowToast.shownToastCount() - toasts);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        // This press comes within 2 s of the one before, so the activity finishes.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void forcedUpdateDownloadsTheApkAndHandsItToTheInstaller() throws Exception {
        // A forced version 311 is published before the start, so the update prompt shows.
        backend.publishVersion(311, true);
        MainActivity activity = start();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本", ((TextView) dialog.findViewById(R.id.tv_content_title)).getText().toString());
        // A forced prompt ignores back and stays on screen.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        // The update button closes the prompt and starts DownloadService with the APK's address.
        dialog.findViewById(R.id.bt_updata).performClick();
        assertFalse(dialog.isShowing());
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        assertEquals(backend.url() + "download/jch-311.apk", service.getStringExtra("appDownloadUrl"));

        // Runs the service's work at once on this thread, so the file exists when the next line
        // reads it.
        Robolectric.buildIntentService(DownloadService.class, service).handleIntent();
        File apk = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "jch.apk");
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(apk))) {
            ZipEntry entry;
            // Skips entries until assets/version.txt; when none matches, entry ends null and the
            // check below fails.
            while ((entry = zip.getNextEntry()) != null && !entry.getName().equals("assets/version.txt")) {
            }
            assertNotNull(entry);
            // The packaged version text must equal 311, tying the file on disk to the published
            // version.
            assertEquals("311", new String(zip.readAllBytes(), "UTF-8"));
        }
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer gets a content URI from the app's file provider, not a file path.
        assertEquals("content://com.evlalio.jch.fileprovider/download/jch.apk", install.getData().toString());
        // The read grant lets the installer open the file behind that content URI.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    /** Only a version above 310 prompts; only the forced one can't be cancelled. */
    @Test
    public void onlyANewerVersionPromptsAndOnlyAForcedOneStays() {
        start();
        waitFor(() -> backend.lastBody("app/last-version/android") != null);
        backend.publishVersion(311, false);
        // The second start sees version 311, which is not forced.
        start();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // The first start got 310 and showed nothing.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("1. 新增维修记录评价\n2. 修复已知问题", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        dialog.onBackPressed();
        // A prompt that is not forced closes on back.
        assertFalse(dialog.isShowing());
    }
}

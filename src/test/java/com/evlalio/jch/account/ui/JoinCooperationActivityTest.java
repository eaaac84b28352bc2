/*
 * Opens the cooperation page the way a user would, from the Me tab of MainActivity, and checks
 * that its WebView loads workTogether.html from the test backend. That page holds a tel: link. The
 * WebViewClient must claim such a URL and start an ACTION_VIEW intent with it, which is how the
 * dialer opens.
 */
package com.evlalio.jch.account.ui;

import static com.evlalio.jch.account.ui.LoginActivityTest.fetch;
import static com.evlalio.jch.account.ui.LoginActivityTest.meTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.evlalio.jch.AppTest;
import com.evlalio.jch.MainActivity;
import com.evlalio.jch.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J35: the cooperation page from Me; its tel: link opens the dialer. */
public class JoinCooperationActivityTest extends AppTest {

    @Test
    public void pageShownAndTelLinkOpensDialer() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.bmwb_me).performClick();
        meTab(main).getView().findViewById(R.id.tv_my_join).performClick();
        JoinCooperationActivity join = Robolectric.buildActivity(JoinCooperationActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        WebView web = join.findViewById(R.id.wv_about_us);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(backend.url() + "workTogether.html", url);
        // The page is fetched directly to prove it really holds the tel: link that the client is
        // then tested with.
        assertTrue(fetch(url).contains("href=\"tel:4008001234\""));

        // Returning true means the WebView does not load the tel: URL itself; the client starts
        // the intent instead.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:4008001234"));
        Intent dial = shadowOf(join).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());
    }
}

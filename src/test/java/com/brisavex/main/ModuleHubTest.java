/*
 * Runs under Robolectric, which creates the app's own application class before each test. The
 * first test checks that this class is MainApp and that each of the twelve module services reports
 * a non-null instance. The second test sends a share link through ModuleHub and reads the screen
 * it starts.
 */
package com.brisavex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import com.brisavex.base.activity.WebViewActivity;
import com.brisavex.base.module.ModuleHub;
import com.brisavex.base.module.service.AccountService;
import com.brisavex.base.module.service.FamilyService;
import com.brisavex.base.module.service.FundService;
import com.brisavex.base.module.service.HomeService;
import com.brisavex.base.module.service.MarketService;
import com.brisavex.base.module.service.MasqueService;
import com.brisavex.base.module.service.MatchService;
import com.brisavex.base.module.service.NimService;
import com.brisavex.base.module.service.PartyService;
import com.brisavex.base.module.service.RelationService;
import com.brisavex.base.module.service.TrendService;
import com.brisavex.base.module.service.UserService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Application loads each module's AppLike by name, and each registers its service. */
@RunWith(RobolectricTestRunner.class)
public class ModuleHubTest {

    @Test
    public void theApplicationRegistersTheServiceOfEachModuleItLoads() {
        // If Robolectric built some other application, none of the registrations would have run,
        // so this line tells that case apart from one module missing its service.
        assertEquals(MainApp.class, RuntimeEnvironment.getApplication().getClass());
        assertNotNull(HomeService.Companion.getInstance());
        assertNotNull(AccountService.Companion.getInstance());
        assertNotNull(UserService.Companion.getInstance());
        assertNotNull(NimService.Companion.getInstance());
        assertNotNull(FamilyService.Companion.getInstance());
        assertNotNull(TrendService.Companion.getInstance());
        assertNotNull(MatchService.Companion.getInstance());
        assertNotNull(RelationService.Companion.getInstance());
        assertNotNull(MarketService.Companion.getInstance());
        assertNotNull(MasqueService.Companion.getInstance());
        assertNotNull(FundService.Companion.getInstance());
        assertNotNull(PartyService.Companion.getInstance());
    }

    @Test
    public void aShareLinkOpensTheWebAddressItCarries() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The link's url parameter has !* where the expected extra has :// and !$ where it has &,
        // so the last assertion checks that openUrl turns both back before handing the address on.
        ModuleHub.INSTANCE.openUrl(host, "guji://shareUrl?url=https!*h5.example.com/share?id=5!$from=app");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The started intent must name WebViewActivity and carry the full address in its url
        // extra.
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://h5.example.com/share?id=5&from=app", next.getStringExtra("url"));
    }
}

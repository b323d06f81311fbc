package com.brisavex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Application loads each module's AppLike by name, and each registers its service. */
@RunWith(RobolectricTestRunner.class)
public class ModuleHubTest {

    @Test
    public void theApplicationRegistersTheServiceOfEachModuleItLoads() {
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
}

package com.brisavex.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.brisavex.base.module.service.FamilyService;
import com.brisavex.family.module.FamilyModuleService;
import com.brisavex.family.module.FamilyServiceImpl;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import richtext.RichTextUtils;

/**
 * The family module as the app wires it: the Application loads FamilyAppLike, which registers
 * FamilyServiceImpl with the hub; its pages open through that service; its links and its rich
 * text follow their rules.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyModuleTest {

    @Test
    public void theApplicationRegistersTheFamilyServiceAndItOpensTheFamilySquare() {
        Application app = RuntimeEnvironment.getApplication();
        FamilyService service = FamilyService.Companion.getInstance();
        assertNotNull(service);
        assertTrue(service instanceof FamilyServiceImpl);

        service.openFamilyPage(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(FamilyActivity.class.getName(), started.getComponent().getClassName());

        FamilyActivity screen = Robolectric.buildActivity(FamilyActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.viewpager.widget.ViewPager pager = screen.findViewById(R.id.vpFamily);
        assertEquals(2, pager.getAdapter().getCount());
    }

    @Test
    public void familyLinksAreHandledButOnlyAPositiveIdOpensAPage() {
        Application app = RuntimeEnvironment.getApplication();
        Map<String, String> params = new HashMap<>();
        params.put("familyId", "0");
        assertTrue(FamilyModuleService.INSTANCE.parseWebScheme("familyShare", params));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(FamilyModuleService.INSTANCE.parseWebScheme("noSuchHost", Collections.<String, String>emptyMap()));
    }

    @Test
    public void theFamilyInfoRichTextKeepsItsImagesInOrder() {
        String info = "hello<photo_name=http://a/1.jpg,photo_scale=1.5>middle<photo_name=http://a/2.jpg>";
        assertEquals(java.util.Arrays.asList("http://a/1.jpg", "http://a/2.jpg"), RichTextUtils.getImageUrls(info, true));
        assertEquals(4, RichTextUtils.parse(info).size());
        assertEquals(1.5f, RichTextUtils.parse(info).get(1).getScale(), 0.0001f);
        assertEquals("hellomiddle", RichTextUtils.getPlainText(info));
        assertTrue(RichTextUtils.getImageUrls(null, true).isEmpty());
    }
}

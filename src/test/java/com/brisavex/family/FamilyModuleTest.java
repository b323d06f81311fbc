package com.brisavex.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brisavex.base.model.UserManager;
import com.brisavex.base.model.entity.UserInfoEntity;
import com.brisavex.base.model.entity.family.FamilyEntity;
import com.brisavex.base.module.service.FamilyService;
import com.brisavex.family.members.FamilyMemberManagerActivity;
import com.brisavex.family.members.FamilyMembersActivity;
import com.brisavex.family.module.FamilyModuleService;
import com.brisavex.family.module.FamilyServiceImpl;
import com.brisavex.testing.Finger;
import com.brisavex.testing.LocalServer;
import com.brisavex.user.PersonInfoActivity;

import java.time.Duration;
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

    private static String member(long uid, String name, int level) {
        return "{\"uid\":" + uid + ",\"level\":" + level + ",\"member\":{\"uid\":" + uid + ",\"nickName\":\"" + name
                + "\",\"aliasName\":\"" + name + "\"}}";
    }

    private static void settle() throws InterruptedException {
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private static void tap(Activity screen, View target) throws InterruptedException {
        Finger.tap(screen, target);
        settle();
    }

    @Test
    public void inTheOwnersMemberListUnderTheInviteRowEachRowActsOnItsOwnMember() throws Exception {
        String family = "{\"familyId\":7,\"familyName\":\"Oak\",\"roomId\":\"r7\",\"ownUid\":1001,\"userNum\":3,\"members\":["
                + member(1001, "Me", 7) + "," + member(1002, "Bo", 1) + "," + member(1003, "Cy", 1) + "]}";
        try (LocalServer server = new LocalServer()
                .answer("/service/family/family-detail.htm", family)
                .answer("/service/family/family-retrieve.htm", "{\"list\":[" + family + "]}")
                .answer("/service/family/member-active-retrieve.htm", "{\"list\":[]}")) {
            UserInfoEntity me = new UserInfoEntity();
            me.setUid(1001L);
            me.setUserToken("MDEyMzQ1Njc4OWFiY2RlZg==");
            me.setNickName("Me");
            UserManager.INSTANCE.login(me);
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            FamilyDetailActivity.Companion.start(host, 7L);
            FamilyDetailActivity detail = Robolectric.buildActivity(FamilyDetailActivity.class,
                    shadowOf(host).getNextStartedActivity()).setup().get();
            for (int i = 0; i < 30 && !"Oak".equals(((android.widget.TextView) detail.findViewById(R.id.tvFamilyName)).getText().toString()); i++) {
                settle();
            }
            tap(detail, detail.findViewById(R.id.tvFamilyMembers));
            FamilyMembersActivity members = Robolectric.buildActivity(FamilyMembersActivity.class,
                    shadowOf(detail).getNextStartedActivity()).setup().get();
            RecyclerView list = members.findViewById(R.id.rcMembers);
            // The invite row, then the three members.
            for (int i = 0; i < 30 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 4); i++) {
                settle();
            }
            assertEquals(4, list.getAdapter().getItemCount());

            // "管理" on the second member opens the management page for that member.
            tap(members, list.getChildAt(3).findViewById(R.id.tvManager));
            Intent manage = shadowOf(members).getNextStartedActivity();
            assertEquals(FamilyMemberManagerActivity.class.getName(), manage.getComponent().getClassName());
            assertEquals(1003L, ((FamilyEntity.Member) manage.getSerializableExtra("objValue")).getUid());
            // Each avatar opens its own member's profile.
            long[] uids = {1001L, 1002L, 1003L};
            for (int row = 1; row <= 3; row++) {
                tap(members, list.getChildAt(row).findViewById(R.id.imAvatar));
                Intent profile = shadowOf(members).getNextStartedActivity();
                assertEquals(PersonInfoActivity.class.getName(), profile.getComponent().getClassName());
                assertEquals(uids[row - 1], ((PersonInfoActivity.Box) profile.getSerializableExtra("box")).getUid());
            }
        }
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

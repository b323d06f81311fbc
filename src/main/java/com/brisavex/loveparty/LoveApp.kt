/*
 * An Application subclass that, after the superclass setup, passes ModuleHub the fully qualified
 * names of thirteen module classes as plain strings, and adds MonitorAppLike in a second call.
 */
package com.brisavex.loveparty

import app.ui.AppApplication
import com.brisavex.base.model.AppUrlConfig
import com.brisavex.base.module.ModuleHub

open class LoveApp:AppApplication() {
    override fun onCreate() {
        super.onCreate()
        ModuleHub.apply {
            loadApplications(
                "com.brisavex.main.module.HomeAppLike",
                "com.brisavex.account.module.AccountAppLike",
                "com.brisavex.user.module.UserAppLike",
                "com.brisavex.nim.module.NimAppLike",
                "com.brisavex.family.module.FamilyAppLike",
                "com.brisavex.trend.module.TrendAppLike",
                "com.brisavex.match.module.MatchAppLike",
                "com.brisavex.party.module.PartyAppLike",
                "com.brisavex.shop.module.FundAppLike",
                "com.brisavex.relation.module.RelationAppLike",
                "com.brisavex.market.module.MarketAppLike",
                "com.brisavex.masque.module.MasqueAppLike",
                "com.brisavex.wave.WaveAppLike",
            )
            // MonitorAppLike is passed only when AppUrlConfig.isTestMode() returns false, so test
            // builds start without that entry.
            if (!AppUrlConfig.isTestMode()) {
                loadApplications("com.brisavex.monitor.module.MonitorAppLike")
            }
        }
    }
}

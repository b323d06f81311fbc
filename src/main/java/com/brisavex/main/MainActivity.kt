package com.brisavex.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckedTextView
import androidx.fragment.app.Fragment
import app.home.binding.ActivityMainBinding
import app.ui.AppGlobals
import app.ui.BaseActivity
import com.brisavex.base.library.AppHelper
import com.brisavex.base.module.ModuleHub
import com.netease.nimlib.sdk.NIMSDK
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.msg.model.RecentContact
import java.io.Serializable

/**
 * 主页: the five tabs (home, party, trend, message, mine) over one fragment container.
 */
class MainActivity : BaseActivity() {

    lateinit var binding: ActivityMainBinding

    /** The selected tab, one of the TAB_ constants; [TAB_TREND] is the trend tab. */
    var currentTab: Int = -1
        private set

    private val tabFragments = arrayOfNulls<Fragment>(TAB_FRAGMENTS.size)

    /** Any change of the recent sessions may change the message tab's unread dot. */
    private val recentObserver = Observer<List<RecentContact>> { updateMsgUnread() }

    /**
     * Where the main page was asked to go. An index of -1 keeps the current tab; a url is opened
     * through the module hub once the page is up.
     */
    class Box @JvmOverloads constructor(
        @JvmField var index: Int = -1,
        @JvmField var url: String? = null
    ) : Serializable

    companion object {
        const val TAB_HOME = 0
        const val TAB_PARTY = 1
        const val TAB_TREND = 2
        const val TAB_MESSAGE = 3
        const val TAB_MINE = 4

        private const val EXTRA_BOX = "main_box"

        /** The tab pages in tab order, by class name. */
        private val TAB_FRAGMENTS = arrayOf(
            "com.brisavex.main.HomeFragment",
            "com.brisavex.party.PartyFragment",
            "com.brisavex.main.RecommendFragment",
            "com.brisavex.nim.MessageFragment",
            "com.brisavex.user.MineFragment"
        )

        fun start(context: Context, tab: Int) {
            open(context, Box(tab))
        }

        fun start(activity: Activity?, box: Box?) {
            open(activity ?: AppHelper.getApplication(), box)
        }

        /**
         * Takes no Context: starts from the page in front, or from the application. The tab pages
         * have no sub-tab to select, so subTab is not passed on.
         */
        fun startAndSwitchTab(tab: Int, subTab: Int) {
            open(AppHelper.getCurrentActivity() ?: AppHelper.getApplication(), Box(tab))
        }

        @JvmStatic
        fun launch(activity: Activity) {
            open(activity, null)
        }

        @JvmStatic
        fun launchTab(context: Context, tab: Int) {
            open(context, Box(tab))
        }

        private fun open(context: Context, box: Box?) {
            val intent = Intent(context, MainActivity::class.java)
            // An existing main page is brought to the front and gets the box in onNewIntent.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            if (box != null) {
                intent.putExtra(EXTRA_BOX, box)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The modules' start-up work (global service, dispatchInit) runs once the main page opens.
        AppGlobals.initialize()

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setPageName("主页")

        val tabs = tabViews()
        for (i in tabs.indices) {
            tabs[i].setOnClickListener { switchTab(i) }
        }

        switchTab(TAB_HOME)
        handleBox(intent)
        NIMSDK.getMsgServiceObserve().observeRecentContact(recentObserver, true)
        updateMsgUnread()
    }

    override fun onDestroy() {
        NIMSDK.getMsgServiceObserve().observeRecentContact(recentObserver, false)
        super.onDestroy()
    }

    /** The message tab's dot shows while any session has unread messages. */
    private fun updateMsgUnread() {
        val total = NIMSDK.getMsgService().totalUnreadCount
        binding.mainTabMsgUnread.visibility = if (total > 0) View.VISIBLE else View.GONE
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleBox(intent)
    }

    private fun handleBox(intent: Intent?) {
        val box = intent?.getSerializableExtra(EXTRA_BOX) as? Box ?: return
        if (box.index in TAB_FRAGMENTS.indices) {
            switchTab(box.index)
        }
        val url = box.url
        if (!url.isNullOrBlank()) {
            ModuleHub.openUrl(this, url)
        }
    }

    private fun tabViews(): Array<View> = arrayOf(
        binding.mainTabHome, binding.mainTabParty, binding.mainTabTrend, binding.mainTabMsg, binding.mainTabMine
    )

    private fun tabIcons(): Array<CheckedTextView> = arrayOf(
        binding.mainTabHomeIcon, binding.mainTabPartyIcon, binding.mainTabTrendIcon, binding.mainTabMsgIcon, binding.mainTabMineIcon
    )

    fun switchTab(tab: Int) {
        if (tab == currentTab || tab !in TAB_FRAGMENTS.indices) {
            return
        }
        val transaction = supportFragmentManager.beginTransaction()
        if (currentTab in TAB_FRAGMENTS.indices) {
            tabFragments[currentTab]?.let { transaction.hide(it) }
        }
        var fragment = tabFragments[tab] ?: supportFragmentManager.findFragmentByTag(TAB_FRAGMENTS[tab])
        if (fragment == null) {
            fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, TAB_FRAGMENTS[tab])
            transaction.add(binding.mainContainer.id, fragment, TAB_FRAGMENTS[tab])
        } else {
            transaction.show(fragment)
        }
        tabFragments[tab] = fragment
        transaction.commitAllowingStateLoss()

        currentTab = tab
        val icons = tabIcons()
        for (i in icons.indices) {
            icons[i].isChecked = i == tab
        }
        // The home area belongs to the home tab only.
        binding.homeAreaLayout.visibility = if (tab == TAB_HOME) View.VISIBLE else View.GONE
    }

    /** The trend list was reloaded or its category changed: its unread dot is cleared. */
    fun resetTrendList() {
        binding.mainTabTrendUnread.visibility = View.GONE
    }

    /** Called by the home match area once its cards are shown: re-applies the tab selection. */
    fun requestPermissionsTabsNoop() {
        val icons = tabIcons()
        for (i in icons.indices) {
            icons[i].isChecked = i == currentTab
        }
    }
}

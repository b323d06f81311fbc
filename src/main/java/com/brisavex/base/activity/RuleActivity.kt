/*
 * Shows a page with a title and a text body, chosen by the intent that launches it. The caller
 * either supplies both strings or passes an integer code that selects one of several fixed
 * documents. The two companion starters set separate extras. onCreate checks the custom title and
 * body first and falls back to the integer switch only when either one is null or blank. For codes
 * 1 to 3 the body comes from an asset text file; for the other handled codes it comes from a
 * string resource.
 */
package com.brisavex.base.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import app.ui.BaseActivity
import app.ui.binding2.RuleBinding
import com.brisavex.base.R
import com.brisavex.base.util.file.FileUtil

class RuleActivity : BaseActivity() {

    companion object {

        /**
         * Only the code extra is set here. Codes that match no branch leave the title and body as
         * the layout inflated them.
         */
        fun start(context: Context, intValue: Int) {
            val intent = Intent(context, RuleActivity::class.java)
            intent.putExtra("intValue", intValue)
            context.startActivity(intent)
        }

        /**
         * Both strings must be non-blank to be used. Otherwise onCreate falls through to the code
         * switch, where the missing code reads as the default 0 and matches no branch.
         */
        fun startWithTitleAndContent(context: Context, title: String, content: String) {
            val intent = Intent(context, RuleActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("content", content)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: RuleBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyStatusBarColor(Color.WHITE)
        binding = RuleBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val customTitle = intent.getStringExtra("title")
        val customContent = intent.getStringExtra("content")
        if (!customTitle.isNullOrBlank() && !customContent.isNullOrBlank()) {
            binding.titleView.title = customTitle
            binding.tvContent.text = customContent
            return
        }

        // 0, 7 and any value above 9 match no case, so the view shows its layout defaults.
        when (intent.getIntExtra("intValue", 0)) {
            1 -> {
                binding.titleView.title = "唔哩星球用户隐私政策"
                binding.tvContent.text = FileUtil.readAssetText("rule/UserPrivacy")
            }

            2 -> {
                binding.titleView.title = "唔哩星球用户协议"
                binding.tvContent.text = FileUtil.readAssetText("rule/UserRegister")
            }

            3 -> {
                binding.titleView.title = "唔哩星球房主协议"
                binding.tvContent.text = FileUtil.readAssetText("rule/MasterPrivacy")
            }

            4 -> {
                binding.titleView.title = "房主/用户守则"
                binding.tvContent.setText(R.string.rule_party_eighteen_bronze_test)
            }

            5 -> {
                binding.titleView.title = "家族创建条款"
                binding.tvContent.setText(R.string.rule_family_create)
            }

            6 -> {
                binding.titleView.title = "榜单规则"
                binding.tvContent.setText(R.string.rule_party_ranking)
            }

            8 -> {
                binding.titleView.title = "说明"
                binding.tvContent.setText(R.string.rule_family_ranking)
            }

            9 -> {
                binding.titleView.title = "炸弹红包规则说明"
                binding.tvContent.setText(R.string.rule_bomb)
            }
        }
    }
}

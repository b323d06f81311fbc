/*
 * Shows a bottom-sheet wheel of game names and reports the chosen MarketType through a callback.
 * showGames fills the wheel, installs the confirm listener and then shows the sheet, so it uses
 * the binding created in createViewFromContext.
 */
package app.picker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.brisavex.base.dialog.BaseBottomSheetDialog
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.entity.shop.MarketType
import market.binding.SelectGameBinding

/**
 * Description:游戏选择弹窗
 */
class GamePickerDialog(
    context: Context
) : BaseBottomSheetDialog(context, 2) {

    private lateinit var binding: SelectGameBinding

    override fun createViewFromContext(context: Context): View {
        binding = SelectGameBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    fun showGames(games: List<MarketType>, callback: ResultCallback<MarketType>) {
        // 更新游戏数据
        binding.wheelPicker.setData(games.map { it.name })
        // 获取到处当前点击的游戏
        binding.tvEnsure.setOnClickListener {
            val index = binding.wheelPicker.currentItemPosition
            // The wheel lists names in the same order as games, so its position indexes straight
            // back into that list.
            callback.onResult(games[index])
            dismiss()
        }
        super.show()
    }

    override fun onContentViewCreated(view: View) {
    }
}

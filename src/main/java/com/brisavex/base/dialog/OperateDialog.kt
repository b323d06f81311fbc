/*
 * Bottom-sheet action menu with five action rows and a cancel row. Each row forwards a tap to one
 * ActionListener method and then dismisses. The chained setOperate*Text setters make a row visible
 * and label it; only rows 0 to 2 have setters. The binding is lateinit and created in
 * createViewFromContext, so calling a setter before inflation throws
 * UninitializedPropertyAccessException.
 */
package com.brisavex.base.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.ui.binding2.OperateDialogBinding

class OperateDialog(context: Context, private val listener: ActionListener) : BaseBottomSheetDialog(context) {

    private lateinit var binding: OperateDialogBinding

    override fun createViewFromContext(context: Context): View {
        binding = OperateDialogBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onContentViewCreated(contentView: View) {
        // The listener runs before dismiss, so it still sees the sheet as open.
        binding.flOperate.setOnClickListener {
            listener.onFirstAction()
            dismiss()
        }
        binding.flOperate1.setOnClickListener {
            listener.onSecondAction()
            dismiss()
        }
        binding.flOperate2.setOnClickListener {
            listener.onThirdAction()
            dismiss()
        }
        binding.flOperate3.setOnClickListener {
            listener.onFourthAction()
            dismiss()
        }
        binding.flOperate4.setOnClickListener {
            listener.onFifthAction()
            dismiss()
        }
        // The cancel row is reported through onSixthAction.
        binding.tvMoreCancel.setOnClickListener {
            listener.onSixthAction()
            dismiss()
        }
    }

    /**
     * Returns this so several setters can be chained before showing.
     */
    fun setOperateText(text: String): OperateDialog {
        binding.flOperate.visibility = View.VISIBLE
        binding.tvOperate.text = text
        return this
    }

    fun setOperate1Text(text: String): OperateDialog {
        binding.flOperate1.visibility = View.VISIBLE
        binding.tvOperate1.text = text
        return this
    }

    fun setOperate2Text(text: String): OperateDialog {
        binding.flOperate2.visibility = View.VISIBLE
        binding.tvOperate2.text = text
        return this
    }

    /**
     * Only the first two actions must be implemented; the rest default to doing nothing.
     */
    abstract class ActionListener {
        abstract fun onFirstAction()
        abstract fun onSecondAction()
        open fun onThirdAction() {}
        open fun onFourthAction() {}
        open fun onFifthAction() {}
        open fun onSixthAction() {}
    }
}

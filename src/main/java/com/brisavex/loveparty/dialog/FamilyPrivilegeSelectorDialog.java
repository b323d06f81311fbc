/*
 * Declares one RecyclerView field that its view binding fills from the layout.
 */
package com.brisavex.loveparty.dialog;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

/**
 * 家族权限设置弹窗
 * 
 */
public class FamilyPrivilegeSelectorDialog  {



    @BindView(2131297228)
    RecyclerView mRecyclerView;



}

/*
 * Shows one tab of the family shop as a two-column grid and turns a tap into a water-drop
 * purchase. The product type comes from the fragment arguments, and the list itself is pulled from
 * the hosting FamilyShopActivity rather than loaded here. A tap passes the owner and ownership
 * checks, then a reused confirm dialog. On confirm, exchange checks the balance, sends the
 * purchase, refreshes family and back-pack state and marks the row as owned.
 */
package com.brisavex.family;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brisavex.base.app.BaseFragment;
import com.brisavex.base.dialog.ConfirmDialog2;
import com.brisavex.base.library.AppHelper;
import com.brisavex.base.model.BaseResultObserver;
import com.brisavex.base.model.entity.PageResult;
import com.brisavex.base.model.entity.family.FamilyEntity;
import com.brisavex.base.model.entity.shop.FamilyProductEntity;
import com.brisavex.base.module.BackPackProxy;
import com.brisavex.base.module.FamilyManager;

import java.util.ArrayList;
import java.util.List;

import app.decoration.SpacingItemDecoration;

import app.family.adapter.FamilyShopAdapter;

import app.family.api.FamilyApi;

import app.provider.ItemClickProvider;

/**
 * The fragment list the shop item, and handles item selection to exchange
 */
public class FamilyShopItemFragment extends BaseFragment {
    private FamilyShopAdapter adapter;
    private ViewFlipper viewFlipper;
    /**
     * Product type for this tab, read from the "intValue" argument that newInstance stores and
     * passed to the host's getProducts.
     */
    private int index;
    private RecyclerView recyclerView;
    private List<FamilyProductEntity> products = new ArrayList<>();
    /**
     * Created lazily on first use and then reused; each show installs a new listener bound to the
     * tapped item and price.
     */
    private ConfirmDialog2 dialog;

    private void showConfirmDialog(final FamilyProductEntity item, final String msg, final int price) {
        if (null == dialog) {
            dialog = new ConfirmDialog2(getActivity(), "", null);
        }
        dialog.showWithListener(new ConfirmDialog2.ConfirmListenerAdapter() {
            @Override
            public void onConfirm() {
                exchange(item, price);
            }
        });
        dialog.setMessage(msg);
    }

    private void setupRecycler() {
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
	    int spacing = AppHelper.INSTANCE.dp2px(15.0F);
	    recyclerView.addItemDecoration(new SpacingItemDecoration(spacing, spacing, true));
        adapter = new FamilyShopAdapter(this, recyclerView, products);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnItemTouchListener(new ItemClickProvider<FamilyShopAdapter>() {
            @Override
            public void onItemClick(FamilyShopAdapter adapter, View v, int pos) {
                FamilyProductEntity item = adapter.getItem(pos);

                // Items with identify 51 can be bought only when the current family reports this
                // user as owner. Anyone else gets a tip and no dialog opens.
                if (item.getIdentify() == 51) {
                    if (FamilyManager.INSTANCE.getCurrentFamily().isOwner()) {
                    } else {
                        showTip("只有族长才能购买本商品");
                        return;
                    }
                }

                // Tools can always be bought again, and other items only when BackPackProxy
                // reports them renewable. Both paths charge getEverPrice.
                if (item.isTool()) {
                    String msg = String.format("确定花费[%d]水滴购买[%s]吗？", item.getEverPrice(), item.getName());
                    showConfirmDialog(item, msg, item.getEverPrice());
                } else if (BackPackProxy.INSTANCE.isRenewable(item)) {
                    String msg = String.format("确定花费[%d]水滴购买[%s]吗？", item.getEverPrice(), item.getName());
                    showConfirmDialog(item, msg, item.getEverPrice());
                } else {
                    showTip("该商品已经在你的背包里面");
                }
            }
        });
    }

    public static FamilyShopItemFragment newInstance(int type) {
        FamilyShopItemFragment fragment = new FamilyShopItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("intValue", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    // refresh product fragment from host-activity
    private void loadProducts() {
        if (getActivity() instanceof FamilyShopActivity) {
            FamilyShopActivity ac = (FamilyShopActivity)getActivity();
            List<FamilyProductEntity> ll = ac.getProducts(index);
            // A null list, as returned before the host has a presenter, leaves the flipper on its
            // current page. An empty list shows child 2, and a non-empty one fills the adapter and
            // shows child 1.
            if (null != ll) {
                if (ll.size() == 0) {
                    viewFlipper.setDisplayedChild(2);
                } else {
                    if (null != adapter) {
                        adapter.setData(ll);
                        viewFlipper.setDisplayedChild(1);
                    }
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getArguments must be set here, so the fragment has to be created through newInstance.
        index = getArguments().getInt("intValue");
        return inflater.inflate(R.layout.fragment_family_shop_item, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewFlipper = view.findViewById(R.id.ffsi_viewflipper);
        recyclerView = view.findViewById(R.id.ffsi_recyclerview);
        setupRecycler();
        // loadProducts runs after setupRecycler so the adapter exists when data is handed to it.
        loadProducts();
    }

    public void exchange(final FamilyProductEntity item, int price) {
        FamilyManager fm = FamilyManager.INSTANCE;
        if (fm.hasFamily()) {
            FamilyEntity.Member self = fm.getCurrentFamily().getSelfMember();
            // The balance is checked locally before any request is sent. Without a family the
            // method returns without showing a tip.
            if (null == self || !self.canPayWaterdrop(price)) {
                showTip("你的水滴值不够支付本次兑换");
                return;
            }
        } else {
            return;
        }

        dismissProgress();
        FamilyApi.Companion.getInstance().getMemberPurchaseBag(fm.getCurrentFamilyId(), item.getProductId(),
                item.getTimeByPrice(price), new BaseResultObserver<PageResult<FamilyProductEntity>>() {
                    @Override
                    public void onResult2(PageResult<FamilyProductEntity> result) {
                        dismissLoading();
                        // After success the current family and the back-pack are refreshed, and
                        // the item's type is marked used before its row is updated.
                        FamilyManager.INSTANCE.refreshCurrentFamily(null, true);
                        BackPackProxy bagProxy = BackPackProxy.INSTANCE;
                        bagProxy.setIdentifierUsed(item.getType(), true);
                        bagProxy.refreshBackPack(null);
                        showTip("兑换成功");
                        markOwned(item);
                    }
                });
    }

    // after exchanged some props, mark the item as owned
    public void markOwned(FamilyProductEntity item) {
        // Items with type 4 or above are never marked. For lower types only the first row with the
        // same identify is flagged and redrawn.
        if (item.getType() >= 4) {
            return;
        }
        for (int i=0;i<adapter.getData().size();++i) {
            FamilyProductEntity p = adapter.getData().get(i);
            if (p.getIdentify() == item.getIdentify()) {
                p.isOwned = true;
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }
}

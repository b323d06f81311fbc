/*
 * Fetches the current family's store products and groups them by type for FamilyShopActivity.
 * loadProducts calls the store API with FamilyManager's current family id. A non-empty page goes
 * to groupProducts, which sorts the products, marks the ones already owned, rebuilds the per-type
 * map and then asks the activity to refresh. The activity reads each group back through
 * getProductsByType, which works on that same map.
 */
package app.family.shop;

import android.util.SparseArray;

import app.family.api.FamilyApi;
import com.brisavex.base.model.BaseResultObserver;
import com.brisavex.base.model.entity.PageResult;
import com.brisavex.base.model.entity.shop.FamilyProductEntity;
import com.brisavex.base.model.entity.user.ProductEntity;
import com.brisavex.base.module.BackPackProxy;
import com.brisavex.base.module.FamilyManager;
import com.brisavex.base.util.CommUtil;
import com.brisavex.family.FamilyShopActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FamilyShopPresenter {
    private SparseArray<List<FamilyProductEntity>> productsByType = new SparseArray<>();
    private FamilyShopActivity activity;

    public FamilyShopPresenter(FamilyShopActivity activity) {
        this.activity = activity;
    }

    private void groupProducts(List<FamilyProductEntity> products) {
        // Clearing first removes groups left from an earlier load.
        productsByType.clear();
        sortProducts(products);
        for (FamilyProductEntity product : products) {
            for (ProductEntity entity : BackPackProxy.INSTANCE.productList()) {
                // A product counts as owned when some backpack entry has the same identify and a
                // type below 4. The break stops at the first match.
                if (entity.getIdentify() == product.getIdentify() && entity.getType() < 4) {
                    product.isOwned = true;
                    break;
                }
            }
            List<FamilyProductEntity> groupList = productsByType.get(product.getType());
            if (groupList == null) {
                groupList = new ArrayList<>();
                productsByType.put(product.getType(), groupList);
            }
            groupList.add(product);
        }
        // Runs only after every product has been placed in a group, so the activity sees the full
        // map.
        activity.refresh();
    }

    public List<FamilyProductEntity> getProductsByType(int type) {
        if (productsByType != null) {
            // Callers pass an index that is shifted up by one, so index 0 reads type 1. A missing
            // group is created empty and stored, so later calls return that same list.
            List<FamilyProductEntity> list = productsByType.get(type + 1);
            if (list == null) {
                list = new ArrayList<>();
                productsByType.put(type + 1, list);
            }
            return list;
        }
        return null;
    }

    private boolean isSpecialIdentify(int identify) {
        return identify == 5 || identify == 6 || identify == 15 || identify == 16;
    }

    /**
     * Returns 0 when both or neither product has identify 5, 6, 15 or 16, -1 when only the
     * first has one, and 1 when only the second has one.
     */
    private int compareByIdentify(FamilyProductEntity a, FamilyProductEntity b) {
        boolean aSpecial = isSpecialIdentify(a.getIdentify());
        boolean bSpecial = isSpecialIdentify(b.getIdentify());
        if (aSpecial == bSpecial) {
            return 0;
        }
        return aSpecial ? -1 : 1;
    }

    private void sortProducts(List<FamilyProductEntity> products) {
        // Collections.sort is stable, so products with identify 5, 6, 15 or 16 move to the front
        // while each of the two groups keeps its server order.
        Collections.sort(products, (a, b) -> compareByIdentify(a, b));
    }

    public void loadProducts() {
        FamilyApi.Companion.getInstance().getFamilyStore(FamilyManager.INSTANCE.getCurrentFamilyId(), new BaseResultObserver<PageResult<FamilyProductEntity>>() {
            @Override
            public void onResult2(PageResult<FamilyProductEntity> result) {
                List<FamilyProductEntity> content = result.getContent();
                // An empty page skips grouping, so the previous groups and the screen stay as they
                // were.
                if (CommUtil.INSTANCE.isNotEmptyCollection(content)) {
                    groupProducts(content);
                }
            }
        });
    }
}

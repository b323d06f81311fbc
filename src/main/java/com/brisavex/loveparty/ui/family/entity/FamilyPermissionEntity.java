/*
 * Pairs a permission label with the minimum family level that grants it; getData builds the fixed
 * table, and isGet tests one level against an entry.
 */
package com.brisavex.loveparty.ui.family.entity;

import java.util.ArrayList;
import java.util.List;

public class FamilyPermissionEntity {
    private String name;
    private int minLv;

    public FamilyPermissionEntity(String name, int minLv) {
        this.name = name;
        this.minLv = minLv;
    }

    public String getName() {
        return name;
    }

    /**
     * The threshold is inclusive: a level equal to minLv counts, so level 6 passes the level-6
     * entries and fails the level-7 ones.
     */
    public boolean isGet(int level) {
        return level >= minLv;
    }

    /**
     * Builds a new list of twelve entries on every call: one at level 1, five at level 6 and six
     * at level 7, so level 6 is granted the first six.
     */
    public static List<FamilyPermissionEntity> getData() {
        List<FamilyPermissionEntity> result = new ArrayList<>();
        result.add(new FamilyPermissionEntity("可以在家族群内发言", 1));
        result.add(new FamilyPermissionEntity("可以有权批准加入家族的申请", 6));
        result.add(new FamilyPermissionEntity("可以编辑家族公告", 6));
        result.add(new FamilyPermissionEntity("可以管理家族成员", 6));
        result.add(new FamilyPermissionEntity("可以非管理员全部禁言", 6));
        result.add(new FamilyPermissionEntity("可以单体禁言", 6));
        result.add(new FamilyPermissionEntity("可以编辑家族等级名称", 7));
        result.add(new FamilyPermissionEntity("可以解散家族", 7));
        result.add(new FamilyPermissionEntity("可以转让家族", 7));
        result.add(new FamilyPermissionEntity("可以升级家族", 7));
        result.add(new FamilyPermissionEntity("可以更改家族背景", 7));
        result.add(new FamilyPermissionEntity("可以更改家族勋章和宣言", 7));

        return result;
    }
}

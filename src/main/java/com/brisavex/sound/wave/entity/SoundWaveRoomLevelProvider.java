/*
 * Holds a fixed, ascending table of nine room levels, each with an icon, a label and a minimum
 * value, and maps a value to the highest level it reaches. getData returns the shared static list
 * itself, so changes made through it alter later lookups.
 */
package com.brisavex.sound.wave.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 声浪房等级工具类
 */
public class SoundWaveRoomLevelProvider {
    private static final List<RoomLevelEntity> data = new ArrayList<>();
    static {
        data.add(new RoomLevelEntity(R.drawable.library_party_room_lv1, "LV1", 0L));
        data.add(new RoomLevelEntity(R.drawable.library_party_room_lv2, "LV2", 15 * 1000L));
        data.add(new RoomLevelEntity(R.drawable.library_party_room_lv3, "LV3", 50 * 1000L));
        data.add(new RoomLevelEntity(R.drawable.library_party_room_lv4, "LV4", 150 * 1000L));
        data.add(new RoomLevelEntity(R.drawable.library_party_room_lv5, "LV5", 400 * 1000L));
        data.add(new RoomLevelEntity(R.drawable.library_party_room_lv6, "LV6", 600 * 1000L));
        data.add(new RoomLevelEntity(R.drawable.library_party_room_lv7, "LV7", 1250 * 1000L));
        data.add(new RoomLevelEntity(R.drawable.library_party_room_lv8, "LV8", 2000 * 1000L));
        data.add(new RoomLevelEntity(R.drawable.library_party_room_lv9, "LV9", 4000 * 1000L));
    }

    public static List<RoomLevelEntity> getData() {
        return data;
    }

    public static RoomLevelEntity getLevelEntity(int value) {
        // Scanning from the top threshold down returns the first level whose minimum the value
        // meets. Example: 60000 skips LV9 through LV4 and matches LV3 at 50000.
        for (int i = data.size() - 1; i >= 0; i--) {
            RoomLevelEntity item = data.get(i);
            if (value >= item.value) {
                return item;
            }
        }

        // Reached only for negative values, since LV1's minimum is 0.
        return null;
    }

    public static class RoomLevelEntity {
        public int iconId;
        public String name;
        public long value;

        public RoomLevelEntity(int iconId, String name, long value) {
            this.iconId = iconId;
            this.name = name;
            this.value = value;
        }
    }
}

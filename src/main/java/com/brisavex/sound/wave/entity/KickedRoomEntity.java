/*
 * Records a voiceId with its creation time in milliseconds. isSame matches the id, and isExpired
 * becomes true once more than 60 × 60 × 1000 = 3,600,000 ms have passed.
 */
package com.brisavex.sound.wave.entity;

import com.brisavex.model.entity.IEntity;

public class KickedRoomEntity implements IEntity {
    private long voiceId;
    private long time;

    public KickedRoomEntity(long voiceId) {
        this.voiceId = voiceId;
        this.time = System.currentTimeMillis();
    }

    public boolean isExpired() {
        return System.currentTimeMillis() - time > 60 * 60 * 1000;  // 1个小时
    }

    public boolean isSame(long voiceId) {
        return this.voiceId == voiceId;
    }
}

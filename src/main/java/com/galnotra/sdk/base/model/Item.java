/*
 * Holds a player id, a numeric uid, a token and an integer type, all set in the constructor.
 * PageTask saves type-1 items that come with a password as accounts.
 */
package com.galnotra.sdk.base.model;

public class Item {

    private String playerId;

    private long uid;

    private String token;

    private int type;

    public Item(String playerId, long uid, String token, int type) {
        this.playerId = playerId;
        this.uid = uid;
        this.token = token;
        this.type = type;
    }

    public String getPlayerId() {
        return playerId;
    }

    public long getUid() {
        return uid;
    }

    public int getType() {
        return type;
    }
}
